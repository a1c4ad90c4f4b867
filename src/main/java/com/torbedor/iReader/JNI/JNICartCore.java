package com.torbedor.iReader.JNI;

/**
 * Native comic (cartoon) container of the reading core: opens a comic package, reads its header
 * and decodes page data. Every method is implemented by the native library.
 */
public abstract class JNICartCore {
	static {
		System.loadLibrary("UiControl");
	}

	protected static native long Init();

	protected static native void Close(long ptr);

	protected static native int Open(long ptr, String path);

	protected static native void SetToken(long ptr, String token);

	protected static native String GetHeader(long ptr);

	protected static native int GetImageData(long ptr, int index, byte[] image, int length);

	protected static native int DecodeData(long ptr, int bookId, int chapterId, byte[] data, int length);

	protected static native String DecodeHeader(String filePath);

	protected static native String GetEpubHeader(String filePath);
}
