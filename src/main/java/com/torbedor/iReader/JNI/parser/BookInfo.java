/*
 * Plain holder of book metadata, with public fields and no behavior; values are written and read
 * directly by whoever fills it.
 */
package com.torbedor.iReader.JNI.parser;

public class BookInfo {
	public int mBookID; /*书籍ID*/
	public String mTitle;
	public String mAuthor;
	public String mCreator;
	public String mPublisher;
	public String mLanguage;// ISO 639-1
							// Language code(ISO639及两字节). zh=中文, en=英文
	public String mIdentifier;
	public String mSubject;
	public String mDate;
	public String mDescription;
	public String mCoverPath; /* 书籍(内容)封面 */
	public String mCopyright;
	public int mLayoutType; /* 书籍排版类型 */
	public int mBookType; /* 书籍内容类型 */
	public int mBookProperty; /* 书籍属性 */
	/**
	 * These flags are independent booleans, and nothing here keeps them consistent with mBookType
	 * or mBookProperty.
	 */
	public boolean mIsDRM;
	public boolean mIsTrail;
	public int mProhibitFlag; /* 书籍禁止(功能)标志 */
	public boolean mIsComics;
	public boolean mHasToken;
	public int mMagaID;
	public String mMagaName;
	public String mCartChapName; /* 书籍(Cart)目录前缀：书名): 绝对+相对 */
	public int mCartChapID; /* 书籍(cart)章目录ID */
	public boolean mIsFromEBK3Book;
	public boolean mIsPictureStoryBook;
	public boolean mIsTorbeDorEpub;
}
