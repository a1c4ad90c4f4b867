package com.torbedor.iReader.JNI.ui;

/**
 * Two points of a native message, carried in Message.obj.
 */
public class JNIMessageFloats {
	public float x0;
	public float y0;
	public float x1;
	public float y1;

	public JNIMessageFloats(float x0, float y0, float x1, float y1) {
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
	}
}
