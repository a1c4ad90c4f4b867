package com.torbedor.iReader.JNI.ui;

import android.graphics.Point;

/**
 * Two extra ints of a native message, carried in Message.obj.
 */
public class JNIMessageInts extends Point {
}
