/*
 * Holds one book's shelf metadata as public fields that other code reads and writes directly. The
 * file-name constructor derives the display name by stripping the directory, the extension and the
 * outer 《》 brackets. Pinyin keys are computed on first request and cached, and the predicates
 * classify books by stored status and type codes.
 */
package com.torbedor.iReader.read.Book;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;

import java.util.Calendar;

/** 书籍item */
public class BookItem
{

	public static final String		BOOK_LANG_THAI			= "12";

	public BookItem()
	{
		mReadFullProgress = 0;
		mClass = "书架";
		mAutoOrder = -1;
		mBookNoteNum = 0;
		mBookMarkNum = 0;
		mBookCloudStatus = 0;
		mDownloadResType = 0;
		mAddToShelf = 0;
		mAddToShelfTime = 0;
		mBookUpdateTime = 0;
	}

	/**
	 * Unlike the no-argument constructor, this one sets mID to -1; fileName must be non-null
	 * because setFileName calls methods on it.
	 */
	public BookItem(String fileName)
	{
		mReadFullProgress = 0;
		mClass = "书架";
		mID = -1;
		mAutoOrder = -1;
		mBookNoteNum = 0;
		mBookMarkNum = 0;
		mBookCloudStatus = 0;
		mDownloadResType = 0;
		mAddToShelf = 0;
		mAddToShelfTime = 0;
		mBookUpdateTime = 0;
		setFileName(fileName);
	}

	public String replaceBookTitle(String sourceStr)
	{
		int n1 = sourceStr.indexOf("《");
		int n2 = sourceStr.lastIndexOf("》");
		// Only a 《 that comes before the last 》 cuts the name, so "x《Dune》y" becomes "Dune";
		// otherwise the string is returned unchanged.
		if (n1 != -1 && n2 != -1 && n1 < n2)
			if ((n1 != -1) && (n2 != -1) && (n1 + 1 <= sourceStr.length()))
				sourceStr = sourceStr.substring(n1 + 1, n2);
		return sourceStr;
	}

	public void setFileName(String fileName)
	{
		mFile = fileName;
		int pos = -1;
		pos = mFile.lastIndexOf('/');
		if (-1 != pos)
			mName = mFile.substring(pos + 1);
		else
			mName = mFile;
		// The last dot ends the name, so "/a/《Dune》.txt" yields "Dune", but a name with no
		// extension such as "v1.2" is also cut, to "v1".
		pos = mName.lastIndexOf(".");
		if (-1 != pos)
			mName = mName.substring(0, pos);
		mName = replaceBookTitle(mName);
	}

	public final void setLastDate()
	{
		Calendar cal = Calendar.getInstance();
		mLastDate = cal.getTimeInMillis();
	}

	public String getPinYin()
	{
		// The value is recomputed on each call while the cached value stays empty; with an empty
		// name the cached value, possibly null, is returned as is.
		if (TextUtils.isEmpty(mPinYin) && !TextUtils.isEmpty(mName))
		{
			mPinYin = core.getPinYinStr(mName);
		}

		return mPinYin;
	}

	public boolean isEnd()
	{
		if(mBookOverStatus == 1)
			return true;
		return false;
	}

	public boolean isCartoon()
	{
		if(mResourceType == 2)
			return true;
		return false;
	}

	public boolean isMagazine()
	{
		if(mResourceType == 1)
			return true;
		return false;
	}

	public String getPinYinALL()
	{
		// Failures are swallowed, so mPinYinAll keeps its null or empty value and that value is
		// returned.
		try {
			if (mPinYinAll == null || mPinYinAll.equals(""))
				mPinYinAll = SearchLocalBookUtil.getPinYin(mName);
		} catch (Exception e) {
		}
		return mPinYinAll;
	}


	public boolean isLocalBook()
	{
		// mBookID is 0 by default, so an item counts as local until a book id is set.
		return  (mBookID==0)?true:false;
	}

	public long		mID;

    public long     mDownTotalSize;

	public int		mBookID;

	public int mType;

	public int mResourceId;

	public String mResourceName;

	public int mResourceType;																	// 资源的类型：杂志（1），漫画（2）

	public String	mFile;
	public String	mName;
	public String mISBN;
	public String mPublisher;
	public String mAuthor;
	public String mTags;
	public int mReadTotalTime;

	public String	mClass	= "书架";

	public long		mLastUpdateDate;

	public long		mLastDate;

    public long mReadTime;

    public String   mCoverPath;

    public String   mDRMToken;

    public int mReadFullProgress = 0;

    public String mReadPosition;

    public String   mLastPageTitle;

	public int    mResourceVersion;

	public float mReadOffsetX;

	public float mReadOffsetY;

	public String mCharset;

    public String mLastUploadDate;

    public String mLastRestoreDate;

    public int mAutoOrder = -1;

    public int mBookOverStatus;

    public boolean mIsUserDefCover;

    public String mPinYin;

    public String mPinYinAll;

    public int mBookFromType;

    public int mBookNoteNum = 0;

    public int mBookMarkNum = 0;

    public int mBookCloudStatus;

    public int mShelfOrderWeight;

	public int mDownloadResType = 0;

	public String mReadSumary;
	public long mAddToShelfTime = 0;
	public int mAddToShelf = 0;
	public int mNewChapCount;
	public int mDownStatus;//下载状态
	public long mBookUpdateTime = 0;// 书籍最后更新时间
	public String mDownUrl;
	public String mBookLanguage;
    /**
     * Book_PDF keeps a page index here and reads it back truncated to int.
     */
    public float mReadPercent;
    public int mReadZoom;
    public boolean mIsDeleteable;

    public boolean mShelfHide;

}
