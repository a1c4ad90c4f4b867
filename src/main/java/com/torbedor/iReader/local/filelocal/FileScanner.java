/*
 * Scans one directory, without descending into subfolders, through File.listFiles with an
 * ExtensionFilter. It adds a FileItem to the results for each accepted name and reports each one
 * with onStoryFound. It then sorts the results by the stored fileSortType, rebuilds FileListIndex
 * for type 1, and sets selected on items whose path matches a stored book's file. onScanFinished
 * is called from a finally block, even when sorting or the book lookup throws, with the list
 * (which may be null) and the stopped flag.
 */
package com.torbedor.iReader.local.filelocal;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.read.Book.BookItem;

import filebrowser.ExtensionFilter;
import model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.library.BookSorter;

public class FileScanner implements Runnable {
    public Callback callback;
    public String path;
    public int fileCount;
    public static final long FILE_SIZE_LIMIT = 10 * 1024;
    public String[] searchExt;
    /**
     * Checked inside the filter on each name, so setting it ends the scan early. The partial list
     * is still sorted and passed on, with cancelled set to true.
     */
    public boolean stopped = false;

    public interface Callback {
        void onScanFinished(ArrayList<FileItem> items, boolean cancelled);

        void onStoryFound(FileItem item, int count);

        void onStoppedChanged(boolean stop);

        void onLoadStart(boolean isFirst);
    }

    public FileScanner(String path, String[] ext, Callback callback) {
        this.path = path;
        this.searchExt = ext;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Drops one trailing slash but keeps the root path: /sdcard/ becomes /sdcard, and / stays
        // /.
        if (path.endsWith("/") && path.length() > 1) {
            path = path.substring(0, path.length() - 1);
        }

        ArrayList<FileItem> items = scanDirectory();

        try {
            int method = SPHelper.getInstance().getInt("fileSortType", 1);
            Comparator comparator = BookSorter.getComparator(method, true);
            if (items != null && !items.isEmpty() && comparator != null) {
                Collections.sort(items, comparator);
                // Only sort type 1 keeps FileListIndex in step, the same as the adapter's
                // sortItems.
                if (method == 1) {
                    FileListIndex.getInstance().update(items);
                }

                // get shelf history.
                ArrayList<BookItem> books = DBAdapter.queryALLBook();
                if (books != null && books.size() != 0) {
                    for (BookItem b : books) {
                        if (TextUtils.isEmpty(b.mFile)) {
                            continue;
                        }
                        for (FileItem dx : items) {
                            if (TextUtils.isEmpty(dx.getPath())) {
                                continue;
                            }
                            // Books whose mAddToShelf equals 1 never mark an item.
                            if (b.mAddToShelf == 1) {
                                continue;
                            }
                            // mark shelf history.
                            if (dx.getPath().equals(b.mFile)) {
                                dx.selected = true;
                                // The inner loop stops at the first matching path, so each book
                                // marks at most one item.
                                break;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (callback != null) {
                callback.onScanFinished(items, stopped);
            }
        }
    }

    public final ArrayList<FileItem> scanDirectory() {
        File file;
        try {
            fileCount = 0;
            file = new File(path);
            // A missing or non-directory path returns null only when it is the root. For any other
            // such path, listFiles returns null without calling the filter, and the result is an
            // empty list.
            if (!file.exists() || !file.isDirectory()) {
                if (path.equals("/")) {
                    return null;
                }
            }
            final ArrayList<FileItem> results = new ArrayList<FileItem>();
            // Results are gathered inside the filter, and the array that listFiles returns is
            // ignored.
            file.listFiles(new ExtensionFilter(searchExt, true) {
                @Override
                public boolean accept(File dir, String filename) {
                    if (stopped) {
                        return false;
                    }
                    boolean matched = super.accept(dir, filename);
                    if (matched) {
                        if (stopped) {
                            return false;
                        }
                        if (!file.canRead()) {
                            return false;
                        }
                        FileItem item = new FileItem(file);
                        results.add(item);
                        // fileCount counts only book items, so the count sent to onStoryFound can
                        // be lower than results.size().
                        if (item.isBook()) {
                            fileCount++;
                        }
                        if (callback != null) {
                            callback.onStoryFound(item, fileCount);
                        }
                    }
                    return matched;
                }
            });
            return results;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
