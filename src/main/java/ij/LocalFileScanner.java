/*
 * Scans directories for files with the given extensions and produces a sorted list of FileItems.
 * Files already known to the book database are flagged. run skips the scan if one is already
 * running, refuses a null or empty path list, trims trailing slashes, and then calls scan. scan
 * hands a callback to the native ScanTool: onScanStart sets the shared scanning flag, onFind turns
 * each hit into a FileItem, and onScanEnd runs processResults, delivers the list to the static
 * callback and clears the flag. processResults sorts by the saved sort preference, inserts letter
 * or group headers, and then marks matching entries as added. Both the flag and the callback are
 * static, so all scanner instances share them.
 */
package ij;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.util.JNIScanDirCallback;
import com.torbedor.iReader.JNI.util.ScanTool;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;

import java.io.File;

import localfile.FileItem;
import localfile.FileSorter;
import localfile.LocalFileManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class LocalFileScanner
    implements Runnable
{

    /**
     * Receives the scan results, or null when run is given no paths.
     */
    public interface ScanCallback {

        public abstract void onResult(ArrayList<FileItem> arraylist);
    }

    public static final int MAX_THREADS = 3;
    public static final long MIN_FILE_SIZE = 10240L;
    /**
     * Static, so one listener serves every scanner and the last setCallback wins.
     */
    public static ScanCallback callback = null;
    /**
     * Set true in onScanStart and false only after the callback returns in onScanEnd. While it is
     * true, run returns without scanning or calling back.
     */
    public static boolean scanning = false;
    public String path[];
    public String searchExts[];

    public final synchronized void scan()
    {
        // A new anonymous callback is created per scan, so each scan starts with an empty results
        // list. The tool is also given the CPU core count and 3, the same value as MAX_THREADS.
        ScanTool scanTool = new ScanTool(new JNIScanDirCallback() {

            public ArrayList<FileItem> results = new ArrayList<>();
            public FileItem current;


            @Override
            public void onScanStart() {
                LocalFileScanner.scanning = true;
            }

            @Override
            public void onScanEnd() {
                processResults(results);
                if (LocalFileScanner.callback != null)
                {
                    LocalFileScanner.callback.onResult(results);
                }
                LocalFileScanner.scanning = false;

            }

            @Override
            public void onFind(String file, String fileName, String pinyin, int type, long createTime, long size) {
                // files of type 4 are skipped when smaller than 10 KB
                if (type != 4 || size >= 10240L)
                {
                    current = new FileItem();
                    current.filePath = file;
                    current.name = fileName;
                    current.pinyin = pinyin;
                    current.type = type;
                    // createTime is multiplied by 1000, treating it as seconds and storing
                    // milliseconds. For example, 1,700 becomes 1,700,000.
                    current.lastModified = createTime * 1000L;
                    current.added = false;
                    current.itemType = 0;
                    current.size = size;
                    results.add(current);
                }
            }
        }
        , Util.getCpuCoreNum(), 3);
        // The extensions and types arrays run in parallel: types[k] is the type code for
        // searchExts[k].
        int types[] = new int[searchExts.length];
        for (int k = 0; k < types.length; k++)
        {
            types[k] = model.FileItem.getTypeByExtension(searchExts[k]);
        }
        scanTool.scanPath(path, searchExts, types, 0);
    }

    public final void processResults(ArrayList<FileItem> result)
    {
        // An empty result is returned unsorted and unmarked. onScanEnd still delivers it to the
        // callback.
        if (result == null || result.size() == 0)
        {
            return;
        }

        int sortIndex = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
        // The sort index comes from preferences, defaulting to 2. If no comparator exists for it,
        // the list is left unsorted, with no headers and no added marks.
        Comparator comparator = FileSorter.getComparator(sortIndex, true);
        if (result.isEmpty() || comparator == null)
        {
            return;
        }

        Collections.sort(result, comparator);

        // Index 1 inserts letter headers and index 2 inserts group headers into the same list, so
        // the matching loop below also walks those entries. Other indexes add no headers.
        switch (sortIndex)
        {
            case 1:
                LocalFileManager.getInstance().addLetterHeaders(result);
                break;

            case 2:
                LocalFileManager.getInstance().addGroupHeaders(result);
                break;
        }

        // With no books in the database, nothing is marked as added.
        ArrayList<BookItem> allBookInfo = DBAdapter.queryALLBook();
        if (allBookInfo == null || allBookInfo.size() == 0)
        {
            return;
        }
        Iterator<BookItem> itr  = allBookInfo.iterator();
        while(itr.hasNext())
        {
            BookItem info  = itr.next();
            if (!TextUtils.isEmpty(info.mFile))
            {
                // Only books whose mAddToShelf is not 1 are matched against the scan results.
                if(info.mAddToShelf != 1){
                    File bookFile = new File(info.mFile);
                    String bookPath = bookFile.getParent();
                    String bookName = bookFile.getName();

                    boolean isBreak = false;
                    String bookArray[] = null;
                    // isBreak is set when the file name splits on "_" into exactly two parts. For
                    // example, "novel_1.txt" gives ["novel", "1.txt"], while "a_b_c.txt" gives
                    // three parts and does not count.
                    if (!TextUtils.isEmpty(bookName) && bookName.contains("_") && (bookArray = bookName.split("_")).length == 2)
                    {
                        isBreak = true;
                    }
                    Iterator<FileItem> itr0  = result.iterator();
                    while(itr0.hasNext())
                    {
                        FileItem indexItem = itr0.next();
                        if(!TextUtils.isEmpty(indexItem.filePath))
                        {
                            if (indexItem.filePath.equals(info.mFile))
                            {
                                indexItem.added = true;
                                // For a name that does not split, the first exact path match ends
                                // the search for that book. For a split name, scanning continues
                                // so that siblings can be marked as well.
                                if(!isBreak)
                                    break;
                            } else
                            {
                                File indexBookFile = new File(indexItem.filePath);
                                if(indexBookFile.getParent().equals(bookPath))
                                {
                                    String filterName = indexBookFile.getName();
                                    if(!TextUtils.isEmpty(filterName) && !TextUtils.isEmpty(bookName))
                                    {
                                        String filterArray[] = filterName.split("_");
                                        // A file in the same directory whose name also splits into
                                        // two parts with the same first part is marked. Example:
                                        // with a book "novel_1.txt", the file "novel_2.txt" next
                                        // to it becomes added.
                                        if(bookArray != null && filterArray.length == 2 && bookArray.length == 2 && filterArray[0].equals(bookArray[0]))
                                            indexItem.added = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public LocalFileScanner(String path[], String searchExts[])
    {
        this.path = path;
        this.searchExts = searchExts;
    }

    public static void setCallback(ScanCallback call)
    {
        callback = call;
    }

    public void run()
    {
        // While a scan is running, the call returns silently and the callback is not invoked.
        if (scanning)
        {
            return;
        }
        if (path == null || path.length == 0)
        {
            if (callback != null)
            {
                callback.onResult(null);
            }
            return;
        }

        // Strips one trailing slash from each path in the caller's array, in place. Example:
        // "/storage/Books/" becomes "/storage/Books".
        for(int k = 0; k < path.length; k++)
        {
            if (path[k].endsWith("/"))
            {
                path[k] = path[k].substring(0, path[k].length() - 1);
            }
        }

        scan();
    }
}
