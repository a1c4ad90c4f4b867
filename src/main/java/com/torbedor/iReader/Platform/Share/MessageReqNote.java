/*
 * Image request for sharing a note, carrying the book name, author and cover path that
 * setBookInfor sets together.
 */
package com.torbedor.iReader.Platform.Share;

public class MessageReqNote extends MessageReqImage
{
	public String mAuthor;
	public String mIconPath;

	public MessageReqNote(String title, String content, String summay, String pos, String msgTpye, String iconURL)
	{
		super(title, content, summay, pos, msgTpye, iconURL);
	}

	public String getAuthor()
	{
		return mAuthor;
	}

	/**
	 * 设置笔记所在的书的信息
	 */
	public void setBookInfor(String bookName, String author, String bookCoverPath)
	{
		// Writes MessageReq's mBookName, which getBookName returns.
		mBookName = bookName;
		mAuthor = author;
		mIconPath = bookCoverPath;
	}

	public String getBookName()
	{
		return mBookName;
	}
}
