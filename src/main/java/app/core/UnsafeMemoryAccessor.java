/*
 * Extends MemoryAccessor with typed reads and writes at raw offsets. Float and double go through
 * the int and long accessors as bit patterns, while byte and boolean choose a UnsafeUtil helper by
 * UnsafeUtil.IS_BIG_ENDIAN.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {

    public UnsafeMemoryAccessor(Unsafe libCore) {
        super(libCore);
    }

    @Override
    public final double getDouble(Object target, long offset) {
        // Round-trips with putDouble bit for bit, except that doubleToLongBits writes every NaN as
        // the canonical NaN.
        return Double.longBitsToDouble(getLong(target, offset));
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        // The branch depends only on the platform byte order.
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByte(target, offset, value);
            return;
        }
        UnsafeUtil.putByteAligned(target, offset, value);
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        // floatToIntBits collapses all NaN payloads to one canonical NaN pattern.
        putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            return UnsafeUtil.getBooleanBigEndian(target, offset);
        }
        return UnsafeUtil.getBooleanLittleEndian(target, offset);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putBooleanBigEndian(target, offset, value);
        } else {
            UnsafeUtil.putBoolean(target, offset, value);
        }
    }

    @Override
    public final float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(getInt(target, offset));
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        putLong(target, offset, Double.doubleToLongBits(value));
    }
}
