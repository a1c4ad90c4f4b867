/*
 * Adapts a native stream, identified by a long handle, to java.io.InputStream, and each overridden
 * method forwards to a native method with the stored handle. Both read methods turn a native
 * result of 0 bytes into the -1 end-of-stream value. The handle is released in finalize,
 * separately from close.
 */
package com.torbedor.iReader.JNI.util;

import java.io.IOException;
import java.io.InputStream;

public class JNIInputStream extends InputStream {

    private long mHandle;

    public JNIInputStream(long handle) {
        mHandle = handle;
    }

    @Override
    public int available() throws IOException {
        return available(mHandle);
    }

    @Override
    public void close() throws IOException {
        close(mHandle);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        releaseHandle(mHandle);
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public void mark(int readlimit) {
        mark(mHandle, readlimit);
    }

    /**
     * One-byte scratch buffer that every single-byte read reuses, so read() allocates nothing per
     * call.
     */
    private byte [] mChar = new byte[1];
    @Override
    public int read() throws IOException {
        // Masking with 0xFF turns a stored 0xF0 (-16 as a Java byte) into 240, which keeps each
        // result in 0..255 and apart from -1.
        if(0 == read(mHandle, mChar, 0, 1))
            return -1;
        return mChar[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        // A native count of 0 is reported as -1, and any other count is returned unchanged.
        int ret = read(mHandle, buffer, byteOffset, byteCount);
        if(0 == ret)
            ret = -1;
        return ret;
    }

    @Override
    public synchronized void reset() throws IOException {
        reset(mHandle);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return skip(mHandle, byteCount);
    }

    private static native long createHandle();

    private native int available(long handle);

    private static native boolean open(long handle,String fileName);

    private native void close(long handle);

    private native void mark(long handle, int readlimit);

    private native int read(long handle, byte[] buffer, int offset, int length);

    private native void reset(long handle);

    private native long skip(long handle, long byteCount);

    private static native void releaseHandle(long handle);

}
