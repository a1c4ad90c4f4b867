/*
 * Mutable holder pairing a long value with an int length, both public.
 */
package nf;

public final class NativeSlice {
    public long ptr;
    public int length;

    public NativeSlice(long ptr, int length) {
        this.ptr = ptr;
        this.length = length;
    }
}
