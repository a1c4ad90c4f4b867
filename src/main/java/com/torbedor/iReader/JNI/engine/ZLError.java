package com.torbedor.iReader.JNI.engine;

/**
 * Error record that native code fills: code is 0 when nothing failed.
 */
public class ZLError {
	public int code;
}
