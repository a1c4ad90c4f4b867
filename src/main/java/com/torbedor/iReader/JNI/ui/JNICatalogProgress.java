package com.torbedor.iReader.JNI.ui;

/**
 * Object that native code creates and fills; the Java side reads no member of it.
 */
public class JNICatalogProgress {
}
