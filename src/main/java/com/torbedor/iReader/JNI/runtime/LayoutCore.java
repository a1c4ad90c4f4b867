/*
 * Extends UICore with book-specific settings: it sets a gesture area on construction, builds
 * Book_Property from file or loaded BookInfo, and adjusts effect mode and enable flags before
 * passing them to UICore. setFineBook and the read config decide those adjustments, so setFineBook
 * should be called before the config setters for it to take effect.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.reflect.JNIHandler;
import com.torbedor.iReader.JNI.UICore;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.read.Config.ConfigMgr;

public class LayoutCore extends UICore {

	/**
	 * UTF8编码标志
	 */
	public final static int CHARSET_ENCODE_UTF8 = 0;
	/**
	 * GBK编码标志
	 */
	public final static int CHARSET_ENCODE_GBK = 1;
	/**
	 * 2个字节编码标志
	 */
	public final static int CHARSET_ENCODE_UNICODE = 2;
	/**
	 * BIG5编码
	 */
	public final static int CHARSET_ENCODE_BIG5 = 3;
	/**
	 * 大端Unicode编码
	 */
	public final static int CHARSET_ENCODE_UNICODE_BIG = 4;
	/**
	 * 韩语编码
	 */
	public final static int CHARSET_ENCODE_EUC_KR = 5;

	/**
	 * 日语编码
	 */
	public final static int CHARSET_ENCODE_EUC_JP = 6;

	/**
	 * Built lazily from the loaded BookInfo by getBookProperty and kept afterwards.
	 */
	private Book_Property mBookProperty = null;

	/**
	 * fine book 标志
	 */
	private boolean mFineBook;
	
	/**
	 * 当前翻页特效
	 */
	private int currentEffectMode;

	/**
	 * 自动翻页
	 */
	public boolean mIsAutoScrolling;

	public LayoutCore(JNIHandler cali) {
		super(cali);
		setGestureArea(4, new int[] { 1, 4, 7, 10 }, new int[] { 2, 5, 8, 11 }, new int[] { 3,
				6, 9, 12 });
	}
	
	/**
	 * Returns null when no BookInfo can be read for the file.
	 */
	public static Book_Property getFileBookProperty(String filename) {
		BookInfo bookInfo = core.getFileBookInfo( filename);
		if (bookInfo == null) {
			return null;
		}
		return new Book_Property(bookInfo);
	}
	
	/**
	 * 0-3 map to left, right, center and justify; any other value, negative included, gives no
	 * alignment.
	 */
	public static LAYOUT_H_ALIGN_ENUM parseAlignment(int nAlignment) {
		LAYOUT_H_ALIGN_ENUM aligment;
		switch (nAlignment) {
		case 0:
			aligment = LAYOUT_H_ALIGN_ENUM.LAYOUT_H_ALIGN_LEFT;
			break;
		case 1:
			aligment = LAYOUT_H_ALIGN_ENUM.LAYOUT_H_ALIGN_RIGHT;
			break;
		case 2:
			aligment = LAYOUT_H_ALIGN_ENUM.LAYOUT_H_ALIGN_CENTER;
			break;
		case 3:
			aligment = LAYOUT_H_ALIGN_ENUM.LAYOUT_H_ALIGN_JUSTIFY;
			break;
		default:
			aligment = LAYOUT_H_ALIGN_ENUM.LAYOUT_H_ALIGN_NO;
			break;
		}
		return aligment;
	}
	
	public boolean appendChap(String filename, int loadType, ZLError bError) {
		// 类型5按epub方式追加
		if (loadType == 5) {
			return super.appendEpub(filename);
		}
		return super.appendChap(filename, bError);
	}

	public Book_Property getBookProperty() {
		// A null BookInfo leaves this null, so a later call tries again; once built it is never
		// rebuilt.
		if (mBookProperty == null) {
			BookInfo bookInfo = getBookInfo();
			if (bookInfo != null) {
				mBookProperty = new Book_Property(bookInfo);
			}
		}
		return mBookProperty;
	}

	public int getcurrentEffectMode(){
		return currentEffectMode;
	}

	@Override
	public boolean isDebugAble() {
		return false;
	}

	@Override
	public void onResumeAutoScroll() {
		super.onResumeAutoScroll();
	}

	@Override
	public void onStopAutoScroll() {
		mIsAutoScrolling = false;
		super.onStopAutoScroll();
	}

	@Override
	public void onTryStartAutoScroll() {
		mIsAutoScrolling = true;
		super.onTryStartAutoScroll();
	}

	@Override
	public void setConfigEffectMode(int nMode) {
		// Mode 3 is replaced by 1 for fine books or when the config's vertical-layout flag is set;
		// the stored mode is the one actually passed on.
		if ((mFineBook || ConfigMgr.getInstance().getReadConfig().mIsVLayout) && nMode == 3)
			nMode = 1;
		currentEffectMode = nMode;
		super.setConfigEffectMode(nMode);
	}

	@Override
	public void setConfigEnableFlag(int nFlags) {
		if (mFineBook) {
			// Fine books clear bit 0x2 and set 0x10 and 0x20: 0x203 becomes 0x231. Other loaded
			// books clear 0x200 unless their type is 24, so 0x203 becomes 0x003; with no BookInfo
			// the flags pass unchanged.
			nFlags = (~2 & nFlags) | 0x10 | 0x20;
		} else if(getBookInfo() != null){
			if(getBookInfo().mBookType == 24){
			}else{
				nFlags = ((~0x200) & nFlags);
			}
		}
		super.setConfigEnableFlag(nFlags);
	}

	public void setFineBook(boolean bBook) {
		mFineBook = bBook;
	}
	
	/**
	 * Sets the alignment first, then applies the config, so the refresh and reload that follow run
	 * with it.
	 */
	public void setLayoutAlign(int v) {
		super.setLayoutHAlign(parseAlignment(v));
		applyConfigChange();
		onRefreshPage(true);
		reloadPage();
	}
}
