/*
 * Singleton that drives local-file work: starting a background scan, inserting group header rows
 * into file lists, matching files to shelf books, adding files to the shelf, deleting them and
 * renaming them. Long tasks run on new threads and call their callbacks on those threads.
 * readingRunning and pathRunning are set true when an add or a delete starts and act as stop
 * flags: clearing one ends that loop after the current item, as confirmDelete does for deletes.
 * Header rows are new FileItems with itemType KIND_1, inserted into the caller's list.
 */
package localfile;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;

import kj.BookImporter;
import fileutil.FileDeleter;
import filebrowser.ExtensionFilter;
import shelf.ShelfBook;
import app.library.StorageUtils;

public class LocalFileManager {
	public static LocalFileManager instance;
	public boolean readingRunning = false;
	public boolean pathRunning = false;

	/**
	 * Creates the instance on the first call, taking the class lock only while it is still null.
	 */
	public static LocalFileManager getInstance() {
		if ( instance == null ) {
			synchronized ( LocalFileManager.class ) {
				if ( instance == null ) {
					instance = new LocalFileManager();
				}
			}
		}
		return instance;
	}

	public void startIndexing() {
		String[] scanPaths = StorageUtils.getStorageRoots();
		String[] extensions = ExtensionFilter.STORY_EXTENSIONS;
		// No new scan thread is started while the scanner reports that one is running.
		if ( !ij.LocalFileScanner.scanning ) {
			Thread th;
			th = new Thread(new ij.LocalFileScanner(scanPaths, extensions));
			th.setName("Thread_Index_create");
			th.start();
		}
	}

	public void reset() {
	}

	/**
	 * 为本地文件列表添加分组头部
	 * 
	 * @param sourceList
	 *            本地文件列表
	 */
	public void addGroupHeaders(ArrayList<FileItem> sourceList) {
		// Inserts a header row before each run of items whose time-range letter differs from the
		// previous header. Groups are contiguous only if the list is already ordered by modification time.
		if ( sourceList == null || sourceList.size() <= 0 )
			return;
		try {
			FileItem headFileItem = null;
			FileItem item = null;
			char tmpFirstLetter;
			// Day boundaries are fetched once, so every item is bucketed against the same
			// reference times.
			long[] stroageInfo = StorageUtils.getDayTimes();
			for ( int i = 0; i < sourceList.size(); i++ ) {
				item = sourceList.get(i);
				item.letter = StorageUtils.getTimeRange(stroageInfo, item.lastModified);
				tmpFirstLetter = item.letter;
				if ( headFileItem == null || tmpFirstLetter != headFileItem.letter ) {
					// 根据字母相同添加一个头部文件
					headFileItem = new FileItem();
					headFileItem.letter = tmpFirstLetter;
					headFileItem.itemType = FileItem.KIND_1;
					// Inserting at i shifts the current item to i+1, and the extra i++ plus the
					// loop's own step moves on to the next original item. For example, [a, b in
					// range T, c in range Y] becomes [header T, a, b, header Y, c].
					sourceList.add(i, headFileItem);
					i++;
				}
			}
		} catch ( Exception e ) {
			// An exception leaves the list partly labelled and headed, and nothing is reported to
			// the caller.
			e.printStackTrace();
		}
	}

	/**
	 * 按拼音首字母为文件列表添加分组头部
	 * 
	 * @param list
	 *            文件列表
	 */
	public ArrayList<FileItem> addLetterHeaders(ArrayList<FileItem> list) {
		if ( list != null && list.size() > 0 ) {
			FileItem lastLetterFileItem = null;
			char tmpFirstLetter;
			char tmpChar;
			try {
				for ( int i = 0; i < list.size(); i++ ) {
					FileItem item = list.get(i);
					// The group is the uppercased first pinyin character, with '#' used for empty
					// or null pinyin and for anything outside A–Z: "zhang" goes under 'Z' and "3d"
					// under '#'.
					tmpChar = '#';
					if ( !TextUtils.isEmpty(item.pinyin) ) {
						tmpChar = Character.toUpperCase(item.pinyin.charAt(0));
						LOG.I("devTest", "tmpChar:" + tmpChar);
						if ( tmpChar < 'A' || tmpChar > 'Z' )
							tmpChar = '#';
					}
					item.letter = tmpChar;
					tmpFirstLetter = item.letter;
					// A header is added whenever the letter changes, so an unsorted list can get
					// several headers for one letter; FileLetterAdapter jumps to the first of
					// them.
					if ( lastLetterFileItem == null || tmpFirstLetter != lastLetterFileItem.letter ) {
						lastLetterFileItem = new FileItem();
						lastLetterFileItem.letter = tmpFirstLetter;
						lastLetterFileItem.itemType = FileItem.KIND_1;
						list.add(i, lastLetterFileItem);
						i++;
					}
				}
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			// Returns the same list, changed in place, or null for a null or empty list.
			return list;
		}
		return null;
	}

	/**
	 * 找出书架中已有的本地文件
	 * 
	 * @param pathStacks
	 *            本地文件列表
	 * @param book
	 *            书架中的书
	 * @param callback
	 *            回调
	 */
	public void matchBooks(final ArrayList<FileItem> pathStacks, final ArrayList<ShelfBook> book,
			final TaskCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// If either list is null or empty, the callback is never called.
				if ( book == null || book.size() == 0 || pathStacks == null || pathStacks.size() == 0 )
					return;
				new Thread(new Runnable() {
					@Override
					public void run() {
						int pendingCount = 0;
						ArrayList<FileItem> result = new ArrayList<FileItem>();
						// 跳过不需要匹配的书
						for ( ShelfBook b : book ) {
							if ( b.isRemote() || b.isHidden() )
								continue;
							// Each shelf book that is neither remote nor hidden contributes at
							// most the first item with an equal path, and pendingCount counts
							// those that are pending. onDone runs on the inner thread.
							for ( FileItem path : pathStacks ) {
								if ( path.filePath.equals(b.getFilePath()) ) {
									result.add(path);
									if ( path.pending )
										pendingCount++;
									break;
								}
							}
						}
						if ( callback != null )
							callback.onDone(result, pendingCount);
					}
				}).start();
			}
		}).start();
	}

	/**
	 * 批量在书架删除
	 * 
	 * @param pickResult
	 *            选中列表
	 * @param callback
	 *            回调
	 * @param removeAll
	 *            删除全部
	 */
	public final void removeBooks(final ArrayList<FileItem> pickResult, final TaskCallback callback,
			final boolean removeAll) {
		if ( pickResult == null || pickResult.size() <= 0 )
			return;
		new Thread(new Runnable() {
			public void run() {
				// pathRunning is set here and checked before each item, so clearing it stops the
				// batch after the current deletion.
				pathRunning = true;
				if ( callback != null )
					callback.onStart();
				ArrayList<FileItem> result = new ArrayList<FileItem>();
				FileItem path;
				int removedCount = 0;
				try {
					FileDeleter book = new FileDeleter();
					DBAdapter bookShelfDB = DBAdapter.getInstance();
					for ( int i = 0; i < pickResult.size() && pathRunning; i++ ) {
						path = pickResult.get(i);
						// With removeAll, every selected file is deleted from disk and from the
						// shelf database, but removedCount counts only the pending ones; otherwise
						// only pending items are touched. A file the deleter fails on is skipped
						// and its database row is kept.
						if ( removeAll ) {
							if ( !book.delete(new File(path.filePath)) ) {
								continue;
							}
							bookShelfDB.deleteBook(path.filePath);
							result.add(path);
							if ( !path.pending )
								continue;
							else
								removedCount++;
						} else {
							if ( path.pending ) {
								if ( !book.delete(new File(path.filePath)) )
									continue;
								bookShelfDB.deleteBook(path.filePath);
								result.add(path);
								removedCount++;
							}
						}
					}
				} catch ( Exception e ) {
					e.printStackTrace();
				} finally {
					// onDone always runs, even after an exception, with the items handled so far.
					if ( callback != null )
						callback.onDone(result, removedCount);
				}
			}
		}).start();
	}

	/**
	 * 批量添加到书架
	 * 
	 * @param pickResult
	 *            选中列表
	 * @param callback
	 *            回调
	 * @param addToPendingList
	 *            为true时添加全部，否则只添加待选的
	 */
	public void addToShelf(final ArrayList<FileItem> pickResult, final ShelfAddCallback callback,
			final boolean addToPendingList, final boolean showTip) {
		if ( pickResult == null || pickResult.size() <= 0 )
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				long time = System.currentTimeMillis();
				LOG.I("LOG", "---------Thread Local File Add 2 Shelf---------------");
				readingRunning = true;
				if ( callback != null )
					callback.onStart();
				ArrayList<FileItem> result = new ArrayList<FileItem>();
				FileItem path;
				BookImporter importBook = null;
				int addedCount = 0;
				// The whole batch runs in one database transaction while holding the lock on the
				// DBAdapter instance.
				synchronized ( DBAdapter.getInstance() ) {
					DBAdapter.getInstance().beginTransaction();
					try {
						importBook = new BookImporter();
						for ( int i = 0, count = pickResult.size(); i < count && readingRunning; i++ ) {
							path = pickResult.get(i);
							// With addToPendingList, every item is imported with the flag set to
							// true; otherwise only pending items are imported, with false. Each
							// success clears pending, sets added and is counted, so addedCount
							// equals result.size().
							if ( addToPendingList ) {
								if ( !importBook.addPathBook(path, true, showTip) )
									continue;
								path.pending = false;
								path.added = true;
								result.add(path);
							} else {
								if ( path.pending ) {
									if ( !importBook.addPathBook(path, false, showTip) )
										continue;
									path.pending = false;
									path.added = true;
									result.add(path);
								} else {
									continue;
								}
							}
							addedCount++;
						}
						LOG.I("LOG",
								"---------Thread Local File Add 2 Shelf-  end --"
										+ (System.currentTimeMillis() - time));
					} catch ( Exception e ) {
						e.printStackTrace();
					} finally {
						// The transaction is marked successful in finally, so imports done before
						// an exception are committed; onLoaded is then called while the lock is
						// still held.
						DBAdapter.getInstance().setTransactionSuccessful();
						DBAdapter.getInstance().endTransaction();
						if ( callback != null )
							callback.onLoaded(result, addedCount);
					}
				}
			}
		}).start();
	}

	/**
	 * 批量删除
	 */
	public void confirmDelete(Activity act, final ArrayList<FileItem> pickResult, final TaskCallback callback,
			final boolean removeAllDelectedFromShelf) {
		if ( pickResult == null || pickResult.size() == 0 )
			return;
		String delete = APP.getString(R.string.public_remove_confirm);
		String cancel = APP.getString(R.string.file_delete);
		// act must be an ActivityBase, or this cast throws ClassCastException.
		FragmentActivityBase act1 = (ActivityBase) act;
		act1.setDialogEventListener(new ListenerDialogEvent() {
			@Override
			public void onEvent(int which, Object obj, Object subObj, int id) {
				// 对话框关闭时停止删除
				if ( which == 2 ) {
					pathRunning = false;
					return;
				}
				boolean doIt = (Boolean) obj;
				if ( doIt ) {
					removeBooks(pickResult, callback, removeAllDelectedFromShelf);
				}
			}
		}, null);
		String[] texts = new String[] { delete, cancel };
		// The two strings, in that order, go as obj of message 3100 on the activity's handler,
		// after the listener above has been registered.
		Message message = act1.getHandler().obtainMessage();
		message.what = 3100;
		message.obj = texts;
		act1.getHandler().sendMessage(message);
	}

	/**
	 * 重命名文件
	 */
	public void rename(Context context, final FileItem item, final OnPathUpdateListener callback) {
		if ( item == null )
			return;
		// The parent path keeps its trailing slash, so RenameDialog can append the new name to it
		// directly.
		String fileDir = item.getParentPath();
		String filePath = item.filePath;
		String showName = FILE.getNameNoPostfix(filePath);
		// The RenameDialog constructor shows the dialog itself. The callback gets the unchanged
		// item and the new path; updating the item is left to updateFilePath.
		new RenameDialog(context, filePath, fileDir, showName, new RenameDialog.OnRenameListener() {
			@Override
			public void onRenamed(String newPath) {
				if ( callback != null )
					callback.onPathUpdated(item, newPath);
			}
		});
	}

	public void updateFilePath(final String oldPath, final ArrayList<FileItem> book,
			final String newPath, final OnPathUpdateListener callback) {
		if ( TextUtils.isEmpty(oldPath) )// 原路径为空
			return;
		if ( book == null || book.size() == 0 )
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only the first item whose path equals oldPath is updated: setFile recomputes its
				// name and pinyin, and the callback runs on the worker thread. If nothing matches,
				// no callback is made.
				for ( FileItem item : book ) {
					if ( oldPath.equals(item.filePath) ) {
						item.setFile(new File(newPath));
						if ( callback != null )
							callback.onPathUpdated(item, newPath);
						break;
					}
				}
			}
		}).start();
	}

	public static interface OnPathUpdateListener {
		public void onPathUpdated(FileItem item, String newPath);
	}

	public static interface ListCallback {
		public void onStart();

		public void onListLoaded(ArrayList<FileItem> list);
	}

	/**
	 * handledCount is the number the task counted, which need not equal list.size().
	 */
	public static interface TaskCallback {
		public void onStart();

		public void onDone(ArrayList<FileItem> list, int handledCount);
	}

	/**
	 * 批量添加到书架的回调
	 */
	public static interface ShelfAddCallback {
		public void onStart();

		public void onLoaded(ArrayList<FileItem> list, int handledCount);
	}

}
