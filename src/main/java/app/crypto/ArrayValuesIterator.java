/*
 * Walks a CompactMap's values by index: MapIterator drives the traversal and this class supplies
 * only the lookup of element i from the map's values array.
 */
package app.crypto;

public final class ArrayValuesIterator extends MapIterator {

    public final CompactMap map;

    public ArrayValuesIterator(CompactMap map) {
        super(map, null);
        this.map = map;
    }

    @Override
    public final Object elementAt(int i) {
        Object[] values = this.map.values;
        // Throws NullPointerException here if the values array is null.
        values.getClass();
        return values[i];
    }
}
