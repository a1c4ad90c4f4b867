package com.torbedor.iReader.JNI.engine;

/**
 * Result object that native code creates and fills; the Java side reads no member of it.
 */
public class RenderLayoutParam {
}
