package com.torbedor.iReader.JNI.tuya;

/**
 * Callback handed to native code; the Java side calls no member of it.
 */
public interface JNITuyaPainter {
}
