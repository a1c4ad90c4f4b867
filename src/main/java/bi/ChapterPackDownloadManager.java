/*
 * Downloads a book's chapters as zip packs and unpacks each entry into a per-chapter file. A
 * request stores a BookChapterInfo in tasks keyed by book path: requestDownload does so after a
 * purchase lookup, and requestPackDownload after an optional order call. startDownload then makes
 * a fresh ChapterPackTask the currentTask, which fetches one pack starting at curChapId. When the
 * pack arrives, markFinished unzips it, records the downloaded range, and then either starts the
 * next pack or ends the book by cancelling its entry and informing the listener. An entry in tasks
 * blocks a second request for the same book.
 */
package bi;

import ak.BookDownloadApi;
import listener.ProgressDialogListener;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.DownloadPurchasedBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import chapter.ChapterChecker;
import chapterrecord.ChapterRecord;
import zh.DownloadTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class ChapterPackDownloadManager {
    public static ChapterPackDownloadManager instance;
    /**
     * Receives a book path each time a pack of that book finishes, whether or not unzipping
     * worked; isFinished reads it, and a path can appear more than once.
     */
    public ArrayList<String> finishedBooks;
    /**
     * Told of progress after each successfully unpacked pack; may be null.
     */
    public AppLog listener;
    /**
     * Pack task most recently created by startDownload; cancelTask matches its book path.
     */
    public ChapterPackTask currentTask;
    /**
     * Book path to download state, in insertion order; an entry exists from createInfo until the
     * request fails, is cancelled or completes.
     */
    public LinkedHashMap<String, BookChapterInfo> tasks;

    /**
     * Purchase lookup most recently started by requestDownload.
     */
    public Call<Result<DownloadPurchasedBean>> purchaseCall;

    /** Set when a fee page opens, so the packs are asked for again once the order is paid. */
    public boolean needRefresh;

    public class ChapterPackTask extends DownloadTask {
        private static final long serialVersionUID = -2579283076352520629L;
        /**
         * Set when the pack holds an end entry or a chapter at or past maxChapId; once set, later
         * entries do not clear it.
         */
        public boolean hasEnd = false;
        public BookChapterInfo info;
        /**
         * Set by cancel, so markFinished ends the book after unzipping instead of requesting the
         * next pack.
         */
        public boolean cancelled;
        /**
         * Outcome of the last unzip for markFinished; transient, so it is not serialized with the
         * task.
         */
        private transient boolean unzipFailed;

        public ChapterPackTask(BookChapterInfo bcInfo) {
            this.info = bcInfo;
            this.cancelled = false;
        }

        /**
         * Returns true only when the whole archive was read without error and at least one chapter
         * entry was handled, so an archive holding only end returns false. Each chapter entry adds
         * one to downloadedChapterCount.
         */
        public final boolean unzipChapters(String zipPath, String targetDir, int bookID) {
            boolean success;
            boolean ok = false;
            byte[] buffer = new byte[4096];
            int maxChapId = this.info.curChapId;
            InputStream fis = null;
            ZipInputStream zis = null;
            try {
                File file = new File(zipPath);
                fis = new FileInputStream(file);
                zis = new ZipInputStream(fis);
                while (true) {
                    ZipEntry ze = zis.getNextEntry();
                    if (ze == null) {
                        success = true;
                        break;
                    }
                    String fileName = ze.getName();
                    // an entry named "end" marks the last pack of the book
                    if (fileName.equalsIgnoreCase("end")) {
                        this.hasEnd = true;
                        continue;
                    }
                    if (!targetDir.endsWith("/")) {
                        targetDir = targetDir + File.separator;
                    }
                    // entries are named "<bookId>_<chapterId>.cap"
                    String[] keys = fileName.split("_");
                    int id1 = Integer.parseInt(keys[0]);
                    // For example, 1234_57.cap gives id1 1234 and id2 57; a name that does not fit
                    // this pattern throws, and the outer catch turns that into failure.
                    int id2 = Integer.parseInt(keys[1].substring(0, keys[1].indexOf(".cap")));
                    // Once hasEnd is true it is not recomputed; otherwise a chapter id at or past
                    // maxChapId marks the end.
                    if (!this.hasEnd) {
                        boolean reachedMax;
                        if (id2 >= this.info.maxChapId) {
                            reachedMax = true;
                        } else {
                            reachedMax = false;
                        }
                        this.hasEnd = reachedMax;
                    }
                    if (id2 > maxChapId) {
                        maxChapId = id2;
                    }
                    this.info.downloadedChapterCount++;
                    // Each chapter is stored under index id2 - 1 of book id1, so chapter 57 goes
                    // to index 56.
                    String filePath = PATH.getChapterFilePath(id1, id2 - 1);
                    File newFile = null;
                    FileOutputStream fos = null;
                    try {
                        newFile = new File(filePath);
                        if (ze.isDirectory()) {
                            if (!newFile.exists()) {
                                newFile.mkdirs();
                            }
                        } else {
                            // Parent directories are created only when the file is absent;
                            // createNewFile leaves an existing file in place, and FileOutputStream
                            // then truncates it.
                            if (!newFile.exists()) {
                                newFile.getParentFile().mkdirs();
                            }
                            newFile.createNewFile();
                            fos = new FileOutputStream(newFile);
                            while (true) {
                                // read returns -1 at the end of the current entry, not at the end
                                // of the archive.
                                int len = zis.read(buffer, 0, 4096);
                                if (len == -1) {
                                    break;
                                }
                                fos.write(buffer, 0, len);
                            }
                            fos.close();
                        }
                        ok = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Util.close(fos);
                        if (newFile != null && newFile.exists()) {
                            newFile.delete();
                        }
                        success = false;
                        break;
                    }
                }
                zis.close();
                fis.close();
            } catch (Exception e2) {
                e2.printStackTrace();
                success = false;
                Util.close(zis);
                Util.close(fis);
            }
            // If no entry exceeded curChapId, maxChapId is lowered to it; otherwise curChapId
            // moves to the highest id seen. For example, curChapId 10 with entries up to 25 gives
            // curChapId 25.
            if (this.info.curChapId == maxChapId) {
                this.info.maxChapId = maxChapId;
            } else {
                this.info.curChapId = maxChapId;
            }
            this.unzipFailed = !success;
            if (success && ok) {
                return true;
            }
            return false;
        }

        @Override
        public void cancel() {
            this.cancelled = true;
            super.cancel();
        }

        @Override
        public void markFinished() {
            int startChapId = this.info.curChapId;
            // Remembers the starting chapter before unzipping, because unzipChapters moves
            // curChapId forward.
            boolean unzipOK = unzipChapters(super.info.path, PATH.getSdChapDir(), this.info.bookId);
            ChapterPackDownloadManager.this.finishedBooks.add(this.info.bookPath);
            if (!unzipOK) {
                // A pack that failed to unzip, or held no chapters, is deleted.
                FILE.delete(super.info.path);
            }
            // Cancellation and unzip failure both end the book's download; only failure shows a
            // toast.
            if (this.cancelled) {
                ChapterPackDownloadManager.this.cancelTask(this.info.bookPath);
                return;
            }
            if (this.unzipFailed) {
                ChapterPackDownloadManager.this.cancelTask(this.info.bookPath);
                APP.showToast(APP.getResources().getString(R.string.download_fail));
                return;
            }
            // Advances curChapId while ChapterChecker says the chapter need not be fetched,
            // stopping at the first chapter that does; the next pack starts there.
            while (!ChapterChecker.needsChapterFetchFromFile(this.info.bookPath, this.info.curChapId)) {
                this.info.curChapId++;
            }
            // Records startChapId + 1 through the new curChapId as downloaded; a pack started at
            // 10 that advanced to 25 saves 11 to 25.
            ChapterRecord.saveDownloaded(this.info.bookId, startChapId + 1, this.info.curChapId);
            // The book is done once an end marker was seen or curChapId reached maxChapId: its
            // entry is cancelled, the listener gets true, and no further pack is requested.
            if (this.hasEnd || this.info.curChapId >= this.info.maxChapId) {
                ChapterPackDownloadManager.this.cancelTask(this.info.bookPath);
                if (ChapterPackDownloadManager.this.listener != null) {
                    ChapterPackDownloadManager.this.listener.onDownloadProgress(this.info, true);
                    return;
                }
                return;
            }
            if (ChapterPackDownloadManager.this.listener != null) {
                ChapterPackDownloadManager.this.listener.onDownloadProgress(this.info, false);
            }
            // Reuses the same info, so the next pack request starts from the advanced curChapId.
            ChapterPackDownloadManager.this.startDownload(this.info);
        }

        /**
         * An error on any pack ends the whole book's download, not just the current pack.
         */
        @Override
        public void markError() {
            super.markError();
            ChapterPackDownloadManager.getInstance().cancelTask(this.info.bookPath);
            APP.showToast(APP.getResources().getString(R.string.download_fail));
        }
    }

    public ChapterPackDownloadManager() {
        this.tasks = new LinkedHashMap<>();
        this.finishedBooks = new ArrayList<>();
    }

    public static ChapterPackDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ChapterPackDownloadManager.class) {
                if (instance == null) {
                    instance = new ChapterPackDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Invoked through the progress dialog's listener; drops the pending request for the book, and
     * res is not consulted.
     */
    private void onFeeInfo(BookChapterInfo info, Object res) {
        cancelTask(info.bookPath);
    }

    public synchronized void setListener(AppLog listener) {
        this.listener = listener;
    }

    /**
     * True from createInfo until the entry is removed, including while the purchase lookup is
     * still pending.
     */
    public boolean isTaskRunning(String bookpath) {
        return this.tasks.containsKey(bookpath);
    }

    /**
     * A request for a book already in tasks only shows a toast. Otherwise the info is stored with
     * maxChapId 0 and an empty URL, which handlePurchase fills in from the lookup.
     */
    public synchronized void requestDownload(int bookID, int startChapterId, String bookpath, int count) {
        if (this.tasks.containsKey(bookpath)) {
            APP.showToast(APP.getResources().getString(R.string.chap_download_ing));
            return;
        }
        // No entry exists for bookpath at this point, but currentTask may still belong to this
        // book and is cancelled if so.
        cancelTask(bookpath);
        final BookChapterInfo info = createInfo(bookID, bookpath, startChapterId, 0, 0, "");
        APP.showProgressDialogWithListener(APP.getResources().getString(R.string.chap_download_fee_infor), new ProgressDialogListener() {
            @Override
            public void onEvent(Object param) {
                ChapterPackDownloadManager.this.onFeeInfo(info, param);
            }
        }, bookpath);
        this.purchaseCall = new BookDownloadApi().getPurchasedBook(String.valueOf(info.bookId));
        // Asynchronous lookup: a failure cancels the book's request; a missing or not-ok body
        // removes the entry; otherwise handlePurchase decides whether to start.
        this.purchaseCall.enqueue(new Callback<Result<DownloadPurchasedBean>>() {
            @Override
            public void onFailure(Call<Result<DownloadPurchasedBean>> call, Throwable t) {
                ChapterPackDownloadManager.this.cancelTask(info.bookPath);
                APP.hideProgressDialog();
                APP.showToast(APP.getResources().getString(R.string.tip_net_error));
            }

            @Override
            public void onResponse(Call<Result<DownloadPurchasedBean>> call, Response<Result<DownloadPurchasedBean>> response) {
                APP.hideProgressDialog();
                Result<DownloadPurchasedBean> res = response.body();
                if (res == null || !res.isOk()) {
                    ChapterPackDownloadManager.this.tasks.remove(info.bookPath);
                    APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));
                    return;
                }
                ChapterPackDownloadManager.this.handlePurchase((DownloadPurchasedBean) res.body, info);
            }
        });
    }

    /**
     * startChapId and curChapId both begin at startChapterId. Storing the info in tasks here is
     * what marks the book busy, so each failure path must remove the entry again.
     */
    public final BookChapterInfo createInfo(int bookID, String bookpath, int startChapterId, int maxChapId, int downloadCount, String downloadURL) {
        BookChapterInfo info = new BookChapterInfo();
        info.bookId = bookID;
        info.bookPath = bookpath;
        info.downloadCount = downloadCount;
        info.downloadUrl = downloadURL;
        info.maxChapId = maxChapId;
        info.startChapId = startChapterId;
        info.curChapId = startChapterId;
        this.tasks.put(bookpath, info);
        return info;
    }

    /**
     * currentTask is cancelled only when it serves bookPath; the map entry for bookPath is
     * removed.
     */
    public synchronized void cancelTask(String bookPath) {
        if (this.currentTask != null && TextUtils.equals(this.currentTask.info.bookPath, bookPath)) {
            this.currentTask.cancel();
        }
        this.tasks.remove(bookPath);
        if (this.currentTask != null && TextUtils.equals(this.currentTask.info.bookPath, bookPath)) {
            this.currentTask.cancel();
        }
    }

    /**
     * Each pack is saved as the cache directory plus bookId.pack, and any earlier file there is
     * deleted first. The URL adds startChapID set to curChapId, so curChapId 25 requests packs
     * from chapter 25.
     */
    public final void startDownload(BookChapterInfo info) {
        this.currentTask = new ChapterPackTask(info);
        String path = PATH.getCacheDir() + info.bookId + ".pack";
        FILE.delete(path);
        this.currentTask.initTask(URL.buildUrl(info.downloadUrl + "&startChapID=" + info.curChapId), path, 0, true);
        this.currentTask.resume();
    }

    /**
     * A parse error, a start at or past max_chapter_id, or type 0 all fail the same way: the entry
     * is removed and a purchase-failure toast is shown. For example, startChapId 30 with max 30
     * fails, while startChapId 10 with max 30 and type 1 starts the download.
     */
    public final void handlePurchase(DownloadPurchasedBean data, BookChapterInfo info) {
        if (data != null) {
            try {
                int chapId = Integer.parseInt(data.max_chapter_id);
                int type = Integer.parseInt(data.type);
                String url = data.download_url;
                int count = Integer.parseInt(data.download_count);
                info.maxChapId = chapId;
                info.downloadUrl = url;
                info.downloadCount = count;
                if (info.startChapId >= chapId || type == 0) {
                    throw new Exception();
                }
                startDownload(info);
            } catch (Exception e) {
                this.tasks.remove(info.bookPath);
                APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));
            }
        } else {
            this.tasks.remove(info.bookPath);
            APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));
        }
    }

    /**
     * True once any pack of the book has finished, including a pack whose unzip failed.
     */
    public boolean isFinished(String bookpath) {
        return this.finishedBooks.contains(bookpath);
    }

    /**
     * Downloads chapters startChapterId to endChapterId of the book at bookPath in packs from
     * batchUrl. With an orderUrl the chapters (price) are ordered first, and the packs follow once
     * the order is accepted.
     */
    public synchronized void requestPackDownload(int bookId, String price, int startChapterId, int endChapterId,
            String orderUrl, String batchUrl, String bookPath) {
        if (this.tasks.containsKey(bookPath)) {
            APP.showToast(APP.getResources().getString(R.string.chap_download_ing));
            return;
        }
        // endChapterId becomes maxChapId and batchUrl becomes the download URL.
        final BookChapterInfo info = createInfo(bookId, bookPath, startChapterId, endChapterId, 0, batchUrl);
        if (TextUtils.isEmpty(orderUrl)) {
            startDownload(info);
            return;
        }
        // Any successful order response starts the packs; a failure frees the book's entry so it
        // can be requested again.
        RequestUtil.getJson(URL.buildUrl(orderUrl), new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                startDownload(info);
            }

            @Override
            public void onFailure(Object err) {
                ChapterPackDownloadManager.this.tasks.remove(info.bookPath);
                APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));
            }
        });
    }

    /** Stops the packs of a deleted book. */
    public void removeBook(String bookPath) {
        cancelTask(bookPath);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Stores suspended as needRefresh and does nothing else.
     */
    public void setSuspended(boolean suspended) {
        setNeedRefresh(suspended);
    }
}
