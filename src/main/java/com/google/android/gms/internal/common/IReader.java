/*
 * A fixed window of c elements of the parent zzag d, starting at offset b. Indexes are translated
 * to the parent rather than copied.
 */
package com.google.android.gms.internal.common;

import javax.annotation.CheckForNull;

public final class IReader
        extends zzag {

    public final zzag d;
    public final transient int c;
    public final transient int b;

    @Override
    public final Object get(int i) {
        zzs.IReader(i, this.c, "index");
        return this.d.get(i + this.b);
    }

    @Override
    public final boolean catch__3() {
        return true;
    }

    /**
     * Shifts the bounds onto the parent, so a sublist of this view is built directly on d. For
     * example, with b 2, subList(1, 3) asks the parent for 3 to 5.
     */
    @Override
    public final zzag subList(int i, int j) {
        zzs.read(i, j, this.c);
        zzag parent = this.d;
        int start = this.b;
        return parent.subList(i + start, j + start);
    }

    @Override
    @CheckForNull
    public final Object[] ff() {
        return this.d.ff();
    }

    /**
     * End of the window inside the array that ff returns. For example, a parent start of 0 with b
     * 2 and c 3 gives path 2 and novel 5.
     */
    @Override
    public final int novel() {
        return this.d.path() + this.b + this.c;
    }

    @Override
    public final int path() {
        return this.d.path() + this.b;
    }

    public IReader(zzag parent, int offset, int length) {
        this.d = parent;
        this.b = offset;
        this.c = length;
    }

    public final int size() {
        return this.c;
    }
}
