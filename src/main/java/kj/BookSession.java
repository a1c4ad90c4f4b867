package kj;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

/**
 * 处理BookShelf中对图书进行操作
 */
public final class BookSession {
	
	public DBAdapter dbAdapter;

	public BookSession() {
		this.dbAdapter = DBAdapter.getInstance();
	}
	/** 删除书籍以及关联的文件 **/
	public boolean deleteBookAndFiles(String path) {
		// The return value reflects only the database delete. The book file, cover and cache are
		// deleted regardless, and their results are ignored.
		String fileName = path;
		String bookCache = PATH.getBookCachePath(fileName) + ".cache";
		String coverPath = PATH.getCoverJpgPath(fileName);
		boolean isSuccess = dbAdapter.deleteBook(path);
		FILE.delete(fileName);
		FILE.delete(coverPath);
		FILE.delete(bookCache);
		return isSuccess;
	}

	/** 书籍改名 **/
	public boolean renameBook(String filePath, String desPath) {
		String cache = PATH.getBookCachePath(filePath) + ".cache";
		String desCachePath = PATH.getBookCachePath(desPath) + ".cache";
		String coverPath = PATH.getCoverJpgPath(filePath);

		// The record is looked up under the old path before the file is renamed.
		BookItem bookItem = dbAdapter.queryBook(filePath);

		boolean ok = FILE.rename(filePath, desPath);
		// The cache and cover are moved only if the book file moved, and their results are ignored.
		if (ok) {
			FILE.rename(cache, desCachePath);
			FILE.rename(coverPath, PATH.getCoverJpgPath(desPath));
		}

		if (bookItem != null && ok) {
			bookItem.setFileName(desPath);
			// A stored cover at the old default path follows the moved cover file.
			if (coverPath.equals(bookItem.mCoverPath))
				bookItem.mCoverPath = PATH.getCoverJpgPath(desPath);
			// The result is false if the rename failed or no row was updated. A book with no
			// record still gives true.
			ok = dbAdapter.updateBook(bookItem) > 0;
		}
		return ok;
	}

}
