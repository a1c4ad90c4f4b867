/*
 * List view of one key's values inside a MapContainer. Each operation first refreshes the wrapped
 * delegate and then forwards to it as a List, and every change in element count is copied into the
 * container's total size. When the list goes from empty to non-empty it calls addToMap, and after
 * a removal it calls removeIfEmpty.
 */
package app.crypto;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.CheckForNull;

public class WrappedSubList extends WrappedCollection implements List {
    public final MapContainer root;

    @Override
    public final void add(int index, Object element) {
        refreshIfEmpty();
        boolean empty = delegate.isEmpty();
        ((List) delegate).add(index, element);
        // The total grows by exactly one here. empty was read before the insert, so addToMap runs
        // only when this is the list's first element.
        MapContainer.setTotalSize(root, MapContainer.getTotalSize(root) + 1);
        if (empty) {
            addToMap();
        }
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        if (c.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) delegate).addAll(index, c);
        if (addAll) {
            MapContainer map = this.root;
            // Adds the real growth, not c.size(): going from 2 to 5 elements adds 3. If size was 0
            // the list was empty before, so it is registered with addToMap.
            MapContainer.setTotalSize(map, MapContainer.getTotalSize(map) + (delegate.size() - size));
            if (size == 0) {
                addToMap();
            }
        }
        return addAll;
    }

    @Override
    public final Object get(int index) {
        refreshIfEmpty();
        return ((List) delegate).get(index);
    }

    @Override
    public final int indexOf(@CheckForNull Object o) {
        refreshIfEmpty();
        return ((List) delegate).indexOf(o);
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object o) {
        refreshIfEmpty();
        return ((List) delegate).lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        refreshIfEmpty();
        return new WrappedListIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        refreshIfEmpty();
        return new WrappedListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        refreshIfEmpty();
        Object remove = ((List) delegate).remove(index);
        // The total drops by one before removeIfEmpty, so the count is already correct if the
        // emptied list is then taken out of the map.
        MapContainer.setTotalSize(this.root, MapContainer.getTotalSize(this.root) - 1);
        removeIfEmpty();
        return remove;
    }

    @Override
    public final Object set(int index, Object element) {
        refreshIfEmpty();
        // set replaces an element in place, so the total size stays unchanged.
        return ((List) delegate).set(index, element);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        refreshIfEmpty();
        MapContainer map = this.root;
        Object obj = this.key;
        List subList = ((List) delegate).subList(fromIndex, toIndex);
        // A null ancestor means this list is the top wrapper. Sublists of sublists therefore
        // always get the topmost wrapper as their parent.
        WrappedCollection parent = this.ancestor;
        if (parent == null) {
            parent = this;
        }
        return map.wrapList(obj, subList, parent);
    }

    public WrappedSubList(MapContainer container, Object key, @CheckForNull List delegate, WrappedCollection ancestor) {
        super(container, key, delegate, ancestor);
        this.root = container;
    }
}
