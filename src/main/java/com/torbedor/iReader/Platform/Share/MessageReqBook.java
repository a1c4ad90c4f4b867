/*
 * Link request for sharing a book, adding name, author, numeric id, local file path and two flags
 * that start as true; hasFile tells whether the book file is present on disk.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;

import com.torbedor.iReader.tools.FILE;

import pm.StringUtil;

public class MessageReqBook extends MessageReqLink
{
	/**
	 * Hides MessageReq.mBookName, so code holding this object as a MessageReq reads and writes the
	 * other field.
	 */
	public String mBookName;
	public String mAuthor;
	public String mFilePath;// 书籍路径
	public int mBookId;
	public boolean mIsContainInvite = true;
	public boolean mIsContainCopyLink = true;

	public MessageReqBook(String title, String content, String summay, String pos, String msgTpye, String linkURL,
						  String iconURL, String filePath)
	{
		super(title, content, summay, pos, msgTpye, linkURL, iconURL);
		mFilePath = filePath;
	}

	@Override
	public Bitmap getImage()
	{
		return super.getImage();
	}

	/**
	 * 书籍文件本地存在
	 */
	public boolean hasFile()
	{
		// Short-circuits so FILE.isExist is only called when a path is set.
		return StringUtil.isNullWord(mFilePath) == false && FILE.isExist(mFilePath);
	}
}
