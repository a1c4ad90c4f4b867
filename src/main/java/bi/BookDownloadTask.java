/*
 * Downloads a whole book file through the DownloadTask base, keeps the book's database record in
 * step with it and, when the book asks for it, also fetches a DRM token. Completion is tracked
 * with bits: finishMask holds the bits that must be set, and checkAllFinished ORs one in from
 * markFinished for the file and one from the DRM path. When every required bit is set,
 * checkAllFinished removes the task from BookDownloader, marks the record done, sends message 122
 * and starts the next queued task. init must run before the task starts, because it sets the URL,
 * the extras and the DRM bits. The first progress update starts the DRM check and copies resource
 * fields into any existing record, while notifyChange writes the bookshelf record on a background
 * thread.
 */
package bi;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.log.ReaderKeys;
import events.EventHelper;
import em.Base64Codec;
import zh.DownloadTask;
import bi.DrmListener;
import drm.DrmPaths;
import drm.DrmStateHelper;
import model.FileItem;
import report.DownloadStatusReporter;


import java.util.HashMap;

/**
 * Downloads a whole book file and, when the book requires it, its DRM token.
 */
public class BookDownloadTask extends DownloadTask {

    private static final long serialVersionUID = 2719015457600043816L;

    public int bookId; // Book Id
    /**
     * Carried as arg1 of message 122 and inside the open-ready and open-error events; no method of
     * this class assigns it.
     */
    public int sourceType;

    // Bits that must all be set in finishedFlags before the task counts as finished
    public int finishMask;
    public int finishedFlags;//Book download complete and other status records

    /**
     * needDrm stays set, so checkDrmFile still works later; pendingDrm is the one-shot trigger
     * that the first progress update clears.
     */
    public boolean needDrm;
    public boolean pendingDrm;
    /**
     * True when extras resourceType is 1; cleared after the first progress update tries to copy
     * resource fields into an existing record.
     */
    public boolean resourceTypeMatched;

    /**
     * STATE_ONE is the file-download bit and STATE_TWO is the DRM-token bit. STATE_TWO_ALT has the
     * same value as STATE_TWO, so setting either one sets the same bit.
     */
    public static final int STATE_ONE = 0x01;
    public static final int STATE_TWO = 0x02;
    public static final int STATE_TWO_ALT = 0x02;

    /**
     * By default only the file bit is required; init adds the DRM bit when a token must be
     * fetched.
     */
    public BookDownloadTask() {
        finishMask = STATE_ONE;
        this.finishedFlags = 0;
    }

    /**
     * extra must not be null, since it is read directly here; it is also stored with putExtras for
     * the later lookups of resource fields and notShowToast.
     */
    public void init(int bookId, String bookUrl, String downPath, int key, HashMap<String, Object> extra) {
        super.setupWithRange(URL.buildUrl(bookUrl), downPath, key, true);
        putExtras(extra);
        this.bookId = bookId;
        resourceTypeMatched = isResourceOne(extra.get("resourceType"));
        // Only EPUB files that ask for DRM authorization also fetch a DRM token
        if (extra.get("getDRMAuth") != null && 5 == FileItem.getTypeByFileName(downPath)) {
            // Both flags get the same result. For example, bookVersion 2 with getDRMAuth true
            // gives true, so finishMask becomes 0x01 | 0x02 = 0x03 and completion then needs the
            // DRM step as well.
            this.needDrm = pendingDrm = isDrmAuthorized(extra.get("bookVersion"), (Boolean) extra.get("getDRMAuth"));
            if (pendingDrm) {
                finishMask |= STATE_TWO;
            }
        }

    }

    /**
     * Determine whether the book is an authorized book
     */
    public final boolean isDrmAuthorized(Object bookVersion, boolean getDRMObj) {
        if (bookVersion == null)
            return false;
        return ((int) bookVersion) >= 2 && getDRMObj;
    }


    /**
     * True only for a value equal to 1; null gives false.
     */
    public final boolean isResourceOne(Object resourceTypeObj) {
        if (resourceTypeObj == null)
            return false;
        return (int) resourceTypeObj == 1;
    }


    @Override
    public void onProgressUpdated() {
        Message msg = new Message();
        msg.what = 121;
        Bundle bundle = new Bundle();
        bundle.putSerializable("downloadInfo", this.info);
        msg.setData(bundle);
        if (this.info.status == 1) {
            reportReady((float) this.info.percent);
        }
        APP.sendMessage(msg);
        // pendingDrm is cleared before checkDrmFile runs, so the DRM request is made once per init
        // even though this method runs on every progress update.
        if (pendingDrm) {
            pendingDrm = false;
            checkDrmFile();
        }

        // Before the background shelf insert there is no record yet; that insert stores the
        // resource fields itself.
        if (resourceTypeMatched) {
            BookItem bookItem = DBAdapter.getInstance().queryBook(this.info.path, String.valueOf(bookId));
            if (bookItem != null) {
                bookItem.mResourceType = 1;
                // A missing value or one of another type falls back to 0 or an empty string
                // instead of failing a cast.
                bookItem.mResourceId = extras.get("resourceId") instanceof Integer ? (Integer) extras.get("resourceId") : 0;
                bookItem.mResourceName = extras.get("resourceName") instanceof String ? (String) extras.get("resourceName") : "";
                bookItem.mResourceVersion = extras.get("resourceVersion") instanceof Integer ? (Integer) extras.get("resourceVersion") : 0;
                DBAdapter.getInstance().updateMagazineItem(bookItem);
            }
            // Cleared even when no record was found, so this copy is tried only once.
            resourceTypeMatched = false;
        }
    }

    /**
     * If the token file for this book already exists, the DRM bit is marked done at once.
     * Otherwise DRMHelper is asked for authorization, and drmListener sets the bit when that
     * request ends.
     */
    public final void checkDrmFile() {
        if (!needDrm) return;
        if (!FILE.isExist(DrmPaths.getDrmFilePath(bookId))) {
            DRMHelper drmHelper = new DRMHelper();
            drmHelper.setDrmListener(drmListener);
            drmHelper.requestDrmAuth(bookId, false);
        } else {
            checkAllFinished(STATE_TWO);
        }
    }

    /**
     * Both callbacks set STATE_TWO, so a DRM failure never holds back completion; the book can
     * finish without a token file.
     */
    public DrmListener drmListener = new DrmListener() {
        @Override
        public void onError(int errorCode, String status) {
            checkAllFinished(STATE_TWO);
        }

        @Override
        public void onSuccess(final String token) {
            try {
                BookItem bookItem = DBAdapter.getInstance().queryBook(info.path);
                // If the record lookup or the decoding throws, the exception is only printed:
                // nothing is written, but the bit is still set below.
                byte[] bytesDecrypt = Base64Codec.decode(token);
                bookItem.mDRMToken = token;
                DBAdapter.getInstance().updateBook(bookItem);
                // The database keeps the token as received, while the decoded bytes go to the
                // per-book DRM file path.
                FILE.writeFile(bytesDecrypt, DrmPaths.getDrmFilePath(bookId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkAllFinished(STATE_TWO);
        }
    };

    @Override
    public void markFinished() {
        ReadModelFunKt.traceReadEvent("request_chapter_file_ok", "" + bookId, null);
        //Status 1 represents completion
        checkAllFinished(STATE_ONE);
        EventOpenBookInfoReady eventOpenBookInfoReady = new EventOpenBookInfoReady(info.path, sourceType);
        eventOpenBookInfoReady.setBookId(bookId);
        EventHelper.post(eventOpenBookInfoReady);
    }

    @Override
    public void stop() {
        super.stop();
        Message msg = Message.obtain();
        msg.what = 226;
        APP.sendMessage(msg);
        reportFinished();
        BookDownloader.getInstance().startNext();
    }

    @Override
    public void notifyChange() {
        APP.runOnBackground(() -> addToBookshelf());
    }

    @Override
    public void markError() {
        //Failed book
        ReadModelFunKt.traceReadFailEvent("request_chapter_file_fail", "" + bookId, null, "0", "0", "error_" + info.downloadUrl);
        stop();
        reportError();
        APP.postMessage(124, info.path);
        APP.postMessage(120, info.path);
        EventHelper.post(new EventOpenBookInfoError(bookId + "", sourceType));
    }

    @Override
    public void cancel() {
        super.cancel();
        reportCancel();
        //If the task is aborted, the database information cache is cleared.
        DBAdapter.getInstance().deleteBook(info.path);
        EventHelper.post(new EventOpenBookInfoError(bookId + "", sourceType));
    }

    @Override
    public void resume() {
        reportStart();
        Message msg = Message.obtain();
        msg.what = 224;
        Bundle bundle = new Bundle();
        bundle.putSerializable("downloadInfo", this.info);
        msg.setData(bundle);
        if (this.info.status == 1) {
            reportReady((float) this.info.percent);
        }
        APP.sendMessage(msg);

        ReadModelFunKt.traceReadEvent("request_chapter_file_start", "" + bookId, null);
        super.resume();
        onProgressUpdated();
    }

    //Add to My Bookshelf
    private void addToBookshelf() {
        int cnt;
        HashMap<String, Object> exts = extras;
        String oldFile = info.path;

        BookItem item = DBAdapter.getInstance().queryBook(info.path, String.valueOf(bookId));
        if (item == null) {
            cnt = 0;
            item = new BookItem();
            // Without a login, mAddToShelf is 1, which later suppresses the success toast, because
            // the toast needs mAddToShelf 0.
            if (!APP.isLoggedIn()) {
                item.mAddToShelf = 1;
            }
            item.mFile = info.path;
        } else {
            cnt = 1;
            // When the stored record points at another file, the task is re-keyed: it is removed
            // under the old path, info.path is switched to the stored file, and the task is put
            // and resumed under that path.
            if (!item.mFile.equals(oldFile)) {
                //Remove the task of the old file
                BookDownloader.getInstance().removeTask(info.path);
                //Change it to the final file
                info.path = item.mFile;
                //Repost to the download queue
                BookDownloader.getInstance().putTask(this);
                BookDownloader.getInstance().resumeTask(info.path);
            }
        }
        item.mName = FILE.getNameNoPostfix(info.path);
        item.mCoverPath = PATH.getCoverJpgPath(info.path);
        item.mBookID = bookId;
        item.mDownUrl = info.downloadUrl;
        item.mReadTime = System.currentTimeMillis();
        // Type 5 for an .epub extension, 9 for anything else.
        item.mType = "epub".equalsIgnoreCase(FILE.getExt(item.mFile)) ? 5 : 9;
        // Status 3 while the download runs; checkAllFinished sets it to 0 once all required bits
        // are set.
        item.mDownStatus = 3;
        item.mDownTotalSize = 0;
        if (exts != null) {
            item.mResourceId = exts.get("resourceId") instanceof Integer ? (Integer) exts.get("resourceId") : 0;
            item.mResourceName = (exts.get("resourceName") instanceof String ? (String) exts.get("resourceName") : "");
            item.mResourceType = exts.get("resourceType") instanceof Integer ? (Integer) exts.get("resourceType") : 0;
            item.mResourceVersion = exts.get("resourceVersion") instanceof Integer ? (Integer) exts.get("resourceVersion") : 0;
            item.mBookFromType = exts.get("bookFromType") instanceof Integer ? (Integer) exts.get("bookFromType") : 0;
            item.mBookLanguage = exts.get("bookLanguage") instanceof String ? (String) exts.get("bookLanguage") : "";
        }

        long ret = 0;
        if (cnt != 0)
            ret = DBAdapter.getInstance().updateBook(item);
        else {
            // New records go into the shelf class currently selected in the general config.
            item.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            ret = DBAdapter.getInstance().insertBook(item);
        }
        // A negative ret from the insert or update skips the toast.
        if (ret >= 0 && item.mAddToShelf == 0) {
            // The toast, its log line and feature task 27 are all skipped when notShowToast is a
            // Boolean true.
            if (!(exts.get("notShowToast") instanceof Boolean && (Boolean) exts.get("notShowToast"))) {
                APP.showToast(item.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                ReaderKeys.log("toast2Log", item.mName + APP.getResources().getString(R.string.add_bookshelf_succ));
                TaskMgr.getInstance().addFeatureTask(27);
            }
        }


    }

    @Override
    public void onSizeKnown() {//Modify database information
        BookItem item = DBAdapter.getInstance().queryBook(info.path);
        if (item == null) {
            LOG.E("ebk3", "onFileTotalSize db error");
            return;
        }
        item.mDownTotalSize = info.totalSize;
        LOG.I("onFileTotalSize:", "onFileTotalSize:" + item.mDownTotalSize);
        DBAdapter.getInstance().updateBook(item);
    }

    @Override
    public void markWaiting() {
        LOG.I("ebk3", "waiting");
        super.markWaiting();
        reportWaiting();
    }

    /**
     * Synchronized, so calls from markFinished and the DRM listener update finishedFlags one at a
     * time. Example: with finishMask 0x03, markFinished gives flags 0x01 and nothing else happens;
     * the DRM step then gives 0x03, which equals the mask, so the block runs. A repeated call
     * after that runs the block again.
     */
    public final synchronized void checkAllFinished(int doneState) {
        finishedFlags |= doneState;
        if ((finishedFlags & finishMask) == finishMask) {
            //Remove read queue
            BookDownloader.getInstance().removeTask(info.path);
            int isShowToast = 0;
            BookItem bookItem = DBAdapter.getInstance().queryBook(info.path);
            // With no record it reports an error, posts message 120 and returns before startNext,
            // so no next task is started from here.
            if (bookItem == null) {
                reportError();
                APP.postMessage(120, info.path);
                return;
            } else {
                bookItem.mDownStatus = 0;
                DBAdapter.getInstance().updateBook(bookItem);
                reportIdle();
            }
            // notShowToast true adds a flag bundle to message 122 and skips message 123.
            if (extras.get("notShowToast") instanceof Boolean && (Boolean) extras.get("notShowToast"))
                isShowToast = 1;

            Message msg = new Message();
            msg.what = 122;
            msg.obj = info.path;
            msg.arg1 = sourceType;
            msg.arg2 = bookId;
            if (isShowToast == 1) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("notShowToast", true);
                msg.setData(bundle);
            }
            APP.sendMessage(msg);
            if (isShowToast == 0)
                APP.postMessage(123, info.path);
            BookDownloader.getInstance().startNext();
            DrmStateHelper.onBookDownloaded(bookId, 1, true);
        }
    }

    /**
     * The report methods send these codes with the current percent: start 0, ready 1, finished 2,
     * waiting 3, idle 4, error -1, cancel -2.
     */
    public final void reportStart() {
        DownloadStatusReporter.report(bookId, 0, (float) info.percent);
    }

    public final void reportReady(float percent) {
        DownloadStatusReporter.report(bookId, 1, (float) info.percent);
    }

    public final void reportFinished() {
        DownloadStatusReporter.report(bookId, 2, (float) info.percent);
    }

    public final void reportCancel() {
        DownloadStatusReporter.report(bookId, -2, (float) info.percent);
    }

    public final void reportError() {
        DownloadStatusReporter.report(bookId, -1, (float) info.percent);
    }

    public final void reportWaiting() {
        DownloadStatusReporter.report(bookId, 3, (float) info.percent);
    }

    public final void reportIdle() {
        DownloadStatusReporter.report(bookId, 4, (float) info.percent);
    }

}
