/*
 * Keeps strong references to added objects in a list, so they stay reachable for as long as the
 * holder is.
 */
package threading;

import java.util.ArrayList;
import java.util.List;

public final class DepositHolder {

    public final List<Object> items = new ArrayList<>();

    /**
     * create new instance, no instance reusing.
     */
    public static DepositHolder create() {
        return new DepositHolder();
    }

    public void add(Object auto) {
        items.add(auto);
    }

}
