/*
 * Loads the native library when the class initializes; load only loads it again while loaded is
 * false.
 */
package app.bridge;

public class NativeLoader {
    public static boolean loaded;

    static {
        System.loadLibrary("thai");
        loaded = true;
    }

    synchronized public static void load() {
        if (loaded)
            return;
        System.loadLibrary("thai");
    }
}
