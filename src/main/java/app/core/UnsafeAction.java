/*
 * Finds the sun.misc.Unsafe instance by scanning Unsafe's declared fields for one whose value is
 * an Unsafe. It returns null when none is found. run() exposes the same lookup as a
 * PrivilegedExceptionAction.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAction implements PrivilegedExceptionAction<Unsafe> {
    public static final Unsafe getUnsafe() throws Exception {
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length = declaredFields.length;
        int i = 0;
        while (i < length) {
            Field field = declaredFields[i];
            field.setAccessible(true);
            Class cls = Unsafe.class;
            // get(null) reads a static value. Any reflection exception is thrown straight out to
            // the caller.
            Object obj = field.get(null);
            if (cls.isInstance(obj)) {
                return Unsafe.class.cast(obj);
            }
            i++;
        }
        // Reached only when no declared field holds an Unsafe.
        return null;
    }

    @Override // java.security.PrivilegedExceptionAction
    public final Unsafe run() throws Exception {
        return getUnsafe();
    }
}
