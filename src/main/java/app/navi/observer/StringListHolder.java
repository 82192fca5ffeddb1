/*
 * Holds a mutable list of strings that callers read and replace through its accessors.
 */
package app.navi.observer;

import java.util.List;

public final class StringListHolder implements Cloneable {
    public List<String> items;

    public final List<String> getItems() {
        return this.items;
    }

    public final void setItems(List<String> list) {
        this.items = list;
    }
}
