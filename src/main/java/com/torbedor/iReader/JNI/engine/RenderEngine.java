/*
 * Java front end for a native book renderer: the constructor asks native code for a handle, and
 * the forwarding methods pass it with their arguments to the matching static native method.
 * Drawing goes through one AndroidVDC kept for the engine's lifetime and rebound to the caller's
 * canvas on each drawPage. The handle is released when the object is finalized.
 */
package com.torbedor.iReader.JNI.engine;

import android.graphics.Canvas;

import com.torbedor.iReader.JNI.graphics.AndroidVDC;

public class RenderEngine  
{	
	private long mHandler;

	private AndroidVDC mVDC = null;
	
	public RenderEngine(){		
		mVDC = new AndroidVDC();
		mHandler = createHandler();
	}
			
	/**
	 * The canvas is bound first, so the VDC handed to native drawing targets this call's canvas.
	 * The VDC keeps that canvas after the call returns.
	 */
	public void drawPage(Canvas canvas){		
		mVDC.setCanvas(canvas);
		drawPage(mHandler, mVDC);
	}
	
	@Override
	public void finalize() throws Throwable{
		releaseHandler(mHandler);
		
		super.finalize();
	}
	
	public boolean gotoNextPage(){
		return gotoNextPage(mHandler);
	}
	
	public boolean gotoPrevPage(){
		return gotoPrevPage(mHandler);
	}
	
	public boolean openBook(String fileName){
		return openBook(mHandler, fileName);
	}
	
	public void setLayoutPageEdge(float leftEdge, float topEdge, float rightEdge, float bottomEdge) {
		setLayoutPageEdge(mHandler, leftEdge, topEdge, rightEdge, bottomEdge);
	}
	
	public void setLayoutPageSize(float width, float height){
		setLayoutPageSize(mHandler, width, height);
	}
	
	public void setResDownloader(ResDownloader resDownloader){

	}
	
	public void notifyResDownloadOver(){

	}
	private static native long createHandler();
	private static native void releaseHandler(long handler);
	
	private static native boolean openBook(long handler, String fileName);	
	private static native void setLayoutPageEdge(long handler, float leftEdge, float topEdge, float rightEdge, float bottomEdge);
	private static native void setLayoutPageSize(long handler, float width, float height);
	private static native void drawPage(long handler, AndroidVDC vdc);
	private static native boolean gotoNextPage(long handler);
	private static native boolean gotoPrevPage(long handler);

}
