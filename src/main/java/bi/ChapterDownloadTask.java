/*
 * Downloads one chapter file to its own path, then merges it into the book file at filePath and
 * opens the book at that chapter. If the book file is missing when the task resumes,
 * downloadBookFile fetches it through an HttpChannel into a .tmp file and renames it when done.
 * markFinished meanwhile waits up to ten seconds on lock for the file to appear. For ebk tasks the
 * merge is followed by completeEbkTask, which marks the book record done and sends message 122
 * instead of opening the book. Chapter tasks are tracked in BookOpener, and notifyChange inserts a
 * placeholder record for a book that is not yet stored.
 */
package bi;

import android.os.Bundle;
import android.os.Message;

import bq.TechEventTracker;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import events.EventHelper;
import zh.DownloadTask;
import vm.HttpChannel;
import net.UrlBuilder;
import pm.StringUtil;

import java.util.HashMap;

import mp.ReadPageController;

public class ChapterDownloadTask extends DownloadTask {

    private static final long serialVersionUID = -7244924871683104402L;

    public int bookId;
    /**
     * Zero-based: every trace, message and openBook call uses chapId + 1.
     */
    public int chapId;
    /**
     * Whether the chapter is merged into the book file once it is downloaded
     */
    public boolean pendingDownload;
    /**
     * Path of the book file that the chapter is merged into; info.path holds the chapter file's
     * own path.
     */
    public String filePath;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_EPUB = 5;

    @Override
    public void setUrl(String url) {
        super.setUrl(UrlBuilder.getInstance().buildChapterUrl(url, bookId));
    }

    /**
     * Deletes any old file at the chapter path, so a stale chapter is never merged. Sets
     * pendingDownload, so by default markFinished merges.
     */
    public void init(int id, int chapId, String downloadURL, String filePathName, String chapPathName) {
        super.setupWithRange(URL.buildUrl(downloadURL), chapPathName, 0, true);
        bookId = id;
        this.chapId = chapId;
        this.filePath = filePathName;
        pendingDownload = true;
        FILE.delete(chapPathName);
    }

    /**
     * Set by downloadBookFile; cancel cancels it, releases it and clears it.
     */
    public HttpChannel downloader;

    @Override
    public void resume() {
        super.resume();
        ReadModelFunKt.traceReadEvent("request_chapter_file_start", "" + bookId, "" + (chapId + 1));
        if (StringUtil.isNotNullOrNullWord(filePath) && !FILE.isExist(filePath)) {
            // The book file itself is missing, so download it as well
            running = true;
            downloadBookFile();
        }
    }

    @Override
    public void cancel() {
        super.cancel();

        if (downloader != null) {
            downloader.cancel();
            downloader.release();
            downloader = null;
        }

        if (!running)
            return;
        EventHelper.post(new EventOpenBookInfoError(bookId + "", chapId));
    }

    @Override
    public void markFinished() {
        ReadModelFunKt.traceReadEvent("request_chapter_file_ok", "" + bookId, "" + (chapId + 1));
        BookOpener.getInstance().removeTask(info.path);
        BookOpener.getInstance().startNextWaitingTask();
        if (!pendingDownload)
            return;
        // A null or empty filePath means there is no book file to merge into, so message 111 is
        // posted with the chapter path.
        Object lock = filePath;
        if (lock != null && filePath.length() > 0) {
            if (FILE.isExist(filePath)) {
                appendAndOpen();
            } else {
                // Wait up to 10 seconds for the book file to appear
                lock = this.lock;
                // After the timeout or an interruption, the file is checked once more; if it is
                // still missing, nothing is merged or opened.
                synchronized (lock) {
                    try {
                        lock.wait(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (FILE.isExist(filePath)) {
                        appendAndOpen();
                    }
                }
            }
        } else {
            APP.postMessage(111, info.path);
        }
    }

    @Override
    public void markError() {
        //Chapter download failed
        ReadModelFunKt.traceReadFailEvent("request_chapter_file_fail", "" + bookId, "" + (chapId + 1), "0", "0", info.downloadUrl);
        BookOpener.getInstance().removeTask(info.path);
        APP.postMessage(112, info.path);
        if (running) {
            EventHelper.post(new EventOpenBookInfoError(bookId + "", chapId));
        }
    }

    /**
     * Makes markFinished skip the merge and open steps.
     */
    public void clearPendingDownload() {
        pendingDownload = false;
    }

    /**
     * The process of downloading a chapter after arriving
     */
    public final void appendAndOpen() {
        if (!APP.canOpenBook(filePath)) {
            APP.hideProgressDialog();
            return;
        }
        String ext = com.torbedor.iReader.tools.FILE.getExt(filePath);
        boolean ret;
        ZLError error = new ZLError();
        if ("epub".equalsIgnoreCase(ext)) {
            ret = core.appendEpubFile(filePath, info.path);
        } else {
            ret = core.appendChapFile(filePath, info.path, bookId, error);
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("b", bookId + "");
        map.put("c", (chapId + 1) + "");
        map.put("m", "ChapDownload_appendAndOpen");
        if (!ret) {
            map.put("co", error.code + "");
            // A failed append still counts as success when the book file already has the chapter;
            // only otherwise is the failure tracked and passed to ReadPageController.
            if (core.hasChap(filePath, chapId)) {
                TechEventTracker.trackInfoWithSearch("Read", "merge_chapter_file_success", map, error.code + "");
            } else {
                TechEventTracker.trackErrorWithSearch("Read", "merge_chapter_file_failure", map, error.code + "");
                ReadPageController.stateAccessor.onChapterMergeFailed("" + bookId, "" + chapId, info.path);
            }
        } else {
            TechEventTracker.trackInfo("Read", "merge_chapter_file_success", map);
        }

        LOG.E("bookdetail", " appendAndOpen " + filePath + " filePathName " + info.path + " " + bookId);
        LOG.E("bookdetail", " appendAndOpen ret " + ret + " error " + error);
        // Ebk tasks stop after the merge: they complete the book record instead of opening the
        // book.
        if (isEbkTask) {
            completeEbkTask();
            return;
        }
        //The chapters can be read, start opening
        APP.openBook(filePath, 2, chapId + 1);
        EventOpenBookInfoReady eventOpenBookInfoReady = new EventOpenBookInfoReady(filePath, chapId);
        eventOpenBookInfoReady.setChapFilePath(info.path);
        eventOpenBookInfoReady.setBookId(bookId);
        if (StringUtil.isNotNullOrNullWord(filePath)) {
            EventHelper.post(eventOpenBookInfoReady);
        }

        // A queued whole-book download for the same file is dropped, and its record status is
        // reset to 0.
        if (BookDownloader.getInstance().hasTask(filePath)) {
            //Remove the download queue
            BookDownloader.getInstance().removeTask(filePath);
            BookItem bi = DBAdapter.getInstance().queryBook(filePath);
            if (bi != null) {
                bi.mDownStatus = 0;
                DBAdapter.getInstance().updateBook(bi);
            }
        }
    }

    /**
     * Starts the next download before the record lookup, so the queue goes on even when no record
     * exists. arg1 of message 122 carries chapId, where BookDownloadTask puts sourceType.
     */
    public final synchronized void completeEbkTask() {
        //Remove read queue
        BookDownloader.getInstance().removeTask(filePath);
        BookDownloader.getInstance().startNext();

        int isShowToast = 0;
        BookItem bookItem = DBAdapter.getInstance().queryBook(filePath);
        if (bookItem == null) {
            APP.postMessage(120, filePath);
            return;
        } else {
            bookItem.mDownStatus = 0;
            DBAdapter.getInstance().updateBook(bookItem)
            ;
        }
        if (extras.get("notShowToast") instanceof Boolean && (Boolean) extras.get("notShowToast"))
            isShowToast = 1;

        Message msg = new Message();
        msg.what = 122;
        msg.obj = filePath;
        msg.arg1 = chapId;
        msg.arg2 = bookId;

        if (isShowToast == 1) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("notShowToast", true);
            msg.setData(bundle);
        }
        APP.sendMessage(msg);
    }

    /**
     * Add temporary files to the book records of the bookshelf
     */
    @Override
    public void notifyChange() {
        // Only creates a record when none exists for filePath, and leaves an existing record
        // untouched. The placeholder has type 10 and mDownloadResType 1.
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        BookItem item = DBAdapter.getInstance().queryBook(filePath);
        if (item != null) return;
        item = new BookItem();
        item.mFile = filePath;
        item.mName = FILE.getNameNoPostfix(filePath);
        item.mCoverPath = PATH.getCoverJpgPath(filePath);
        item.mBookID = bookId;
        item.mType = 10;
        item.mDownUrl = info.downloadUrl;
        item.mDownStatus = 3;
        item.mDownTotalSize = 0;
        item.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
        item.mDownloadResType = 1;
        if (extras != null) {
            item.mBookFromType = extras.get("bookFromType") instanceof Integer ? (Integer) extras.get("bookFromType") : 0;
            item.mBookLanguage = (extras.get("bookLanguage") instanceof String ? (String) extras.get("bookLanguage") : "");
        }

        DBAdapter.getInstance().insertBook(item);
    }

    public boolean isEbkTask = false;

    public void setEbkTask(boolean isEbkTask) {
        this.isEbkTask = isEbkTask;
    }

    /**
     * Listener result 0 is handled as a failure and 7 as completion; any other result does
     * nothing.
     */
    public final void downloadBookFile() {
        String url = URL.buildUrl(URL.redownload + bookId);
        String tmpPath = filePath + ".tmp";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("u", url);
        map.put("f", filePath + "");
        map.put("b", bookId + "");
        downloader = new HttpChannel();
        downloader.setTag(String.valueOf(chapId));
        downloader.setListener((request, ret, obj) -> {
            if (ret == 0) {
                // A failed book-file fetch also marks the whole chapter task as failed.
                markError();
                notifyWaiters();
                map.put("msg", "net error");
                TechEventTracker.trackErrorWithSearch("network", "download_header_fail", map, "HeaderError");
                return;
            } else if (ret == 7) {

                // The data goes to filePath.tmp and is renamed only at the end, so
                // FILE.isExist(filePath) in markFinished stays false until the whole file is in
                // place.
                boolean isSuccess = FILE.rename(tmpPath, filePath);
                if (!isSuccess) {
                    markError();
                    map.put("msg", "rename fail");
                    TechEventTracker.trackErrorWithSearch("network", "download_header_fail", map, "HeaderError");
                } else if (FILE.getSize(filePath) <= 0) {
                    map.put("msg", "file size error");
                    TechEventTracker.trackErrorWithSearch("network", "download_header_fail", map, "HeaderError");
                }
                notifyWaiters();
            }
        });
        downloader
                .getToFileKeepPartial(url, tmpPath);
    }

}
