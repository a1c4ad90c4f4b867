/*
 * Singleton download manager for books and chapters, built on TaskManager. Each entry point either
 * builds a BookDownloadTask through startRequest or builds a ChapterDownloadTask through
 * enqueueRequest, and registers it under a file path that acts as the task key. The fee-aware
 * entry points first call hasTask for that key and return early if a task exists. Otherwise they
 * register a task and then start or pause it at once when no fee URL is given, or pass the key to
 * FeeManager.requestFee when one is. init rebuilds tasks from book rows with a non-zero
 * downstatus, and every resume here goes through setUrlAndResume, which queues the task while
 * another download is counted as running.
 */
package bi;

import android.database.Cursor;

import listener.ProgressDialogListener;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import zh.DownloadTask;
import zh.TaskManager;
import fee.FeeManager;

public class BookDownloader extends TaskManager {
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_STORY = 1;
    /**
     * Shared instance, built on the first getInstance call.
     */
    public static BookDownloader instance;
    public boolean enabled;

    public static BookDownloader getInstance() {
        if (instance == null) {
            synchronized (BookDownloader.class) {
                if (instance == null) {
                    instance = new BookDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Shows a progress dialog with the opening message and hands it filePathName along with the
     * listener; the listener casts its event parameter to a task key and stops that task.
     */
    public static void openWithTip(String tip, String filePathName) {
        APP.showProgressDialogWithListener(APP.getResources().getString(R.string.opening_tip), new ProgressDialogListener() {
            @Override
            public void onEvent(Object param) {
                BookDownloader.getInstance().stopTask((String) param);
            }
        }, filePathName);
    }

    @Override
    public int getType() {
        return 1;
    }

    // restores the unfinished downloads recorded in the book database
    @Override
    public void init() {
        super.init();
        // Rows with a non-zero downstatus are taken as unfinished; ordering by readlasttime
        // descending registers the most recently read books first.
        Cursor cursor2 = DBAdapter.getInstance().queryBooks("downstatus <> 0", "readlasttime desc", null);
        // A null cursor is handled the same as an empty result: nothing is restored.
        int count = cursor2 != null ? cursor2.getCount() : 0;
        if (count <= 0) {
            if (cursor2 != null) {
                cursor2.close();
            }
            return;
        }
        cursor2.moveToFirst();
        for (int i = 0; i < count; i++) {
            int bookId = cursor2.getInt(cursor2.getColumnIndex("bookid"));
            String url = cursor2.getString(cursor2.getColumnIndex("downurl"));
            String path = cursor2.getString(cursor2.getColumnIndex("path"));
            int downTotalSize = cursor2.getInt(cursor2.getColumnIndex("downtotalsize"));
            // A value of 1 in ext_int2 sends the row down the ebk path below instead of a plain
            // book task.
            int isTaster = cursor2.getInt(cursor2.getColumnIndex("ext_int2"));
            HashMap<String, Object> externInfo = new HashMap<>();
            // Restored tasks always carry getDRMAuth false, and the resource keys are added only
            // when a catalog row exists.
            externInfo.put("getDRMAuth", Boolean.valueOf(false));
            Cursor ctlcursor = null;
            // A failed catalog lookup is logged and only leaves the resource keys out; the task is
            // still registered, and the catalog cursor is closed either way.
            try {
                ctlcursor = DBAdapter.getInstance().queryCatalogItemById(cursor2.getLong(cursor2.getColumnIndex("_id")));
                if (ctlcursor != null && ctlcursor.moveToFirst()) {
                    externInfo.put("resourceName", ctlcursor.getString(ctlcursor.getColumnIndex("resource_name")));
                    externInfo.put("resourceId", Integer.valueOf(ctlcursor.getInt(ctlcursor.getColumnIndex("resource_id"))));
                    externInfo.put("resourceType", Integer.valueOf(ctlcursor.getInt(ctlcursor.getColumnIndex("resource_type"))));
                    externInfo.put("resourceVersion", Integer.valueOf(ctlcursor.getInt(ctlcursor.getColumnIndex("resource_version"))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Util.close(ctlcursor);
            }
            // isTaster rows become ebk tasks built with the chapter 0 file path and are paused
            // under path, so their externInfo is not passed on; all other rows are rebuilt with
            // status 2, the stored total size and externInfo.
            if (isTaster == 1) {
                downloadToPath(bookId, url, PATH.getChapterFilePath(bookId, 0), path);
                pauseTask(path);
            } else {
                startRequest(bookId, url, path, downTotalSize, 2, externInfo);
            }
            cursor2.moveToNext();
        }
        cursor2.close();
    }

    @Override
    public synchronized void setUrlAndResume(String pathName, String newUrl) {
        // With no running download, TaskManager's own resume is used, including newUrl; otherwise
        // a non-empty newUrl is stored on the task and the task is queued rather than resumed
        // directly.
        int taskCount = countDownloading();
        if (taskCount < 1) {
            super.setUrlAndResume(pathName, newUrl);
            return;
        }
        if (newUrl != null && newUrl.length() > 0) {
            setTaskUrl(pathName, newUrl);
        }
        queueTask(pathName);
    }

    @Override
    public synchronized void resumeTask(String pathName) {
        // Passing a null URL keeps the task's current URL, and it makes each resume from this
        // class follow the queueing rule in setUrlAndResume.
        setUrlAndResume(pathName, null);
    }

    /**
     * Drops the task registered under fromPath and registers the given task through putTask.
     */
    public void copyThenRun(String fromPath, String toPath, DownloadTask task) {
        removeTask(fromPath);
        putTask(task);
    }

    /**
     * Registers a BookDownloadTask with status 0 and neither starts nor pauses it, so the caller
     * decides when it runs.
     */
    public String downloadChapter(int bookID, String downloadURL, String filePathName, int fileSize, HashMap<String, Object> extraKeys) {
        return startRequest(bookID, downloadURL, filePathName, fileSize, 0, extraKeys);
    }

    /**
     * Unlike the other fee entry points, an existing task for restPath is resumed if it is not
     * downloading. A new task without a fee URL is touched and resumed at once; with a fee URL it
     * stays as downloadChapter left it, and FeeManager is given the built fee URL with restPath as
     * the key.
     */
    public synchronized String downloadFeeChapter(int bookID, String restPath, int fileSize, String feeUrl, String dlURL, HashMap<String, Object> extraKeys) {
        if (hasTask(restPath)) {
            if (!isDownloading(restPath)) {
                resumeTask(restPath);
            }
            return restPath;
        }
        downloadChapter(bookID, dlURL, restPath, fileSize, extraKeys);
        if (feeUrl == null || feeUrl.length() <= 0) {
            touchTask(restPath);
            resumeTask(restPath);
        } else {
            FeeManager feeManager = FeeManager.getInstance();
            feeManager.requestFee(URL.buildUrl(feeUrl), restPath, 1);
        }
        return restPath;
    }

    /**
     * Same flow as downloadFeeChapter, except that an existing task for restPath is returned
     * untouched.
     */
    public synchronized String downloadFeeAndStart(int bookID, String restPath, int fileSize, String feeUrl, String dlURL, HashMap<String, Object> extraKeys) {
        if (hasTask(restPath)) {
            return restPath;
        }
        downloadChapter(bookID, dlURL, restPath, fileSize, extraKeys);
        if (feeUrl == null || feeUrl.length() <= 0) {
            touchTask(restPath);
            resumeTask(restPath);
        } else {
            FeeManager feeManager = FeeManager.getInstance();
            feeManager.requestFee(URL.buildUrl(feeUrl), restPath, 1);
        }
        return restPath;
    }

    /**
     * Like downloadFeeAndStart, but with no fee URL the new task is paused instead of resumed, so
     * it is registered and held.
     */
    public synchronized String downloadFeeAndPause(int bookID, String restPath, int fileSize, String feeUrl, String dlURL, HashMap<String, Object> extraKeys) {
        if (hasTask(restPath)) {
            return restPath;
        }
        downloadChapter(bookID, dlURL, restPath, fileSize, extraKeys);
        if (feeUrl == null || feeUrl.length() <= 0) {
            touchTask(restPath);
            pauseTask(restPath);
        } else {
            FeeManager feeManager = FeeManager.getInstance();
            feeManager.requestFee(URL.buildUrl(feeUrl), restPath, 1);
        }
        return restPath;
    }

    /**
     * Ebk variant keyed by svrPath: the ChapterDownloadTask receives both paths but is registered
     * under svrPath, so hasTask, touchTask, resumeTask and requestFee all use svrPath.
     */
    public synchronized String downloadEbkAndStart(int bookID, String restPath, String svrPath, String feeUrl, String dlURL) {
        if (hasTask(svrPath)) {
            return svrPath;
        }
        downloadToPath(bookID, dlURL, restPath, svrPath);
        if (feeUrl == null || feeUrl.length() <= 0) {
            touchTask(svrPath);
            resumeTask(svrPath);
        } else {
            FeeManager feeManager = FeeManager.getInstance();
            feeManager.requestFee(URL.buildUrl(feeUrl), svrPath, 1);
        }
        return svrPath;
    }

    /**
     * Ebk variant that passes extraKeys on to the task and pauses it, rather than resuming it,
     * when there is no fee URL.
     */
    public synchronized String downloadFeeWithParams(int bookID, String restPath, String svrPath, String feeUrl, String dlURL, HashMap<String, Object> extraKeys) {
        if (hasTask(svrPath)) {
            return svrPath;
        }
        enqueueRequest(bookID, dlURL, restPath, svrPath, extraKeys);
        if (feeUrl == null || feeUrl.length() <= 0) {
            touchTask(svrPath);
            pauseTask(svrPath);
        } else {
            FeeManager feeManager = FeeManager.getInstance();
            feeManager.requestFee(URL.buildUrl(feeUrl), svrPath, 1);
        }
        return svrPath;
    }

    /**
     * Passes null extraKeys, so the task gets no extras.
     */
    public synchronized String downloadFeeDefault(int bookID, String restPath, String svrPath, String feeUrl, String dlURL) {
        return downloadFeeWithParams(bookID, restPath, svrPath, feeUrl, dlURL, null);
    }

    /**
     * Registers a task with status 2, the same status init uses for restored downloads, and
     * touches it; it is resumed only when manual is true.
     */
    public synchronized String downloadIfAbsent(int bookID, String filePathName, int fileSize, String downurl, boolean manual, HashMap<String, Object> extraKeys) {
        if (hasTask(filePathName)) {
            return filePathName;
        }
        startRequest(bookID, downurl, filePathName, fileSize, 2, extraKeys);
        touchTask(filePathName);
        if (manual) {
            resumeTask(filePathName);
        }
        return filePathName;
    }

    /**
     * Appends the book id and rt=3 before URL.buildUrl; for example, bookID 42 gives
     * URL_ORDER_TMP_INFO followed by 42&rt=3.
     */
    public String buildBookUrl(int bookID) {
        return URL.buildUrl(URL.URL_ORDER_TMP_INFO + bookID + "&rt=" + 3);
    }

    public final String downloadToPath(int bookID, String downloadURL, String ebkRestPath, String ebk3path) {
        return enqueueRequest(bookID, downloadURL, ebkRestPath, ebk3path, null);
    }

    /**
     * Chapter index 0 is passed to init. The task is flagged as ebk, given status 0 after its
     * extras are copied (only when extraKeys is non-null), and registered under ebk3Path, which is
     * also the return value.
     */
    public final String enqueueRequest(int bookID, String downloadURL, String ebkRestPath, String ebk3Path, HashMap<String, Object> extraKeys) {
        ChapterDownloadTask ebkTask = new ChapterDownloadTask();
        ebkTask.init(bookID, 0, downloadURL, ebk3Path, ebkRestPath);
        if (extraKeys != null) {
            ebkTask.putExtras(extraKeys);
        }
        ebkTask.setEbkTask(true);
        ebkTask.info.status = 0;
        addTask(ebk3Path, ebkTask);
        return ebk3Path;
    }

    /**
     * status overrides whatever init set. An Integer openChapterId in extraKeys becomes
     * sourceType, so openChapterId 12 gives sourceType 12; a missing or non-Integer value leaves
     * sourceType as init set it.
     */
    public final String startRequest(int bookID, String downurl, String filePathName, int fileSize, int status, HashMap<String, Object> extraKeys) {
        BookDownloadTask opTask = new BookDownloadTask();
        opTask.init(bookID, downurl, filePathName, fileSize, extraKeys);
        opTask.info.status = status;
        if (!(extraKeys == null || extraKeys.isEmpty())) {
            Object openChapterId = extraKeys.get("openChapterId");
            if (openChapterId instanceof Integer) {
                opTask.sourceType = ((Integer) openChapterId).intValue();
            }
        }
        putTask(opTask);
        return filePathName;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** True when the task of the path has finished downloading (status 4). */
    public synchronized boolean isDownloaded(String filePathName) {
        DownloadTask task = getTask(filePathName);
        return task != null && task.info != null && task.info.status == DownloadTask.STATUS_FINISHED;
    }

    /** True when the finished file itself, not its temporary download, is on disk. */
    public boolean isCompleteFile(String filePathName) {
        return com.torbedor.iReader.tools.FILE.isExist(filePathName);
    }

    /** Deletes what an unfinished download of the book left: its temporary file. */
    public void deletePackage(String filePathName) {
        com.torbedor.iReader.tools.FILE.delete(PATH.getTempPath(filePathName));
    }
}
