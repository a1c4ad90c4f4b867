package com.torbedor.iReader.JNI.engine;

/**
 * A piece of the book's text that native code creates and fills for reading aloud
 * (core.getTTSContent): the text and the positions where it starts and ends.
 */
public class JNIPositionContent {
    public String content;
    public String posStart;
    public String posEnd;
}
