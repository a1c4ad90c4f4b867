/*
 * Mutable holder of a fixed-size zzahb array plus a read index, an element count and an optional
 * zzam, all updated directly by callers.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzam;

public final class BufferQueue {
    public final zzahb[] buffers;
    public int readIndex;
    public int size;
    @Nullable
    public zzam format;

    /**
     * The array length is fixed at the given capacity, and the count starts at 0.
     */
    public BufferQueue(int capacity) {
        buffers = new zzahb[capacity];
        size = 0;
    }
}
