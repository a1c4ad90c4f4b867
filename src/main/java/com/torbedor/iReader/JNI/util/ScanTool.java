/*
 * Wraps a native directory scanner. The constructor creates a native object from the callback and
 * the default file type and flag, scanPath and stop act on it through mPtr, and finalize frees it.
 * The static block loads the UiControl library before any native method can run.
 */
package com.torbedor.iReader.JNI.util;

public class ScanTool {
    private long mPtr = 0;
    private JNIScanDirCallback mCallback;

    static {
        System.loadLibrary("UiControl");
    }

    public ScanTool(JNIScanDirCallback callback, int default_file_type, int default_flag) {
        // Kept in a field so the callback object stays reachable as long as this scanner does.
        mCallback = callback;
        mPtr = create(callback, default_file_type, default_flag);
    }

    public void scanPath(String[] path, String[] types, int[] min_max_size, int DepMax) {
        scanPath(mPtr, path, types, min_max_size, DepMax);
    }

    public void stop() {
        stop(mPtr);
    }

    @Override
    public void finalize() throws Throwable {
        release(mPtr);
        super.finalize();
    }

    /**
     * 删除文件夹下所有文件
     */
    public static native void delFilesInDir(String path);

    public static native int getFileCountInDir(String path);

    private native void scanPath(long ptr, String[] path, String[] types, int[] min_max_size, int DepMax);

    private native void stop(long ptr);

    private native long create(Object callback, int default_file_type, int default_flag);

    private native void release(long ptr);
}
