package com.torbedor.iReader.tools;

public class TsUtil {
    public static long time;
    static {
        // Loads nativelib when the class is first used; getTimesFromJni needs it loaded.
        System.loadLibrary("nativelib");
    }

    public native static long[] getTimesFromJni();
}
