package com.torbedor.iReader.tools;

public class TsUtil {
    public static long time;
    /** The event-time settings, loaded by the welcome page at each start. */
    public static tsconfig.TsConfig config;
    static {
        // Loads nativelib when the class is first used; getTimesFromJni needs it loaded.
        System.loadLibrary("nativelib");
    }

    public native static long[] getTimesFromJni();
}
