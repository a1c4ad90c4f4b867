package com.torbedor.iReader.JNI.graphics;

import android.graphics.Canvas;

import com.torbedor.iReader.JNI.ui.JNIInformation;
import com.torbedor.iReader.JNI.ui.JNIInformationbarArea;

/**
 * Draws the reader's info bars (chapter, page, time, battery) for native code.
 */
public interface IJNIPaintInfoBar {
	void drawToCanvas(JNIInformation jniInfo, Canvas canvas, JNIInformationbarArea infobarArea, boolean bForce);

	void setPaintParam(int newColor, float textSize);
}
