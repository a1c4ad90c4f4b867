package com.torbedor.iReader.JNI.engine;

/**
 * Callback handed to native code; the Java side calls no member of it.
 */
public interface JNISnapshootCallback {
}
