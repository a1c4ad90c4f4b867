/*
 * Holds one comic frame's image path and its list of frame rectangles, each built from four edge
 * coordinates; getFrameRects returns the list itself, so changes a caller makes show up here.
 */
package com.torbedor.iReader.JNI.engine;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class JNIComicsFrameInfo {
	private List<RectF> mFrameRects = new ArrayList<RectF>();
	private String mImagePath;
			
	public void addFrameRect(float left, float top, float right, float bottom){
		RectF rect = new RectF(left, top, right, bottom);
		mFrameRects.add(rect);
	}
	
	public String getFrameImagePath(){
		return mImagePath;		
	}
	
	public List<RectF> getFrameRects(){
		return mFrameRects;
	}
	
	public void setFrameImage(String imagePath){
		mImagePath = imagePath;
	}
}
