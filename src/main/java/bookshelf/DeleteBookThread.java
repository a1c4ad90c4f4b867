/*
 * Removes every book in the current reading set on a background thread and reports progress
 * through a Handler. For each book it deletes the database rows, and the files, caches and
 * download tasks tied to it depending on deleteLocalFiles. It then removes the book from the
 * session's reading set and logs an analytics event. All database work runs inside one transaction
 * while the DBAdapter instance's lock is held. cancel stops the loop between books, and books
 * already handled stay deleted.
 */
package bookshelf;

import android.graphics.Bitmap;
import android.os.Handler;

import bi.BookDownloader;
import bi.ChapterPackDownloadManager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import app.deeplink.AnalyticsHelper;
import ph.CartoonBookHelper;
import qh.ChapterUrlCache;
import qh.DownloadManager;
import bookshelf.BookSession;
import gh.BookHolder;
import template.TemplatePaths;
import BitmapCache.BitmapUtil;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Deletes the books in a copy of the reading map on its own thread. It sends
 * MSG_BOOKSHELF_DELETEALL_BOOK_START at start, MSG_BOOKSHELF_DELETE_BOOK_ITME after each removed
 * book and MSG_BOOKSHELF_DELETEALL_BOOK_OVER when done.
 */
public class DeleteBookThread extends Thread {

	public final static String THREAD_NAME = "Thread_DeleteBook";
	public final Handler handler;

	/**
	 * Volatile so that a flag set by cancel on another thread is seen at the start of the next
	 * loop iteration.
	 */
	public volatile boolean cancelled = false;
	public boolean deleteLocalFiles; // 是否删除book文件

	public DeleteBookThread(Handler handler, boolean deleteLocalFiles) {
		super("---" + THREAD_NAME + "---");
		this.handler = handler;
		this.deleteLocalFiles = deleteLocalFiles;
	}

	/**
	 * A Thread can be started only once, so each deletion run needs a new instance; a second call
	 * throws IllegalThreadStateException.
	 */
	public void startDeleting() {
		cancelled = false; // 重置
		this.start();
	}

	public void cancel() {
		cancelled = true;
	}

	public static boolean matchesFilePrefix(BookHolder data, File dir) {
		// The trailing underscore keeps ids apart: for bookId 42 the name "42_3" matches while
		// "420_3" does not.
		return dir.getName().startsWith(data.bookId + "_");
	}

	/**
	 * Same prefix rule as matchesFilePrefix, applied to the file name given by a FilenameFilter;
	 * the directory argument is not used.
	 */
	public static boolean matchesBookPrefix(BookHolder data, File dir, String filename) {
		return filename.startsWith(data.bookId + "_");
	}

	//删除缓存
	public final void clearChapCache(long bookId) {
		FILE.clearChapCache(bookId, PATH.getSdChapDir());
	}

	/**
	 * A non-positive id yields the local label; any other id, and a null holder, get the default
	 * store label.
	 */
	public final String resolveBookType(BookHolder data) { // 获取bookTYpe（书类型）
		String bookType = "书城书"; // 默认使用书城书
		if (data == null) {
			return bookType;
		}
		try {
			if ("".contains(String.valueOf(data.bookId))) { // 预置书
				bookType = "预置书";
			}
			if (data.bookId <= 0) { // 本地书
				bookType = "本地书";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookType;
	}

	@Override
	public void run() {
		super.run();

		handler.sendEmptyMessage(MSG.MSG_BOOKSHELF_DELETEALL_BOOK_START);

		// 批量删除
		LinkedHashMap<Long, BookHolder> readingCopy = BookSession.getInstance().copyReadingMap();
		if (readingCopy == null || readingCopy.size() <= 0) {
			handler.sendEmptyMessage(MSG.MSG_BOOKSHELF_DELETEALL_BOOK_OVER);
			return;
		}

		// Other code that synchronizes on the adapter waits while the transaction is open;
		// endTransaction runs in finally, so the transaction is closed even if a step throws.
		synchronized (DBAdapter.getInstance()) {

			DBAdapter.getInstance().beginTransaction();
			try {
			Iterator<Map.Entry<Long, BookHolder>> iter = readingCopy.entrySet().iterator();
			// More than one book marks the run as a batch delete in the analytics event.
			boolean MOVE_BOOKS = readingCopy.size() > 1;
			String deleteType = MOVE_BOOKS ? "批量删除" : "单条删除"; // 删除类型
			while (iter.hasNext()) {

				Map.Entry<Long, BookHolder> entry = iter.next();
				Long bookId = entry.getKey();
				BookHolder data = entry.getValue();

				// On cancel the loop breaks and the transaction is still marked successful, so
				// deletions done so far are committed.
				if (cancelled) {
					break;
				}
				// Dropping any pending item message before each book keeps at most one unhandled
				// item notice in the queue.
				handler.removeMessages(MSG.MSG_BOOKSHELF_DELETE_BOOK_ITME);

				final BookItem book = DBAdapter.getInstance().queryBook(
						bookId.longValue());
				// When there is no book row, only the shelf entry is removed, and its class is
				// cleared as well unless it is a system class.
				if (book == null) {
					String classi = DBAdapter.getInstance().queryShelfItemClassById(bookId);
					DBAdapter.getInstance().deleteShelfItemBookById(bookId);
					if (!DBAdapter.isSystemClassName(classi)) {
						LinkedList<String> sets = new LinkedList<String>();
						sets.add(classi);
						DBAdapter.getInstance().clearInvalidClass(sets);
					}
					BookSession.getInstance().removeReading(bookId);
					continue;
				}

				final String path = book.mFile;

				//卡通书
				if (CartoonBookHelper.isDownloadedType(data.totalSize)) {
					DownloadManager.getInstance().removeAllTasks(String.valueOf(data.bookId));
					String path2 = PATH.getCartoonIdDir(String.valueOf(data.bookId));
					if (deleteLocalFiles) {
						FILE.deleteDirectory(new File(path2));
						FILE.delete(PATH.getCpsFile(String.valueOf(data.bookId)));
						File dir = new File(PATH.getSdEsnDir());
						if (dir.exists() && dir.isDirectory()) {
							// Deletes the files in that directory whose names start with the book
							// id and an underscore.
							File[] files = dir.listFiles(dir12 -> matchesFilePrefix(data, dir12));
							if (files != null) {
								for (File file : files) {
									FILE.delete(file.getAbsolutePath());
								}
							}
						}
						File dir2 = new File(PATH.getCartoonCacheDir());
						if (dir2.exists() && dir2.isDirectory()) {
							File[] files = dir2.listFiles((dir1, filename) -> matchesBookPrefix(data, dir1, filename));
							if (files != null) {
								for (File file : files) {
									FILE.delete(file.getAbsolutePath());
								}
							}
						}
					}
					ChapterUrlCache.getInstance().removeAndSave(String.valueOf(data.bookId));
				}

				if (deleteLocalFiles) {
					FILE.delete(TemplatePaths.getSnapshotPath(data.bookId)); // 删除快照
				}
				BookDownloader.getInstance().cancelTask(path); //删除下载任务
				// For this path the loop stops after removing the download task. The book record
				// and the reading entry stay, and no MSG_BOOKSHELF_DELETE_BOOK_ITME is sent.
				if (path.equals("Net_Book_Path")) {
					continue;
				}
				FILE.delete(PATH.getBookCachePath(path)); //删除下载缓存
				FILE.deleteFilesInDirectory(TemplatePaths.getTemplateDir(book.mBookID)); // 删除模板缓存
				DBAdapter.getInstance().deleteChapMD5(String.valueOf(book.mBookID)); // 删除模板MD5
				// A non-zero download status means a packaged download may exist, so its package
				// is removed.
				if (book.mDownStatus != 0) {
					// 删除打包缓存
					BookDownloader.getInstance().deletePackage(book.mFile);
				}
				FILE.delete(PATH.getIndexFilePath(book.mBookID));
				if (deleteLocalFiles) {
					FILE.delete(path); //删除文本book
					FILE.delete(book.mCoverPath);
					// The cached cover bitmap is recycled so its memory is not held after the
					// cover file is gone.
					Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(book.mCoverPath,
							BookImageView.coverWidth, BookImageView.coverHeight); // 删除封面
					if (!BitmapUtil.isNullOrRecycled(bmp)) {
						bmp.recycle();
					}
					clearChapCache(book.mBookID); // 清除缓存
				}
				// The book row and the reading entry are removed whether or not local files were
				// deleted.
				DBAdapter.getInstance().deleteBook(book.mID);
				BookSession.getInstance().removeReading(bookId);

				// 删除压资源文件夹
				File dir = new File(PATH.getRmdDirForBook(book.mFile));
				if (dir.exists() && dir.isDirectory()) {
					FILE.deleteDirectory(dir);
				}
				ChapterPackDownloadManager.getInstance().removeBook(path);
				handler.sendEmptyMessage(MSG.MSG_BOOKSHELF_DELETE_BOOK_ITME);

				// 删除书统计
				String bookType = resolveBookType(entry.getValue());
				// read_progress divides version by 10,000,000, so a version of 5,000,000 is
				// reported as 0.5; is_watch is true for any positive version.
				AnalyticsHelper.INSTANCE.trackPairs("bookshelf_delete",
						"delete_type",deleteType,
						"book_type",bookType,
						"book_name", entry.getValue().name,
						"book_id", String.valueOf(entry.getValue().bookId),
						"is_watch",entry.getValue().version > 0,
						"read_progress",String.valueOf(entry.getValue().version / 10000000f));
			}
			DBAdapter.getInstance().setTransactionSuccessful();
			} finally {
			DBAdapter.getInstance().endTransaction();
			}
		}
		// Clears only the local copy; the session was already updated book by book.
		readingCopy.clear();
		handler.sendEmptyMessage(MSG.MSG_BOOKSHELF_DELETEALL_BOOK_OVER);
	}

}
