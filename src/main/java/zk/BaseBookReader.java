/*
 * Provides shared behaviour for book readers that parse a book on a background thread and report
 * progress through an Android Handler. startOpenThread marks the book as parsing, keeps the
 * handler and runs openBook on a named thread. sendStatus and postMessage forward to that handler
 * only while it is set, and onBookClosed resets the state and drops it. onScroll and onDrag stamp
 * the read time, then insert the book's database row or update it. Capability queries and several
 * getters here return false, zero or null until a subclass overrides them.
 */
package zk;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;

import java.io.IOException;
import java.util.ArrayList;

import vf.IBook;

public abstract class BaseBookReader extends BookBase implements IBook {

	// 0: not parsed, 1: parsing, 3: parse complete
	public int loadState;
	/**
	 * Receives status codes and open results; onBookClosed clears it, so later sendStatus and
	 * postMessage calls are dropped.
	 */
	public Handler handler;
	/**
	 * Thread created by startOpenThread to run openBook.
	 */
	public Thread parserThread;

	public BaseBookReader(String bookPath) {
		super(bookPath);

	}

	@Override
	public ArrayList<ChapterItem> getChapters(boolean savePoints) {
		return null;
	}

	@Override
	public Positon parsePosition(String myRead) {
		return null;
	}

	public abstract void parseBook() throws IOException;

	public abstract String stripBaseUrl(String url);

	public abstract String resolvePosition(String url);

	public abstract ChapterItem findChapter(Object webview);

	@Override
	public int getPageCount() {
		return 0;
	}

	@Override
	public boolean canAutoScroll() {
		return false;
	}

	@Override
	public void onBookClosed() {
		try {
			loadState = 0;
			// Pending messages with code 401 are removed before the handler is dropped, so a
			// queued open result is not delivered after close.
			handler.removeMessages(401);
			handler = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean addMarkAt(String name, float x, float y) {
		return false;
	}

	@Override
	public boolean canZoom() {
		return false;
	}

	@Override
	public int getCatalogCount() {
		return 0;
	}

	@Override
	public boolean canHighlight() {
		return false;
	}

	@Override
	public boolean canSearch() {
		return false;
	}

	@Override
	public boolean canShare() {
		return false;
	}

	@Override
	public IBook getResourceHandler() {
		return null;
	}

	@Override
	public boolean canTurnPage() {
		return false;
	}

	@Override
	public ArrayList<BookHighLight> getHighlights() {
		return null;
	}

	@Override
	public boolean deleteBookMark(BookMark marker) {
		// Deletes by the bookmark's row id alone, so marker must not be null.
		return DBAdapter.getInstance().deleteBookMark(marker.id);
	}

	@Override
	public ArrayList<BookMark> getBookMarks() {
		// Queries by the book's database id, which onScroll and onDrag replace when it is still
		// -1.
		return DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
	}

	/**
	 * The default bookmark operations do nothing and report false; readers backed by a page view
	 * override them.
	 */
	public boolean addBookMark(Object webview, String name) {
		return false;
	}

	public boolean hasBookMark(Object webview) {
		return false;
	}

	public boolean removeBookMark(Object webview) {
		return false;
	}

	@Override
	public void onScroll(float x, float y) {
		// Progress is stored only for an open book.
		if (!isOpen())
			return;
		bookItem.mReadTime = System.currentTimeMillis();
		// An id of -1 means the book has no row yet; the returned id is kept so later calls update
		// that row instead of inserting again.
		if (bookItem.mID == -1L)
			bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
		else
			DBAdapter.getInstance().updateBook(bookItem);
	}

	@Override
	public void onDrag(Object obj, float x, float y) {
		if (!isOpen()) {
			return;
		}
		bookItem.mReadTime = System.currentTimeMillis();
		if (bookItem.mID == -1L) {
			bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
		} else {
			DBAdapter.getInstance().updateBook(bookItem);
			// When the shelf is sorted by time, a book read again moves to the front; a newly
			// inserted book is not moved.
			if (BookSHUtil.isTimeSort())
				DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
		}
		return;
	}

	@Override
	public boolean findMarkAt(String name, float x, float y) {
		return false;
	}

	@Override
	public boolean canSelectText() {
		return false;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public String getCharset() {
		return bookItem.mCharset;
	}

	@Override
	public String setCharset(String charset) {
		bookItem.mCharset = charset;
		return charset;
	}

	// Parses the book on a background thread; progress is reported to the handler
	public void startOpenThread(Handler callback) {
		// Set before the thread starts, so the book reads as parsing while openBook runs.
		loadState = 1;
		handler = callback;
		parserThread = new Thread(new Runnable() {
			@Override
			public void run() {
				openBook();
			}
		});
		parserThread.setName("Thread_OpenParser");
		parserThread.start();
	}

	public final void sendStatus(int status) {
		// The field is read once into a local, so an onBookClosed that nulls it on another thread
		// cannot cause a null dereference between the check and the send.
		Handler handler = this.handler;
		if (handler != null)
			handler.sendEmptyMessage(status);
	}

	public final void postMessage(Message msg) {
		// Same single read of the field as in sendStatus.
		Handler handler = this.handler;
		if (handler != null)
			handler.sendMessage(msg);

	}

	@Override
	public int getCatalogCount2() {
		return 0;
	}
}
