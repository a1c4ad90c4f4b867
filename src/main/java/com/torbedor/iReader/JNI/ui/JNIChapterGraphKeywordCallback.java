package com.torbedor.iReader.JNI.ui;

/**
 * Callback handed to native code; the Java side calls no member of it.
 */
public interface JNIChapterGraphKeywordCallback {
}
