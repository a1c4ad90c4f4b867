/*
 * Holds a book's name, type and property type, plus a map of extra values keyed by the
 * PROPERTY_KEY_ constants. One constructor copies these from a BookInfo, the other sets only the
 * three fields. Typed getters read the map and return the given default when a key is missing or
 * holds another type, and the feature checks read bit flags from the forbidden-features value.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.parser.BookInfo;

import java.util.HashMap;
import java.util.Map;

public class Book_Property
{
	/**
	 * 不支持朗读标志
	 */
	public static final int FORBIDEN_FLAG_TTS = 0x00000001;
	/**
	 * 不支持繁简体的标志
	 */
	public static final int FORBIDEN_FLAG_FJC = 0x00000002;

	/**
	 * 书籍id
	 */
	public static final int PROPERTY_KEY_BOOK_ID = 0;
	/**
	 * 作者名字
	 */
	public static final int PROPERTY_KEY_BOOK_AUTHOR = 1;
	/**
	 * 是否为专有epub
	 */
	public static final int PROPERTY_KEY_ZY_EPUB = 2;
	/**
	 * 是否为试读epub
	 */
	public static final int PROPERTY_KEY_ZY_EPUB_TRAIL = 3;
	/**
	 * 期刊的ID
	 */
	public static final int PROPERTY_KEY_MAGAZINE_ID = 4;
	/**
	 * 期刊的名字
	 */
	public static final int PROPERTY_KEY_MAGAZINE_NAME = 5;

	/**
	 * 漫画的配图ID
	 */
	public static final int PROPERTY_KEY_CART_CHAP_ID = 6;

	/**
	 * 禁止功能标志
	 */
	public static final int PROPERTY_KEY_FORBIDEN_FEATURES = 10;

	/**
	 * 版面类型
	 */
	public static final int PROPERTY_KEY_LAYOUT_TYPE = 11;

	/**
	 * 图书类型
	 */
	private int mBookType;

	/**
	 * 书籍属性类型
	 */
	private int mZYBookType;
	/**
	 * 图书信息
	 */
	public Map<Integer, Object> mPropertyMap = new HashMap<Integer, Object>();

	/**
	 * 书名
	 */
	private String mBookName;

	/**
	 * Fills the map from BookInfo; each value is stored as given, and a getter of a different type
	 * returns its default.
	 */
	public Book_Property(BookInfo bookInfo) {
		mBookName = bookInfo.mTitle;
		mBookType = bookInfo.mBookType;
		mZYBookType = bookInfo.mBookProperty;
		setProperty(Book_Property.PROPERTY_KEY_BOOK_AUTHOR, bookInfo.mAuthor);
		setProperty(Book_Property.PROPERTY_KEY_BOOK_ID, bookInfo.mBookID);
		setProperty(Book_Property.PROPERTY_KEY_ZY_EPUB, bookInfo.mIsTorbeDorEpub);
		setProperty(Book_Property.PROPERTY_KEY_ZY_EPUB_TRAIL, bookInfo.mIsTrail);
		setProperty(Book_Property.PROPERTY_KEY_MAGAZINE_ID, bookInfo.mMagaID);
		setProperty(Book_Property.PROPERTY_KEY_MAGAZINE_NAME, bookInfo.mMagaName);
		setProperty(Book_Property.PROPERTY_KEY_FORBIDEN_FEATURES, bookInfo.mProhibitFlag);
		setProperty(Book_Property.PROPERTY_KEY_LAYOUT_TYPE, bookInfo.mLayoutType);
		setProperty(Book_Property.PROPERTY_KEY_CART_CHAP_ID, bookInfo.mCartChapID);
	}

	/**
	 * Leaves the property map empty, so every map-based getter returns its default.
	 */
	public Book_Property(String name, int bookType, int zyBookType) {
		mBookName = name;
		mBookType = bookType;
		mZYBookType = zyBookType;
	}

	/**
	 * 是否支持繁简转换.
	 */
	public boolean canFanjianConversion() {
		// The feature is allowed unless bit 0x2 is set; with flags 3 both this and canTextToSpeach
		// return false, and with no stored value (default 0) both return true.
		return (FORBIDEN_FLAG_FJC & getPropertyInt(PROPERTY_KEY_FORBIDEN_FEATURES, 0)) != FORBIDEN_FLAG_FJC;
	}

	/**
	 * 是否支持转语音
	 */
	public boolean canTextToSpeach() {
		// Checks bit 0x1 of the same value.
		return (FORBIDEN_FLAG_TTS & getPropertyInt(PROPERTY_KEY_FORBIDEN_FEATURES, 0)) != FORBIDEN_FLAG_TTS;
	}

	public String getBookAuthor() {
		return getPropertyString(Book_Property.PROPERTY_KEY_BOOK_AUTHOR, null);
	}

	public int getBookId() {
		return getPropertyInt(Book_Property.PROPERTY_KEY_BOOK_ID, 0);
	}

	/**
	 * 获得期刊编号
	 */
	public int getBookMagazineId() {
		return getPropertyInt(Book_Property.PROPERTY_KEY_MAGAZINE_ID, 0);
	}

	/**
	 * 获得期刊名称
	 */
	public String getBookMagazineName() {
		return getPropertyString(Book_Property.PROPERTY_KEY_MAGAZINE_NAME, null);
	}

	/**
	 * 获得书名
	 */
	public String getBookName() {
		return mBookName;
	}
 
	/**
	 * 获得图书类型
	 */
	public int getBookType() {
		return mBookType;
	}

	public int getCartoonPaintId() {
		return getPropertyInt(PROPERTY_KEY_CART_CHAP_ID, 0);
	}


	/**
	 * 获取版面类型
	 */
	public int getLayoutType() {
		return getPropertyInt(PROPERTY_KEY_LAYOUT_TYPE, 0);
	}

	public boolean getPropertyBoolean(int key, boolean defaultValue) {
		Object value = mPropertyMap.get(key);
		// instanceof is false for null, so a missing key yields defaultValue; a Long stored under
		// an int key also yields the default in getPropertyInt.
		return !(value instanceof Boolean) ? defaultValue : (Boolean) value;
	}

	public int getPropertyInt(int key, int defaultValue) {
		Object value = mPropertyMap.get(key);
		return !(value instanceof Integer) ? defaultValue : (Integer) value;
	}

	public long getPropertyLong(int key, long defaultValue) {
		Object value = mPropertyMap.get(key);
		return !(value instanceof Long) ? defaultValue : (Long) value;
	}

	public String getPropertyString(int key, String defaultValue) {
		Object value = mPropertyMap.get(key);
		return !(value instanceof String) ? defaultValue : (String) value;
	}

	public int getZYBookType() {
		return mZYBookType;
	}

	/**
	 * 是否是线上资源.
	 */
	public boolean isOnline() {
		// Book type 10 counts as online; the property type separately marks magazines (1) and
		// cartoons (2).
		return mBookType == 10;
	}

	public boolean isZYCartoon() {
		return mZYBookType == 2;
	}

	/**
	 * 是否为专有epub类型.
	 */
	public boolean isZYEpub() {
		return getPropertyBoolean(PROPERTY_KEY_ZY_EPUB, false);
	}

	/**
	 * 是否为试读epub.
	 */
	public boolean isZYEpubTrail() {
		return getPropertyBoolean(PROPERTY_KEY_ZY_EPUB_TRAIL, false);
	}
 
	public boolean isZYMagazine() {
		return mZYBookType == 1;
	}

	public void setProperty(int key, Object value) {
		mPropertyMap.put(key, value);
	}
}
