/*
 * Reflection helpers that detect an Android main looper and load the component implementation by
 * class name, so this code also runs where Android classes are absent. Every method catches its
 * lookup failures and reports them as false or null.
 */
package ht;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class reading {
    public static final String IReader = "org.greenrobot.eventbus.android.AndroidComponentsImpl";

    /**
     * Checks only that the class can be loaded; no instance is created.
     */
    public static boolean IReader() {
        try {
            Class.forName(IReader);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean read() {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper");
            // A static method, so the receiver is null; a null looper result yields false.
            Object mainLooper = getMainLooper.invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException ignored) {
        }
        return false;
    }

    public static IReader reading() {
        try {
            Class<?> impl = Class.forName(IReader);
            Constructor<?> constructor = impl.getConstructor();
            return (IReader) constructor.newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
