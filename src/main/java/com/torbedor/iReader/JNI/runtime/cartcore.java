/*
 * Wraps a handle from Init for one cartoon book path and passes it to JNICartCore calls to open,
 * read the header, decode online pages and copy image data. Most handle calls lock on the class
 * object, so calls from every instance run one at a time. closeCart hands the handle to Close and
 * then sets it to 0.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.JNICartCore;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

public class cartcore extends JNICartCore {
	private String mEpubPath;

	private boolean isTokenStatus;

	/**
	 * Runs during field initialization, before the constructor body sets the path.
	 */
	private long mPtr = Init();

	public cartcore(String path) {
		mEpubPath = path;
		isTokenStatus = false;
	}

	public static String decodeHeader(String filePath) {
		return DecodeHeader(filePath);
	}

	/**
	 * True only for more than 12 bytes with "RIFF" at offsets 0-3 and "WEBP" at 8-11; a null
	 * buffer gives false.
	 */
	private static boolean isWebp(byte[] buffer) {
		final char[] webpFourccLettersCapitals = { 'R', 'I', 'F', 'F' };
		final char[] webpFourccLettersSmalls = { 'W', 'E', 'B', 'P' };
		boolean isWebp = false;
		if (buffer != null && buffer.length > 12 && buffer[0] == webpFourccLettersCapitals[0]
				&& buffer[1] == webpFourccLettersCapitals[1] && buffer[2] == webpFourccLettersCapitals[2]
				&& buffer[3] == webpFourccLettersCapitals[3]

				&& buffer[8] == webpFourccLettersSmalls[0] && buffer[9] == webpFourccLettersSmalls[1]
				&& buffer[10] == webpFourccLettersSmalls[2] && buffer[11] == webpFourccLettersSmalls[3]) {
			isWebp = true;
		}
		return isWebp;
	}

	public void closeCart() {
		synchronized (cartcore.class) {
			Close(mPtr);
			mPtr = 0;
		}
	}

	/**
	 * Returns -1 if DecodeData throws; a null data array also lands there through its length
	 * access.
	 */
	public int decodeOnlinePage(int bookId, int chapterId, byte[] data) {
		
		int i = -1;
		try{
			i =  DecodeData(mPtr, bookId, chapterId, data, data.length);
		}catch(Exception e){
			LOG.E("cartcore", "decodeOnlinePage()-->decode fail");
		}
		return i;
		
	}

	public String getEpubHeader() {
		synchronized (cartcore.class) {
			return GetHeader(mPtr);
		}
	}

	/**
	 * A null or empty buffer returns 0 without touching the handle; otherwise the buffer length is
	 * passed as its capacity.
	 */
	public int getImageData(int size, int size2, byte[] iImage) {
		if(iImage == null || iImage.length == 0){
			return 0;
		}else{
			synchronized (cartcore.class) {
			int i= GetImageData(mPtr, size, iImage,iImage.length);
			return i;
			}
	}
	}

	public boolean havaEpub() {
		return FILE.isExist(mEpubPath);
	}

	public boolean isTokenStatus() {
		return isTokenStatus;
	}

	public int openBook(String path) {

		synchronized (cartcore.class) {
			return Open(mPtr, path);
		}
	}

	public void setToken(String token) {
		SetToken(mPtr, token);
	}

	public void setTokenStatus(boolean b) {
		isTokenStatus = b;
	}

	/**
	 * Reads the header straight from a file path, with no instance handle.
	 */
	public static String getEpubHeader(String filePath) {
		synchronized (cartcore.class) {
			return GetEpubHeader(filePath);
		}

	}

	public int openBook() {
		synchronized (cartcore.class) {
			return Open(mPtr, mEpubPath);
		}
	}

}
