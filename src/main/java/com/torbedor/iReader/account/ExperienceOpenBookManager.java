/*
 * Tracks a single open book and records a reading session when that same file is closed. openBook
 * saves the file path and open time in openBookInfo and puts the path's hash in openBookHash,
 * which isBookOpened tests. closeBook clears the hash and checks that the path matches. It maps
 * the book type to a format label and passes the open and close times to syncReadingRecord, which
 * saves them through ReadRecordStore for the current user. The instance methods that touch this
 * state, except syncReadingRecord, are synchronized on the lazily created singleton.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Book.BookItem;

import app.account.ExpFileBase;
import app.account.ReadRecordStore;

import java.util.Date;

import org.json.JSONObject;

/** 体验同步管理器 */
public final class ExperienceOpenBookManager extends ExpFileBase {
	/**
	 * Created on first getInstance under the class lock, so concurrent first calls share one
	 * instance.
	 */
	public static ExperienceOpenBookManager instance;
	
	/** 打开的书籍信息 */
	public JSONObject openBookInfo;
	/**
	 * Holds the path's hashCode while a book is open; 0 means no book is open.
	 */
	public int openBookHash;
	
	public static ExperienceOpenBookManager getInstance(){
		synchronized (ExperienceOpenBookManager.class) {
			if(null == instance){
				instance = new ExperienceOpenBookManager();
			}
			return instance;
		}
	}

	@Override
	public synchronized void initPaths(String userName) {
		super.initPaths(userName);
	}
	
	public synchronized void saveOrderId(String orderId) {
		// Stores the order id in SPHelperTemp under "Exp_Syn_Date_OrderId".
		SPHelperTemp.getInstance().setString("Exp_Syn_Date_OrderId", orderId);
	}

	/**
	 * 关闭书籍
	 */
	public synchronized void closeBook(String userName, BookItem book, boolean finished){
		// Cleared before the early returns, so isBookOpened reports false after any close call.
		openBookHash = 0;
		if(null == openBookInfo){
			return;
		}
		if(null == book || TextUtils.isEmpty(book.mFile) ){
			return;
		}
		String orgFilePath = openBookInfo.optString(Keys.KEY_FILE_PATH, "");
		// A session is recorded only when the closed file is the one that was opened; any other
		// path just discards openBookInfo.
		if(orgFilePath.equals(book.mFile)){
			Date closeDate = new Date();
			try {
				String fileType = "";
				// Type codes without a case, such as 6 or 11, leave fileType empty. The return
				// below then skips both the record and the reset of openBookInfo at the end.
				switch (book.mType) {
				case 1:
					fileType = "TXT";
					break;
				case 2:
					fileType = "UMD";
					break;
				case 3:
					fileType = "CHM";
					break;
				case 4:
					fileType = "HTM";
					break;
				case 5:
					fileType = "EPUB";
					break;
				case 7:
					fileType = "PDB";
					break;
				case 12:
					fileType = "PDF";
					break;
				case 8:
					fileType = "EBK2";
					break;
				case 9:
				case 10:
					fileType = "EBK3";
					break;
				case 25:
					fileType = "MOBI";
					break;
				}
				if(TextUtils.isEmpty(fileType)){
					return;
				}
				// If the open time is missing, the close time is used instead, giving a session of
				// zero length; a finished book is sent as "1", otherwise "0".
				syncReadingRecord(userName, book.mFile, String.valueOf(book.mBookID), fileType, finished?"1":"0", openBookInfo.optLong(Keys.KEY_OPEN_DATE, closeDate.getTime()), closeDate.getTime());
			} catch (Exception e) {
			}
		}
		openBookInfo = null;
	}
	
	/**
	 * 打开书籍
	 */
	public synchronized void openBook(BookItem book){
		openBookInfo = null;
		if(null == book || TextUtils.isEmpty(book.mFile)){
			return;
		}
		openBookInfo = new JSONObject();
		try {
			Date openDate = new Date();
			openBookInfo.put(Keys.KEY_FILE_PATH, book.mFile);
			openBookInfo.put(Keys.KEY_OPEN_DATE, openDate.getTime());
			// The hash is set only after both puts succeed; on an exception openBookInfo becomes
			// null.
			openBookHash = book.mFile.hashCode();
		} catch (Exception e) {
			openBookInfo = null;
		}
	}
	
	/**
	 * 判断是否打开书籍
	 */
	public synchronized boolean isBookOpened(){
		return openBookHash != 0;
	}
	
	public class Keys{
		public static final String KEY_FILE_PATH = "FilePath";
		public static final String KEY_OPEN_DATE = "OpenDate"; 
	}
	
	public final void syncReadingRecord(String userName, String filePath, String bookId, String fileType, String isComplete, long readingDate, long finishDate){
		// When the user changes, paths are rebuilt for the new user and "Exp_Syn_Date_Length" is
		// reset to 10000 before the record is saved.
		if(!this.userName.equals(userName)){
			initPaths(userName);
			SPHelperTemp.getInstance().setLong("Exp_Syn_Date_Length", 10000);
		}
		new ReadRecordStore(this.userName).saveRecord(filePath, bookId, fileType, isComplete, readingDate, finishDate);
	}
	
}
