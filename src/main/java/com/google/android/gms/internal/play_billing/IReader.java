/*
 * Array-backed zzu whose elements are the first d slots of c. e is a shared empty instance.
 */
package com.google.android.gms.internal.play_billing;

import java.util.Objects;

public final class IReader
        extends zzu {

    public static final zzu e = new IReader(new Object[0], 0);
    public final transient Object[] c;
    public final transient int d;

    public IReader(Object[] array, int size) {
        this.c = array;
        this.d = size;
    }

    public final int book(Object[] dst, int offset) {
        // Copies the d elements into dst at offset and returns offset + d.
        System.arraycopy(this.c, 0, dst, offset, this.d);
        return offset + this.d;
    }

    public final Object get(int index) {
        zzm.IReader(index, this.d, "index");
        // A null slot inside the range throws NullPointerException instead of being returned.
        return Objects.requireNonNull(this.c[index]);
    }

    public final boolean catch__3() {
        return false;
    }

    /**
     * Returns the backing array itself, with path 0 and novel d bounding the part in use.
     */
    public final Object[] ff() {
        return this.c;
    }

    public final int novel() {
        return this.d;
    }

    public final int path() {
        return 0;
    }

    public final int size() {
        return this.d;
    }
}
