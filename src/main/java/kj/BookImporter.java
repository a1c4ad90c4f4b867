/*
 * Imports a local book file into the shelf database, picking per-type handling by a numeric type
 * code and preparing its cover image. Both public methods take the same path: record the file's
 * access, reject items that are neither flagged nor menu-added, build a BookItem and its cover in
 * the type switch, fill the shared fields, then insert it either under the default class or, for
 * directory scans, under its parent folder name. The PDF code and one property-driven relocation
 * case leave through their own calls instead of the insert. The methods differ only in the item
 * type they read and in how they decide to refresh resource fields.
 */
package kj;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Book_PDF;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

import em.BookAccessRecorder;
import model.FileItem;
import ph.CartoonBookHelper;
import util.FileUtils;

/**
 * 处理图书导入数据库和生成封面
 */
public final class BookImporter {

    /**
     * Database handle fetched once in the constructor and used for every insert below.
     */
    public DBAdapter dbAdapter;

    public BookImporter() {
        this.dbAdapter = DBAdapter.getInstance();
    }

    /**
     * 通过文件项添加书籍
     * 
     * @param isMenuAdd
     *            菜单添加
     * @param isImportDir
     *            是否是扫描添加
     * @return true：添加成功 false：添加失败
     */
    public boolean addStoryBook(FileItem file, boolean isMenuAdd,
                                boolean isImportDir) {

        // Access is recorded before any validation and inside a Throwable catch, so a missing
        // file, a null item or a recorder failure is only printed and never stops the import; a
        // null item is then rejected by the check below.
        try {
            if (file.file != null && file.file.exists()) {
                BookAccessRecorder.recordAccess(file.getPath(), file.file.length());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        boolean res = false;
        // Only items marked initialized, or any item added from the menu, go on; a null item or an
        // uninitialized one returns false with nothing written.
        if (file == null || !(file.initialized || isMenuAdd)) {
            return res;
        }
        try {
            String path = file.getPath();
            // The cover target is derived from the book path; the branches for codes 5, 2 and 8 to
            // 10 store this path in mCoverPath whether or not an image was produced.
            String cover = PATH.getCoverJpgPath(path);
            int fileType = file.toCode();
            BookItem bookItem = null;
            switch (fileType) {
                case 12:
                    // PDF 由 PDFBooksAdapter 单独入库
                    if (!PDFBooksAdapter.getInstance().isFileIdentityExist(path)) {
                        Book_PDF book = PDFBooksAdapter.getInstance().addBookToLocalBookStore(path, isImportDir);
                        book.toBookItem().mCoverPath = book.getCoverPath();
                    }
                    // bookItem stays null in this branch, so the shared insert block is skipped
                    // and the result is true whether the PDF was newly added or already known.
                    res = true;
                    break;
                case 5:
                    bookItem = new BookItem(path);
                    // The properties may be null; then author, ID and name keep the BookItem
                    // defaults and bookType stays -1, which lets cover extraction run.
                    Book_Property bookProperty = LayoutCore.getFileBookProperty(path);
                    int bookType = -1;
                    if (bookProperty != null) {
                        bookItem.mAuthor = bookProperty.getBookAuthor();
                        bookItem.mBookID = bookProperty.getBookId();
                        bookItem.mName = bookProperty.getBookName();
                        bookType = bookProperty.getZYBookType();
                        // Type 1 copies the magazine resource fields; type 2 hands the file to
                        // CartoonBookHelper and returns true at once, skipping cover extraction,
                        // the insert and the feature task.
                        if (bookType == 1) {
                            bookItem.mResourceType = bookType;
                            bookItem.mResourceId = bookProperty.getBookMagazineId();
                            bookItem.mResourceName = bookProperty.getBookMagazineName();
                        } else if (bookType == 2) {
                            int paintId = bookProperty.getCartoonPaintId();
                            String bookId = String.valueOf(bookItem.mBookID);
                            CartoonBookHelper.relocateBookFile(path, bookId, paintId, 1);
                            return true;
                        }
                    }
                    // An existing cover file skips the native call, so extraction happens once per
                    // path. The image is written to a temporary name built from the path string's
                    // hashCode inside the cover directory, then copied to the final cover path and
                    // the temporary file deleted; a copy failure is printed and the method carries
                    // on.
                    if (!new File(cover).exists() && bookType != 2) {
                        String tempCover = PATH.getCoverDir()
                                + bookItem.mFile.hashCode();
                        if (core.extractCover(bookItem.mFile, tempCover)) {
                            try {
                                FileUtils.copyFile(tempCover, cover);
                                FILE.delete(tempCover);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    bookItem.mCoverPath = cover;
                    break;
                // Same temporary-file cover extraction as above, without reading book properties.
                case 2:
                    bookItem = new BookItem(path);
                    if (!new File(cover).exists()) {
                        String tempCover = PATH.getCoverDir()
                                + bookItem.mFile.hashCode();
                        if (core.extractCover(bookItem.mFile, tempCover)) {
                            try {
                                FileUtils.copyFile(tempCover, cover);
                                FILE.delete(tempCover);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    bookItem.mCoverPath = cover;
                    break;
                case 8:
                case 9:
                case 10:
                    bookItem = new BookItem(path);
                    // For codes 8 to 10 no image is extracted; a cover already stored under the
                    // name-based path is renamed to the standard JPG path, and the rename result
                    // is not checked.
                    String newCover = PATH.getCoverPathForName(path);
                    File oldF = new File(newCover);
                    File newF = new File(cover);
                    if (oldF.exists()) {
                        oldF.renameTo(newF);
                    }
                    bookItem.mCoverPath = cover;
                    break;
                // Other codes get a plain BookItem with no cover path set.
                default:
                    bookItem = new BookItem(path);
                    break;
            }
            // Items named help are never inserted and leave the result false.
            if (bookItem != null && !bookItem.mName.equals("help")) {
                bookItem.mType = fileType;
                bookItem.mReadTime = System.currentTimeMillis();
                // Default class; a directory scan may replace it with the parent folder name
                // below.
                bookItem.mClass = "书架";
                // For EPUB items the resource fields are overwritten from the file properties, so
                // mResourceType takes the getZYBookType value even when it is not 1.
                if (file.isEpub()) {
                    Book_Property bookPro = LayoutCore.getFileBookProperty(file.getPath());
                    if (bookPro != null) {
                        bookItem.mResourceId = bookPro.getBookMagazineId();
                        bookItem.mResourceName = bookPro.getBookMagazineName();
                        bookItem.mResourceType = bookPro.getZYBookType();
                    }
                }
                // Scanned books are classed by their parent folder: with storage dir /sd and book
                // /sd/Novels/a.txt the split gives parent Novels, which differs from the base name
                // sd, so mClass becomes Novels and localInsertBook is called with 3; for /sd/a.txt
                // the parent is sd and the plain insert is used.
                if (isImportDir) {
                    String[] paths = bookItem.mFile.split("/");
                    String[] baseDirs = SDCARD.getStorageDir().split("/");
                    String baseDirName = "0";

                    // A storage dir of / splits to an empty array, so the fallback name 0 is
                    // compared instead.
                    if (baseDirs.length > 0) {
                        baseDirName = baseDirs[baseDirs.length - 1];
                    }
                    // A path with no slash splits to one element, has no parent to class by and
                    // takes the plain insert.
                    if (paths.length >= 2) {
                        if (!baseDirName.equals(paths[paths.length - 2])) {
                            bookItem.mClass = paths[paths.length - 2];
                            dbAdapter.localInsertBook(bookItem, 3);
                        } else {
                            dbAdapter.insertBook(bookItem);
                        }
                    } else {
                        dbAdapter.insertBook(bookItem);
                    }
                } else {
                    dbAdapter.insertBook(bookItem);
                }
                // The feature task is queued after every insert branch, just before the result
                // becomes true.
                TaskMgr.getInstance().addFeatureTask(28);
                res = true;
            }
        } catch (Exception e) {
            // Any exception from the branches or inserts is logged with its message and the method
            // returns false.
            LOG.E("LOG", "LocalTryStream tryAnalyBook Error:" + e.getMessage());
        }
        return res;
    }

    /**
     * 通过本地文件项添加书籍
     * 
     * @param isMenuAdd
     *            菜单添加
     * @param isImportDir
     *            是否是扫描添加
     * @return true：添加成功 false：添加失败
     */
    public boolean addPathBook(localfile.FileItem file, boolean isMenuAdd,
                               boolean isImportDir) {

        // As in addStoryBook, access is recorded before validation, and any failure, including a
        // null item, is only printed.
        try {
            File f = new File(file.filePath);
            if (f.exists()) {
                BookAccessRecorder.recordAccess(file.filePath, f.length());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        boolean res = false;
        // The pending flag plays the role of initialized: without it, and without a menu add, the
        // item is rejected with false.
        if (file == null || !(file.pending || isMenuAdd)) {
            return res;
        }
        try {
            String path = file.filePath;
            String cover = PATH.getCoverJpgPath(path);
            // The code comes from getDisplayType and selects the same branches as in addStoryBook.
            int fileType = file.getDisplayType();
            BookItem bookItem = null;
            switch (fileType) {
                case 12:
                    // PDF 由 PDFBooksAdapter 单独入库
                    if (!PDFBooksAdapter.getInstance().isFileIdentityExist(path)) {
                        Book_PDF book = PDFBooksAdapter.getInstance().addBookToLocalBookStore(path, isImportDir);
                        book.toBookItem().mCoverPath = book.getCoverPath();
                    }
                    res = true;
                    break;
                case 5:
                    bookItem = new BookItem(path);
                    Book_Property bookProperty = LayoutCore.getFileBookProperty(path);
                    int bookType = -1;
                    if (bookProperty != null) {
                        bookItem.mAuthor = bookProperty.getBookAuthor();
                        bookItem.mBookID = bookProperty.getBookId();
                        bookItem.mName = bookProperty.getBookName();
                        bookType = bookProperty.getZYBookType();
                        if (bookType == 1) {
                            bookItem.mResourceType = bookType;
                            bookItem.mResourceId = bookProperty.getBookMagazineId();
                            bookItem.mResourceName = bookProperty.getBookMagazineName();
                        } else if (bookType == 2) {
                            int paintId = bookProperty.getCartoonPaintId();
                            String bookId = String.valueOf(bookItem.mBookID);
                            CartoonBookHelper.relocateBookFile(path, bookId, paintId, 1);
                            // Returning here skips cover handling, the insert and the feature
                            // task.
                            return true;
                        }
                    }
                    if (!new File(cover).exists() && bookType != 2) {
                        String tempCover = PATH.getCoverDir()
                                + bookItem.mFile.hashCode();
                        if (core.extractCover(bookItem.mFile, tempCover)) {
                            try {
                                FileUtils.copyFile(tempCover,
                                        cover);
                                FILE.delete(tempCover);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    bookItem.mCoverPath = cover;
                    break;
                case 2:
                    bookItem = new BookItem(path);
                    if (!new File(cover).exists()) {
                        String tempCover = PATH.getCoverDir()
                                + bookItem.mFile.hashCode();
                        if (core.extractCover(bookItem.mFile, tempCover)) {
                            try {
                                FileUtils.copyFile(tempCover,
                                        cover);
                                FILE.delete(tempCover);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    bookItem.mCoverPath = cover;
                    break;
                case 8:
                case 9:
                case 10:
                    bookItem = new BookItem(path);
                    String newCover = PATH.getCoverPathForName(path);
                    File oldF = new File(newCover);
                    File newF = new File(cover);
                    if (oldF.exists()) {
                        oldF.renameTo(newF);
                    }
                    bookItem.mCoverPath = cover;
                    break;
                default:
                    bookItem = new BookItem(path);
                    break;
            }
            if (bookItem != null && !bookItem.mName.equals("help")) {
                bookItem.mType = fileType;
                bookItem.mReadTime = System.currentTimeMillis();
                bookItem.mClass = "书架";
                // Instead of an EPUB check on the item, the code is recomputed from the file name,
                // and code 5 triggers the resource field refresh from the file properties.
                int tempfileType = model.FileItem.getTypeByFileName(file.filePath);
                if (tempfileType == 5) {
                    Book_Property bookPro = LayoutCore.getFileBookProperty(file.filePath);
                    if (bookPro != null) {
                        bookItem.mResourceId = bookPro.getBookMagazineId();
                        bookItem.mResourceName = bookPro.getBookMagazineName();
                        bookItem.mResourceType = bookPro.getZYBookType();
                    }
                }
                if (isImportDir) {
                    String[] paths = bookItem.mFile.split("/");
                    String[] baseDirs = SDCARD.getStorageDir().split("/");
                    String baseDirName = "0";

                    if (baseDirs.length > 0) {
                        baseDirName = baseDirs[baseDirs.length - 1];
                    }
                    if (paths.length >= 2) {
                        if (!baseDirName.equals(paths[paths.length - 2])) {
                            // 扫描进的书按分类导入
                            bookItem.mClass = paths[paths.length - 2];
                            dbAdapter.localInsertBook(bookItem, 3);
                        } else {
                            // 存储根目录下的书放到书架中
                            dbAdapter.insertBook(bookItem);
                        }
                    } else {
                        dbAdapter.insertBook(bookItem);
                    }
                } else {
                    // 非扫描进的直接放到书架中
                    dbAdapter.insertBook(bookItem);
                }
                TaskMgr.getInstance().addFeatureTask(28);
                res = true;
            }
        } catch (Exception e) {
            LOG.E("LOG", "LocalTryStream tryAnalyBook Error:" + e.getMessage());
        }
        return res;
    }


}
