/*
 * Iterator over a CompactMap that returns, for each position, a new MapEntry bound to the map and
 * that index, so every get creates a fresh entry object.
 */
package app.crypto;

public final class ViewIterator extends MapIterator {
    public final CompactMap parent;

    public ViewIterator(CompactMap compactMap) {
        super(compactMap, null);
        this.parent = compactMap;
    }

    @Override
    public final Object get(int index) {
        return new MapEntry(this.parent, index);
    }
}
