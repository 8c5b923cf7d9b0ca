package d.c.a.f;

import java.util.List;

/** Replacement for the picker library's list adapter (no served package): the items a wheel shows. */
public class a_2<T> {
    private final List<T> items;

    public a_2(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        // An index out of range throws here; the picker library's adapter gives an empty string.
        return items.get(index);
    }
}
