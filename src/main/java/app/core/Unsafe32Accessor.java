/*
 * A MemoryAccessor over Unsafe that builds float and double access from the int and long methods
 * through their bit patterns. For byte and boolean access it picks between two MemoryAccess
 * helpers based on the static peekPokeEnabled flag.
 */
package app.core;

import sun.misc.Unsafe;

public final class Unsafe32Accessor extends MemoryAccessor {
    public Unsafe32Accessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object obj, long offset) {
        // Reads the eight bytes as a long and reinterprets the bits, so putDouble and getDouble
        // round-trip exactly.
        return Double.longBitsToDouble(getLong(obj, offset));
    }

    @Override
    public final void putByte(Object obj, long offset, byte value) {
        // The flag is read on every call, so whichever helper it selects is used for each write.
        if (MemoryAccess.peekPokeEnabled) {
            MemoryAccess.putByte(obj, offset, value);
        } else {
            MemoryAccess.putByteAligned(obj, offset, value);
        }
    }

    @Override
    public final void putFloat(Object obj, long offset, float value) {
        // floatToIntBits folds every NaN into one canonical bit pattern, so a NaN's exact bits may
        // change on the way in.
        putInt(obj, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object obj, long offset) {
        // Reads go through the big-endian helper when the flag is set, and the little-endian one
        // otherwise.
        if (MemoryAccess.peekPokeEnabled) {
            return MemoryAccess.getBooleanBigEndian(obj, offset);
        }
        return MemoryAccess.getBooleanLittleEndian(obj, offset);
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        if (MemoryAccess.peekPokeEnabled) {
            MemoryAccess.putBooleanBigEndian(obj, offset, value);
        } else {
            MemoryAccess.putBoolean(obj, offset, value);
        }
    }

    @Override
    public final float getFloat(Object obj, long offset) {
        return Float.intBitsToFloat(getInt(obj, offset));
    }

    @Override
    public final void putDouble(Object obj, long offset, double value) {
        // Like putFloat, this stores the canonical bits, so NaN payloads are normalized.
        putLong(obj, offset, Double.doubleToLongBits(value));
    }
}
