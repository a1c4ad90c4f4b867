package app.crypto;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * Privileged action, usable with AccessController.doPrivileged.
 */
public final class UnsafeAccessor implements PrivilegedExceptionAction {

    // Returns the first static field of Unsafe holding an Unsafe instance, or null.
    @Override
    public final Object run() throws Exception {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            // setAccessible lets get read a non-public field, and get(null) reads a static field's
            // value.
            field.setAccessible(true);
            Object obj = field.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return Unsafe.class.cast(obj);
            }
        }
        return null;
    }
}
