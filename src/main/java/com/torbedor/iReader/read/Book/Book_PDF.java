/*
 * Wraps a BookItem to expose PDF metadata; most accessors read or write the wrapped item's fields
 * directly, so bookItem must be set, normally by convertFrom, before they are used. Static helpers
 * build per-book thumbnail and annotation paths under the PDF directory and create the folders as
 * needed. toBookItem stamps the item with a type and a default cover before handing it back.
 */
package com.torbedor.iReader.read.Book;

import android.widget.ImageView;

import com.torbedor.iReader.app.PATH;

import java.io.File;

/**
 * PDF书籍元数据类
 * 
 */
public class Book_PDF
{
	public BookItem		bookItem;

	private String			tag;

	private long			addedTime;

	public static Book_PDF convertFrom(String fileName, BookItem bookItem)
	{
		// fileName is not used; the wrapper shares the given item, so setters here change it too.
		Book_PDF bookPDF = new Book_PDF();
		bookPDF.bookItem = bookItem;
		return bookPDF;
	}

	public long getAddedTime()
	{
		return addedTime;
	}

	/**
	 * 获得标注的绘界路径
	 */
	public static String getAnnotationDrawingDataPath(Book_PDF meta, int curIndex, int totalPageNums)
	{
		// The folder is keyed by name and page count, so name Dune with 300 pages and index 5
		// gives …anno/Dune_300/drawing/anno_5.scov2.
		String pathString = PATH.getPdfDir() + "anno/" + meta.getBookName() + "_" + totalPageNums + "/drawing/";
		File file = new File(pathString);
		if (!file.isDirectory() || !file.exists())
		{
			file.mkdirs();
		}
		return pathString + "anno_" + curIndex + ".scov2";
	}

	public String getBookName()
	{
		return bookItem.mName;
	}

	/*
	 * 返回没有扩展名(.pdf)的书籍名
	 */
	public String getBookNameWithoutLastfix()
	{
		String rtn = getBookName();
		String tmp = rtn.toLowerCase();
		// Searches a lowercased copy so that .PDF also matches; for example, "Guide.PDF" becomes
		// "Guide".
		int index = tmp.lastIndexOf(".pdf");
		if (index < 0)
			return rtn;

		return rtn.substring(0, index);
	}

	public String getBookPath()
	{
		return bookItem.mFile;
	}

	public String getCoverPath()
	{
		return bookItem.mCoverPath;
	}

	public String getFileIdentity()
	{
		return bookItem.mFile;
	}

	public int getLastPageIndex()
	{
		// Truncates the stored float, so 12.7 reads as page 12.
		return (int) bookItem.mReadPercent;
	}

	public long getLastReadedTime()
	{
		return bookItem.mReadTime;
	}

	public String getPinyinCode()
	{
		return bookItem.getPinYin();
	}

	public String getTag()
	{
		return tag;
	}

	/**
	 * 获得缩略图的路径
	 * 
	 * @param totalPageNums
	 *            总页数
	 */
	public static String getThumbPath(Book_PDF meta, int index, int totalPageNums)
	{
		String pathString = PATH.getPdfDir() + "pagethumbs/" + meta.getBookName() + "_" + totalPageNums + "/";
		File file = new File(pathString);
		if (!file.isDirectory() || !file.exists())
		{
			file.mkdirs();
		}
		return pathString + "thumb_" + index + ".scov";
	}

	public boolean setCoverOnImageView(ImageView imageView)
	{
		return true;
	}

	public void setAddedTime(long addedTime)
	{
		this.addedTime = addedTime;
	}

	public void setBookName(String name)
	{
		bookItem.mName = name;
	}

	public void setBookPath(String path)
	{
		bookItem.mFile = path;
	}

	public void setCoverPath(String path)
	{
		bookItem.mCoverPath = path;
	}

	public void setFileIdentity(String data)
	{
		bookItem.mFile = data;
	}

	public void setLastPageIndex(int last)
	{
		bookItem.mReadPercent = last;
	}

	public void setLastReadedTime(long data)
	{
		bookItem.mReadTime = data;
	}

	public void setPinyinCode(String pinyin)
	{
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	/**
	 * tag and addedTime live only in this wrapper and are not carried into the returned item; a
	 * missing cover path is filled in from the file path.
	 */
	public BookItem toBookItem()
	{
		bookItem.mType = 12;
		if (bookItem.mCoverPath == null || "".equals(bookItem.mCoverPath))
		{
			bookItem.mCoverPath = PATH.getCoverJpgPath(getBookPath());
		}
		return bookItem;
	}
	
}
