/*
 * Presents the inclusive integer range start..end as wheel items, with index i mapping to start +
 * i, so start 3 and end 5 give three items 3, 4 and 5.
 */
package items;

import com.contrarywind.adapter.WheelAdapter;

public class RangeItemProvider implements WheelAdapter {
    public int start;
    public int end;

    public RangeItemProvider(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getItemsCount() {
        return end - start + 1;
    }

    @Override
    public Object getItem(int i) {
        if (i >= 0 && i < getItemsCount()) {
            return start + i;
        } else {
            // An index outside the range yields the value 0 rather than an exception.
            return 0;
        }
    }

    @Override
    public int indexOf(Object item) {
        try {
            // A null or non-Integer item fails this cast and falls into the catch, giving -1; an
            // Integer outside the range still gives its offset, e.g. 9 with start 3 gives 6.
            int ret = (int) item - start;
            return ret;
        } catch (Exception e) {}

        return -1;
    }
}
