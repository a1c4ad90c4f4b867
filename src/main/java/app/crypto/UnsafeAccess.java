/*
 * Probes at class initialization which low-level memory operations the runtime offers, then
 * exposes static helpers that read and write fields, array elements and buffer addresses by raw
 * offset. The static block obtains Unsafe, checks libcore.io.Memory for long- or int-addressed
 * peek and poke methods, and picks a MemoryAccessor from those results. It then derives flags and
 * offsets that depend on that choice. The delegating helpers need a non-null accessor; when it is
 * null, hasUnsafeArrayOperations and hasUnsafeBufferOperations both return false.
 */
package app.crypto;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.AccessController;
import java.util.logging.Level;
import java.util.logging.Logger;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class UnsafeAccess {
  public static final Unsafe unsafe;
  public static final Class<?> memoryClass;
  public static final boolean supportsLongAccess;
  /**
   * Null when Unsafe was unavailable or neither address width passed checkMemoryAccess. The later
   * flags then become false and the offsets -1; bigEndian is unaffected.
   */
  public static final MemoryAccessor accessor;
  public static final boolean addressFieldAccessible;
  public static final boolean arrayAccessible;
  public static final long byteArrayBaseOffset;
  public static final long addressOffset;
  public static final boolean bigEndian;

  static {
    unsafe = getUnsafe();
    // Reading the field initializes PlatformInfo before the platform probes below.
    int platformState = PlatformInfo.state;
    memoryClass = Memory.class;
    supportsLongAccess = checkMemoryAccess(long.class);
    boolean supportsIntAccess = checkMemoryAccess(int.class);
    MemoryAccessor selected = null;
    // Long addressing is preferred over int.
    if (unsafe != null) {
      if (supportsLongAccess) {
        selected = new UnsafeMemoryAccessor(unsafe);
      } else if (supportsIntAccess) {
        selected = new SafeMemoryAccessor(unsafe);
      }
    }
    accessor = selected;
    // These probes read accessor, so they must run after it is assigned; arrayBaseOffset below in
    // turn reads arrayAccessible.
    addressFieldAccessible = isAddressFieldAccessible();
    arrayAccessible = isArrayAccessible();
    byteArrayBaseOffset = arrayBaseOffset(byte[].class);
    // The other array layouts are queried but their values are not kept.
    arrayBaseOffset(boolean[].class);
    arrayIndexScale(boolean[].class);
    arrayBaseOffset(int[].class);
    arrayIndexScale(int[].class);
    arrayBaseOffset(long[].class);
    arrayIndexScale(long[].class);
    arrayBaseOffset(float[].class);
    arrayIndexScale(float[].class);
    arrayBaseOffset(double[].class);
    arrayIndexScale(double[].class);
    arrayBaseOffset(Object[].class);
    arrayIndexScale(Object[].class);
    addressOffset = addressOffset();
    bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
  }

  public static boolean hasUnsafeArrayOperations() {
    return arrayAccessible;
  }

  public static boolean hasUnsafeBufferOperations() {
    return addressFieldAccessible;
  }

  public static byte getByte(long address) {
    return accessor.getByte(address);
  }

  public static void copyMemory(long srcAddress, byte[] dest, long destOffset, long length) {
    accessor.copyMemory(srcAddress, dest, destOffset, length);
  }

  /**
   * Creates an object without running a constructor. An InstantiationException becomes an
   * unchecked IllegalStateException.
   */
  public static Object allocateInstance(Class<?> clazz) {
    try {
      return unsafe.allocateInstance(clazz);
    } catch (InstantiationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Object, int and long access go straight to the accessor's Unsafe, while boolean, float and
   * double go through accessor methods.
   */
  public static Object getObject(Object target, long offset) {
    return accessor.unsafe.getObject(target, offset);
  }

  public static void putObject(Object target, long offset, Object value) {
    accessor.unsafe.putObject(target, offset, value);
  }

  public static boolean getBoolean(Object target, long offset) {
    return accessor.getBoolean(target, offset);
  }

  public static void putBoolean(Object target, long offset, boolean value) {
    accessor.putBoolean(target, offset, value);
  }

  public static int getInt(Object target, long offset) {
    return accessor.unsafe.getInt(target, offset);
  }

  public static void putInt(Object target, long offset, int value) {
    accessor.unsafe.putInt(target, offset, value);
  }

  public static long getLong(Object target, long offset) {
    return accessor.unsafe.getLong(target, offset);
  }

  public static void putLong(Object target, long offset, long value) {
    accessor.unsafe.putLong(target, offset, value);
  }

  public static float getFloat(Object target, long offset) {
    return accessor.getFloat(target, offset);
  }

  public static void putFloat(Object target, long offset, float value) {
    accessor.putFloat(target, offset, value);
  }

  public static double getDouble(Object target, long offset) {
    return accessor.getDouble(target, offset);
  }

  public static void putDouble(Object target, long offset, double value) {
    accessor.putDouble(target, offset, value);
  }

  /**
   * The index is relative to the array start and becomes an object offset by adding
   * byteArrayBaseOffset. With a base of 16, index 3 writes at offset 19.
   */
  public static void putByte(byte[] target, long index, byte value) {
    accessor.putByte(target, byteArrayBaseOffset + index, value);
  }

  public static int arrayBaseOffset(Class<?> clazz) {
    // Returns -1 without touching Unsafe when the array probe failed, so the static block can call
    // it in every case.
    return arrayAccessible ? accessor.unsafe.arrayBaseOffset(clazz) : -1;
  }

  public static int arrayIndexScale(Class<?> clazz) {
    return arrayAccessible ? accessor.unsafe.arrayIndexScale(clazz) : -1;
  }

  /**
   * Reads the long held in the buffer's address field; addressOffset is -1 unless
   * hasUnsafeBufferOperations is true.
   */
  public static long getLongFromBuffer(ByteBuffer buffer) {
    return accessor.unsafe.getLong(buffer, addressOffset);
  }

  private static long addressOffset() {
    Field field = findBufferAddressField();
    return field != null && accessor != null ? accessor.unsafe.objectFieldOffset(field) : -1L;
  }

  /**
   * True only when an accessor exists, its Unsafe exposes objectFieldOffset and getLong, and
   * Buffer has a usable address field. Any reflective failure is logged and gives false.
   */
  private static boolean isAddressFieldAccessible() {
    if (accessor == null) {
      return false;
    }
    Unsafe unsafe = accessor.unsafe;
    try {
      Class<?> clazz = unsafe.getClass();
      clazz.getMethod("objectFieldOffset", Field.class);
      clazz.getMethod("getLong", Object.class, Long.TYPE);
      return findBufferAddressField() != null;
    } catch (Throwable t) {
      logMissingMethod(t);
    }
    return false;
  }

  /**
   * Checks that each Unsafe method the field and array helpers call is present. The first missing
   * method throws, is logged and makes the result false.
   */
  private static boolean isArrayAccessible() {
    if (accessor == null) {
      return false;
    }
    Unsafe unsafe = accessor.unsafe;
    try {
      Class<?> clazz = unsafe.getClass();
      clazz.getMethod("objectFieldOffset", Field.class);
      clazz.getMethod("arrayBaseOffset", Class.class);
      clazz.getMethod("arrayIndexScale", Class.class);
      clazz.getMethod("getInt", Object.class, Long.TYPE);
      clazz.getMethod("putInt", Object.class, Long.TYPE, Integer.TYPE);
      clazz.getMethod("getLong", Object.class, Long.TYPE);
      clazz.getMethod("putLong", Object.class, Long.TYPE, Long.TYPE);
      clazz.getMethod("getObject", Object.class, Long.TYPE);
      clazz.getMethod("putObject", Object.class, Long.TYPE, Object.class);
      return true;
    } catch (Throwable t) {
      logMissingMethod(t);
    }
    return false;
  }

  public static void logMissingMethod(Throwable t) {
    Logger.getLogger(UnsafeAccess.class.getName())
        .logp(Level.WARNING, "com.google.protobuf.UnsafeUtil", "logMissingMethod",
            "platform method missing - proto runtime falling back to safer methods: ".concat(t.toString()));
  }

  /**
   * Prefers Buffer.effectiveDirectAddress whatever its type. Otherwise it accepts Buffer.address
   * only when that field is a long, and returns null if neither qualifies.
   */
  public static Field findBufferAddressField() {
    int platformState = PlatformInfo.state;
    Field field = getDeclaredFieldOrNull(Buffer.class, "effectiveDirectAddress");
    if (field == null) {
      Field addressField = getDeclaredFieldOrNull(Buffer.class, "address");
      if (addressField != null && addressField.getType() == Long.TYPE) {
        return addressField;
      }
      field = null;
    }
    return field;
  }

  public static Field getDeclaredFieldOrNull(Class<?> clazz, String fieldName) {
    Field field = null;
    try {
      field = clazz.getDeclaredField(fieldName);
    } catch (Throwable ignored) {
    }
    return field;
  }

  /**
   * Any failure of the privileged UnsafeAccessor action yields null instead of an exception, which
   * later leaves accessor null.
   */
  public static Unsafe getUnsafe() {
    Unsafe result = null;
    try {
      result = (Unsafe) AccessController.doPrivileged(new UnsafeAccessor());
    } catch (Throwable ignored) {
    }
    return result;
  }

  /**
   * True only if Memory has all eight peek and poke methods taking addresses of the given type;
   * one missing method makes it false.
   */
  public static boolean checkMemoryAccess(Class<?> addressClass) {
    Class<?> byteArrayClass = byte[].class;
    int platformState = PlatformInfo.state;
    try {
      Class<?> memory = memoryClass;
      memory.getMethod("peekLong", addressClass, boolean.class);
      memory.getMethod("pokeLong", addressClass, long.class, boolean.class);
      memory.getMethod("pokeInt", addressClass, int.class, boolean.class);
      memory.getMethod("peekInt", addressClass, boolean.class);
      memory.getMethod("pokeByte", addressClass, byte.class);
      memory.getMethod("peekByte", addressClass);
      memory.getMethod("pokeByteArray", addressClass, byteArrayClass, int.class, int.class);
      memory.getMethod("peekByteArray", addressClass, byteArrayClass, int.class, int.class);
      return true;
    } catch (Throwable t) {
      return false;
    }
  }

  public static boolean getBooleanLittleEndian(Object target, long offset) {
    // Reads the aligned int that contains offset, since -4L & offset clears the low two bits, then
    // shifts by (offset & 3) * 8. For offset 13 the int at 12 is shifted right by 8; any nonzero
    // byte means true.
    return (byte)(accessor.unsafe.getInt(target, -4L & offset) >>> (int)((offset & 3L) << 3) & 255) != 0;
  }

  public static void putByteLittleEndian(Object target, long offset, byte value) {
    // Read-modify-write of the containing aligned int, where the mask clears only the target byte
    // before the new value is OR-ed in. For offset 6, shift 16 changes bits 16 to 23 of the int at
    // 4.
    long alignedOffset = -4L & offset;
    int current = accessor.unsafe.getInt(target, alignedOffset);
    int shift = ((int)offset & 3) << 3;
    accessor.unsafe.putInt(target, alignedOffset, (255 & value) << shift | current & ~(255 << shift));
  }

  public static void writeByteLittleEndian(Object target, long offset, byte value) {
    putByteLittleEndian(target, offset, value);
  }

  public static void putBooleanLittleEndian(Object target, long offset, boolean value) {
    byte byteValue;
    if (value) {
      byteValue = 1;
    } else {
      byteValue = 0;
    }

    putByteLittleEndian(target, offset, byteValue);
  }

  public static boolean getBooleanBigEndian(Object target, long offset) {
    // The byte position is mirrored: ~offset & 3 equals 3 minus (offset & 3), so offset 13 gives
    // shift 16 instead of 8.
    return (byte)(accessor.unsafe.getInt(target, -4L & offset) >>> (int)((~offset & 3L) << 3) & 255) != 0;
  }

  public static void putByteBigEndian(Object target, long offset, byte value) {
    // For offset 6 the shift is (3 - 2) * 8 = 8, so bits 8 to 15 of the int at 4 change.
    long alignedOffset = -4L & offset;
    int current = accessor.unsafe.getInt(target, alignedOffset);
    int shift = (~((int)offset) & 3) << 3;
    accessor.unsafe.putInt(target, alignedOffset, (255 & value) << shift | current & ~(255 << shift));
  }

  public static void writeByteBigEndian(Object target, long offset, byte value) {
    putByteBigEndian(target, offset, value);
  }

  public static void putBooleanBigEndian(Object target, long offset, boolean value) {
    byte byteValue;
    if (value) {
      byteValue = 1;
    } else {
      byteValue = 0;
    }

    putByteBigEndian(target, offset, byteValue);
  }
}
