/*
 * Adapts a list to the WheelAdapter interface, answering an empty string for an index outside the
 * list rather than letting List.get throw.
 */
package items;

import java.util.List;

import com.contrarywind.adapter.WheelAdapter;

public class ListItemProvider<T> implements WheelAdapter {
    public List<T> items;

    public ListItemProvider(List<T> list) {
        items = list;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return (i < 0 || i >= items.size()) ? "" : items.get(i);
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
