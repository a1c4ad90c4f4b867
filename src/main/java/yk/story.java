/*
 * Turns JSON command payloads into book and comic downloads or book opens, and reports download
 * progress back into a CustomWebView as JavaScript calls. The entries download, downloadWholeBook
 * and batchDownload read DownloadInfo, an optional or required Charging object and an optional
 * bookCatalog, pass the file name through bookFilePath, and then do one of three things: open a
 * file that already exists, queue a BookDownloader or BookOpener task, or, for a DownloadInfo Type
 * 1 book already on disk, hand off to confirmRedownload. confirmRedownload asks the user, deletes
 * the old file and queues it again. Those three entries each switch BookDownloader off first, and
 * in this file only the free branch of confirmRedownload switches it back on. Errors are caught
 * inside each entry; only downloadChapterPack reports failure, through its boolean result.
 */
package yk;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import bi.BookDownloader;
import bi.BookOpener;
import bi.ChapterPackDownloadManager;
import bi.ChapterCacheManager;
import chapter.ChapterChecker;


import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.backup.BookOrderInfo;
import app.backup.LocalOrderRecord;

import org.json.JSONArray;
import org.json.JSONObject;

import ph.CartoonBookHelper;

import qh.DownloadManager;
import qh.PageLoader;
import webdownload.WebDownloadHelper;

public class story {
    /**
     * Builds the absolute path for a server-supplied file name under PATH.getBookDir() and throws
     * IOException when the name would resolve outside that directory. Every caller runs it before
     * touching the file, so a bad name ends in the caller's catch and nothing is written or
     * deleted.
     */
    private static String bookFilePath(String fileName) throws IOException {
        // Callers pass only the file name. The directory prefix always comes from here, so a name
        // cannot choose a different base directory.
        String base = PATH.getBookDir();
        String path = base + fileName;
        // When base ends with a separator, base + "_" names an entry inside the directory. The
        // parent of its canonical form is then the directory's own canonical path, and this works
        // even if neither the entry nor the directory exists yet.
        File baseDir = new File(base + "_").getCanonicalFile().getParentFile();
        // A null parent means the canonical file sits at the filesystem root, so the root
        // separator becomes the allowed prefix.
        String prefix = baseDir == null ? File.separator : baseDir.getPath();
        // The trailing separator stops a sibling directory from matching by prefix. For example,
        // "/sd/books2/x.epub" would start with "/sd/books" but does not start with "/sd/books/".
        if (!prefix.endsWith(File.separator)) {
            prefix += File.separator;
        }
        // Canonicalising resolves ".." and symlinks. With base "/sd/books/" and name "../a.epub",
        // the path becomes "/sd/a.epub", which fails the prefix test and throws.
        if (!new File(path).getCanonicalPath().startsWith(prefix)) {
            throw new IOException("invalid file name: " + fileName);
        }
        // The non-canonical base + fileName is returned. The check only accepts or rejects it and
        // does not rewrite it.
        return path;
    }

    /**
     * Hands every command except the one for the book currently shown to WebDownloadHelper.readingDownloadHandler. A missing
     * "commands" array or "Data" entry throws and ends the whole loop in the catch.
     */
    public void IReader(JSONObject jsonData) {
        try {
            JSONArray jsonArray = jsonData.optJSONArray("commands");
            // optString yields "" when currentBookId is absent. In that case a command is skipped
            // only if its FileId also reads as "".
            String currentBookId = jsonData.optString("currentBookId");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // A non-object array element gives a null object here, and the next line then
                // throws. Commands already handed off stay queued, and later ones are not
                // processed.
                JSONObject obj = object.optJSONObject("Data");

                JSONObject downloadInfo = obj.optJSONObject("DownloadInfo");
                // A numeric FileId is read through optString, so it is compared in its string
                // form, such as "1024".
                String bookID = downloadInfo.optString("FileId");

                if (!currentBookId.equals(bookID)) {
                    // Every forwarded command gets the same false/true flag pair, whatever its
                    // contents.
                    WebDownloadHelper.readingDownloadHandler.download(obj, false, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * synchronized serialises only calls made on this story instance.
     * WebDownloadHelper.lastProgressTime is static, so callers on other instances still share the
     * throttle without this lock.
     */
    public synchronized void handleDownloadCallback(CustomWebView mWebView, String action, Bundle b) {
        /** 判断WebView  */
        int id = b.getInt("bookid", 0);
        // getInt falls back to 0 when "bookid" is missing, so a zero id is treated as having no
        // book to report on.
        if (id == 0) {
            return;
        }
        String url = action;
        if (pm.StringUtil.isNullWord(url)) {
            return;
        }
        // A null or not-ready WebView receives nothing, and the status is not queued for later.
        if (mWebView == null || !mWebView.isReady()) {
            return;
        }
        // Each fixed action maps to one status string. For id 42, Cancel loads
        // "javascript:download_book_status(42,'{"status":"download_cancel"}')". Actions outside
        // this list fall through and nothing is sent.
        if (url.equals("com.torbedor.iReader.download.Cancel")) {
            String strJs = "javascript:download_book_status(" + id + ",'{\"status\":\"download_cancel\"}')";
            mWebView.loadUrl(strJs);
        } else if (url.equals("com.torbedor.iReader.download.Wait")) {
            String strJs = "javascript:download_book_status(" + id + ",'{\"status\":\"download_wait\"}')";
            mWebView.loadUrl(strJs);
        } else if (url.equals("com.torbedor.iReader.download.Start")) {
            String strJs = "javascript:download_book_status(" + id + ",'{\"status\":\"download_start\"}')";
            mWebView.loadUrl(strJs);
        } else if (url.equals("com.torbedor.iReader.download.Pause")) {
            String strJs = "javascript:download_book_status(" + id + ",'{\"status\":\"download_pause\"}')";
            mWebView.loadUrl(strJs);
        } else if (url.equals("com.torbedor.iReader.download.Error")) {
            String strJs = "javascript:download_book_status(" + id + ",'{\"status\":\"download_error\"}')";
            mWebView.loadUrl(strJs);
        } else if (url.equals("com.torbedor.iReader.download.Finish")) {
            String strJs = "javascript:download_book_status(" + id + ",'{\"status\":\"download_finish\"}')";
            mWebView.loadUrl(strJs);
        } else if (url.equals("com.torbedor.iReader.download.Change")) {
            // Progress arrives as a float under "percent" and defaults to 0 when absent.
            float value = b.getFloat("percent", 0);
            JSONObject json = new JSONObject();
            try {
                json.put("status", "download_change");
                // The percent is sent as a string, so 37.5f becomes "data":"37.5" inside the JSON
                // passed to the page.
                json.put("data", String.valueOf(value));
            } catch (Exception e) {
                return;
            }
            long currentTime = SystemClock.uptimeMillis();
            // The throttle allows at most one progress call per 500 ms across all callers sharing
            // lastProgressTime. With the last send at 1000, an update at 1400 is dropped and one
            // at 1501 is sent. Dropped updates are not replayed, so only the status actions are
            // certain to reach the page.
            if (currentTime > WebDownloadHelper.lastProgressTime + 500) {
                WebDownloadHelper.lastProgressTime = currentTime;
                String strJs = "javascript:download_book_status(" + id + ",'" + json.toString() + "')";
                mWebView.loadUrl(strJs);
            }
        }
        return;
    }

    public void openCartoonChapterList(JSONObject jsonData) {
        try {
            // BookId is required; a missing key throws and ends the call in the catch before
            // anything opens.
            String bookID = jsonData.getString("BookId");
            String bookName = jsonData.optString("BookName", "");
            BookItem item = CartoonBookHelper.findBookById(bookID);

            int pos = 0;
            // Without a shelf record, or with a blank saved position, the chapter list opens at
            // position 0.
            if (item != null && !pm.StringUtil.isBlank(item.mReadPosition)) {
                int[] positions = CartoonBookHelper.parseOpenPosition(item.mReadPosition);
                // Only the first value of the parsed read position is used here, as the position
                // to open the list at.
                pos = positions[0];
            }
            CartoonBookHelper.openChapterList(bookID, pos, bookName);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    public void mynovel(JSONObject jsonData) {
        // While BookOrderInfo holds a book id, the payload goes to it for parsing and no download
        // starts. Otherwise it is a plain, non-online, non-forced download().
        if (BookOrderInfo.getInstance().hasBookId()) {
            BookOrderInfo.getInstance().parse(jsonData);
        } else {
            download(jsonData, false, false);
        }
    }

    public void readOnline(JSONObject jsonData) {
        // online=true makes download() open a book file that already exists instead of asking
        // about a re-download.
        download(jsonData, true, false);
    }


    public void batchDownload(final JSONObject jsonData) {
        try {
            JSONObject downloadInfo;
            final int bookID;
            int version;
            boolean getDrmAuth;
            final String path;
            String feeURL = "";
            String downloadURL;

            // The downloader stays disabled for the rest of this request. Only the free
            // re-download confirmation in confirmRedownload() enables it again.
            BookDownloader downloader = BookDownloader.getInstance();
            downloader.setEnabled(false);
            // DownloadInfo is required; without it the call throws after the downloader has
            // already been switched off.
            downloadInfo = jsonData.getJSONObject("DownloadInfo");
            JSONObject jsonCharging = jsonData.optJSONObject("Charging");

            // bookCatalog is optional. Missing values stay 0 or "" and still go into the extras
            // map unchanged.
            JSONObject jcatalog = jsonData.optJSONObject("bookCatalog");
            int type = 0;
            int reaTypeId = 0;
            String reaName = "";
            int reaVer = 0;
            if (jcatalog != null) {
                JSONObject jbody = jcatalog.optJSONObject("data");
                type = jcatalog.optInt("type");
                if (jbody != null) {
                    reaName = jbody.optString("genreName");
                    reaTypeId = jbody.optInt("genreId");
                    reaVer = jbody.optInt("orderId");
                }
            }

            // Type must be present, though in this method it does not choose a branch.
            int typeDownload = downloadInfo.getInt("Type");
            version = downloadInfo.optInt("Version");
            // getDrmAuth defaults to true when the key is absent.
            getDrmAuth = downloadInfo.optBoolean("getDrmAuth", true);
            bookID = downloadInfo.getInt("FileId");
            // An invalid file name throws here, before any file check or download.
            path = bookFilePath(downloadInfo.getString("FileName"));
            downloadURL = downloadInfo.getString("DownloadUrl");

            if (typeDownload == 2) {
                if (downloadInfo.has("ChapterId")) {
                    downloadInfo.getInt("ChapterId");
                }
            }
            // Price is compared as text, so only exactly "0" counts as free. "0.00" still requires
            // Charging.OrderUrl, and a missing OrderUrl throws.
            String price = jsonCharging == null ? "0" : jsonCharging.getString("Price");
            if (!price.equals("0")) {
                feeURL = jsonCharging.getString("OrderUrl");
            }

            // A finished, complete download only has its task record removed here; the file is not
            // opened.
            if (downloader.isDownloaded(path) && downloader.isCompleteFile(path)) {
                downloader.removeTask(path);
            } else if (FILE.isExist(path)) {
                // When APP.canOpenBook refuses the path, the call ends silently, with no toast.
                if (!APP.canOpenBook(path))
                    return;
                APP.prepareOpenBook(path, 3);
                BookOpener.sendOpenBookByParam(path, new FromPageParam("none", "none", ""));
            } else {
                // The storage checks run only when a new download would be queued.
                if (!SDCARD.isMounted()) {
                    APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                    return;
                }
                if (!SDCARD.hasEnoughSpace()) {
                    APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                    return;
                }

                HashMap<String, Object> extras = new HashMap<String, Object>();
                extras.put("getDRMAuth", getDrmAuth);
                extras.put("bookVersion", version);
                extras.put("resourceName", reaName);
                extras.put("resourceId", reaTypeId);
                extras.put("resourceType", type);
                extras.put("resourceVersion", reaVer);

                // downloadFeeChapter returns a key for the queued task. If that key is neither
                // downloading nor waiting, the file is opened with the opening tip instead.
                String down = BookDownloader.getInstance().downloadFeeChapter(bookID, path, 0, feeURL, downloadURL, extras);
                if (!BookDownloader.getInstance().isDownloading(down) && !BookDownloader.getInstance().isWaiting(down))
                    BookDownloader.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), path);
                // The "down" event reports whole-book downloads with cag 0 and cid 0.
                HashMap<String, String> params = new HashMap<>();
                params.put("bid", bookID + "");
                params.put("cag", "0");
                params.put("cid", "0");
                BEvent.event("down", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Older download entry. Unlike download(), "Charging" is required here, and ChapterId becomes
     * zero-based (5 becomes 4).
     */
    public void downloadWholeBook(JSONObject jsonData, boolean online, boolean force) {
        final int bookID;
        int version;
        boolean getDrmAuth;
        final String path;
        String feeURL;
        String downloadURL;
        JSONObject jcatalog;
        try {
            // The downloader is switched off before parsing, so a parse failure below still leaves
            // it off.
            BookDownloader.getInstance().setEnabled(false);
            JSONObject downloadInfo = jsonData.getJSONObject("DownloadInfo");
            // Unlike download(), a missing Charging object throws here and ends the call.
            JSONObject jsonCharging = jsonData.getJSONObject("Charging");

            jcatalog = jsonData.optJSONObject("bookCatalog");
            int type = 0;
            int reaTypeId = 0;
            String reaName = "";
            int reaVer = 0;
            if (jcatalog != null) {
                JSONObject jbody = jcatalog.optJSONObject("data");
                type = jcatalog.optInt("type");
                if (jbody != null) {
                    reaName = jbody.optString("genreName");
                    reaTypeId = jbody.optInt("genreId");
                    reaVer = jbody.optInt("orderId");
                }
            }

            int typeDownload = downloadInfo.getInt("Type");
            version = downloadInfo.optInt("Version");
            getDrmAuth = downloadInfo.optBoolean("getDrmAuth", true);
            path = bookFilePath(downloadInfo.getString("FileName"));
            bookID = downloadInfo.getInt("FileId");
            downloadURL = downloadInfo.getString("DownloadUrl");

            // 章节序号从0开始
            final int chapterID = (typeDownload == 2 && downloadInfo.has("ChapterId")) ? downloadInfo.getInt("ChapterId") - 1 : -1;
            // feeURL is empty for the exact price "0"; any other price requires OrderUrl.
            feeURL = !jsonCharging.getString("Price").equals("0") ? jsonCharging.getString("OrderUrl") : "";

            // A bookCatalog type of 2 skips the file download. The book is only added to the shelf
            // through CartoonBookHelper, and the call returns whether or not the user confirms.
            if (type == 2) {
                BookItem item = DBAdapter.getInstance().queryBookID(bookID);
                final String bookName = FILE.getNameNoPostfix(downloadInfo.getString("FileName"));
                if (item == null) {
                    // The shelf entry and toast run later on the application handler, not inside
                    // this call.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // createBookIfAbsent receives the zero-based chapterID, or -1 when no
                            // chapter was sent.
                            CartoonBookHelper.createBookIfAbsent("" + bookID, chapterID, 1);
                            APP.showToast(bookName + APP.getString(R.string.add_bookshelf_succ));
                            LOG.I("toast2Log", bookName + APP.getString(R.string.add_bookshelf_succ));
                        }
                    });
                } else {
                    APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book), new ListenerDialogEvent() {
                        @Override
                        public void onEvent(int what, Object msg, Object origin, int data) {
                            // Only event 1 with a true msg deletes the old record and recreates
                            // it. Any other answer leaves the existing shelf entry untouched.
                            if (what == 1 && (Boolean) msg) {
                                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBAdapter.getInstance().deleteBookByBookId(bookID);
                                        CartoonBookHelper.createBookIfAbsent("" + bookID, chapterID, 1);
                                        APP.showToast(bookName + APP.getString(R.string.add_bookshelf_succ));
                                        LOG.I("toast2Log", bookName + APP.getString(R.string.add_bookshelf_succ));
                                    }
                                });
                            }
                        }
                    }, "");
                }
                return;
            }

            // A finished download always shows the completion toast. The task record is removed
            // only when the file is also complete.
            if (BookDownloader.getInstance().isDownloaded(path)) {
                if (BookDownloader.getInstance().isCompleteFile(path)) {
                    BookDownloader.getInstance().removeTask(path);
                }
                APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                return;
            }
            // A book that failed to open earlier is removed along with its PATH.getInfoPath() companion,
            // unless Device.getNetType() returns -1, so that the steps below fetch it again.
            if (FILE.isExist(path) && FILE.isExist(PATH.getOpenFailFile(path)) && Device.getNetType() != -1) {
                FILE.delete(PATH.getInfoPath(path));
                FILE.delete(path);
            }
            // With online set, an existing file opens at the zero-based chapter instead of leading
            // to the re-download prompt.
            if (online && FILE.isExist(path)) {
                if (!APP.canOpenBook(path))
                    return;
                APP.prepareOpenBook(path, 3);
                BookOpener.openBook(path, chapterID, true);
                return;
            }
            if (!SDCARD.isMounted()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                return;
            }
            if (!SDCARD.hasEnoughSpace()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                return;
            }
            // Only Type 1 continues past this point. Type 2 requests end here, unlike in
            // download().
            if (typeDownload != 1) {
                return;
            }
            // A download happens when the file is missing, or when force is set and the existing
            // file passes the check below.
            if (!FILE.isExist(path) || force) {
                if (FILE.isExist(path) && force) {
                    Book_Property property = LayoutCore.getFileBookProperty(path);
                    // A forced request re-downloads only when no book property can be read, or
                    // when the file is flagged by isZYEpubTrail; any other existing book is kept,
                    // and the call returns.
                    if (null == property || property.isZYEpubTrail()) {
                        // 空的，未下完的，试用版，下载
                    } else {
                        return;
                    }
                }

                HashMap<String, Object> extras = new HashMap<String, Object>();
                extras.put("getDRMAuth", getDrmAuth);
                extras.put("bookVersion", version);
                extras.put("resourceName", reaName);
                extras.put("resourceId", reaTypeId);
                extras.put("resourceType", type);
                extras.put("resourceVersion", reaVer);

                // Device.getNetType() equal to 3 is passed through as the downloader's online flag.
                boolean mOnline = Device.getNetType() == 3;
                // This path calls downloadIfAbsent with no fee URL, so the OrderUrl read above is
                // not used here.
                BookDownloader.getInstance().downloadIfAbsent(bookID, path, 0, downloadURL, mOnline, extras);
                HashMap<String, String> params = new HashMap<>();
                params.put("bid", bookID + "");
                params.put("cag", "0");
                params.put("cid", "0");
                BEvent.event("down", params);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
            return;
        }
        // Reached only for Type 1, when the file exists, is not a finished download, and the call
        // was neither online nor forced. The fields are saved for confirmRedownload().
        try {
            JSONObject jso = new JSONObject();
            jso.put("bookId", bookID);
            jso.put("filePathName", path);
            jso.put("feeURL", feeURL);
            jso.put("downloadURL", downloadURL);
            jso.put("Version", version);
            jso.put("getDrmAuth", getDrmAuth);
            // When jcatalog is null, put leaves the key absent, and confirmRedownload reads it
            // with optJSONObject, so both cases are handled the same.
            jso.put("bookCatalog", jcatalog);
            confirmRedownload(jso);
        } catch (Exception e) {
        }
    }


    /**
     * Main download entry. Charging is optional, and ChapterId is used exactly as sent, not made
     * zero-based as in downloadWholeBook().
     */
    public void download(JSONObject jsonData, boolean online, boolean force) {
        JSONObject downloadInfo;
        JSONObject jsonCharging;
        final int bookID;
        int version;
        boolean getDrmAuth;
        final String path;
        String feeURL;
        String downloadURL;
        JSONObject jcatalog;
        try {
            final int chapterID;

            // The downloader is switched off before parsing; among the entries in this file, only
            // confirmRedownload's free branch switches it back on.
            BookDownloader.getInstance().setEnabled(false);
            downloadInfo = jsonData.getJSONObject("DownloadInfo");
            // Charging is optional here. Without it the price counts as "0", and no order URL is
            // used.
            jsonCharging = jsonData.optJSONObject("Charging");

            jcatalog = jsonData.optJSONObject("bookCatalog");
            int type = 0;
            int reaTypeId = 0;
            String reaName = "";
            int reaVer = 0;
            if (jcatalog != null) {
                JSONObject jbody = jcatalog.optJSONObject("data");
                type = jcatalog.optInt("type");
                if (jbody != null) {
                    reaName = jbody.optString("genreName");
                    reaTypeId = jbody.optInt("genreId");
                    reaVer = jbody.optInt("orderId");
                }
            }

            int typeDownload = downloadInfo.getInt("Type");
            version = downloadInfo.optInt("Version");
            getDrmAuth = downloadInfo.optBoolean("getDrmAuth", true);
            path = bookFilePath(downloadInfo.getString("FileName"));
            bookID = downloadInfo.getInt("FileId");
            downloadURL = downloadInfo.getString("DownloadUrl");

            // chapterID is -1 unless Type is 2 and ChapterId is present, and it then keeps the
            // sent value, so 5 stays 5.
            chapterID = (typeDownload == 2 && downloadInfo.has("ChapterId")) ? downloadInfo.getInt("ChapterId") : -1;
            String price = jsonCharging == null ? "0" : jsonCharging.getString("Price");
            if (!price.equals("0")) {
                feeURL = jsonCharging.getString("OrderUrl");
            } else {
                feeURL = "";
            }

            // A bookCatalog type of 2 is handled entirely by the comic helpers and always returns
            // inside this block.
            if (type == 2) {
                // batchData turns every listed chapter into a DownloadManager task keyed by the
                // book id. It then posts message 603 and, by default, opens the download screen.
                if (jsonData.has("batchData")) {
                    JSONObject batchData = jsonData.getJSONObject("batchData");
                    JSONArray chapterArray = batchData.getJSONArray("batchChapters");
                    // toManager defaults to true when absent; false queues the tasks without
                    // opening the download screen.
                    boolean toManager = batchData.optBoolean("toManager", true);

                    int size = chapterArray.length();
                    // An empty batchChapters array falls through to opening a single chapter
                    // below.
                    if (size > 0) {
                        ArrayList<PageLoader> array = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = chapterArray.getJSONObject(i);
                            int chapterId = jsonObject.getInt("id");
                            String chapterUrl = jsonObject.getString("downloadURL");
                            PageLoader task = DownloadManager.getInstance().createTask(String.valueOf(bookID), chapterId, "", URL.IReader(chapterUrl));
                            array.add(task);
                        }
                        DownloadManager.getInstance().restoreTasks(String.valueOf(bookID), array);

                        APP.sendEmptyMessage(603);
                        if (toManager) {
                            CartoonBookHelper.startDownloadActivity(String.valueOf(bookID), "", 1, true);
                        }
                        return;
                    }
                }

                //漫画
                int chapterId = downloadInfo.optInt("ChapterId", 1);
                // Online requests for a comic already on the shelf resume at its saved chapter and
                // page, taken from positions[0] and positions[1].
                if (online) {
                    BookItem item = DBAdapter.getInstance().queryBookID(bookID);
                    if (item != null) {
                        int[] positions = CartoonBookHelper.parseOpenPosition(item.mReadPosition);
                        CartoonBookHelper.openChapterPage(bookID, positions[0], positions[1]);
                        return;
                    }
                }

                // A chapter file already on disk opens at page 1 without the from-web flag.
                String fullChapter = PATH.getEpubPath(String.valueOf(bookID), String.valueOf(chapterId));
                if (FILE.isExist(fullChapter)) {
                    CartoonBookHelper.openChapterPage(bookID, chapterId, 1);
                    return;
                }

                // The from-web flag is set only when the chapter is not local, just before the
                // chapter page is opened.
                CartoonHelper.setFromWeb(true);
                CartoonBookHelper.openChapterPage(bookID, chapterId, 1);
                return;
            }

            // As in downloadWholeBook, a finished download always shows the completion toast and
            // never reopens the book.
            if (BookDownloader.getInstance().isDownloaded(path)) {
                if (BookDownloader.getInstance().isCompleteFile(path)) {
                    BookDownloader.getInstance().removeTask(path);
                }
                APP.showToast(APP.getAppContext().getResources().getString(R.string.book_download_complete_tip));
                return;
            }
            // A file that failed to open before is removed with its info file, unless
            // Device.getNetType() returns -1, so the branches below treat it as absent.
            if (FILE.isExist(path) && FILE.isExist(PATH.getOpenFailFile(path)) && Device.getNetType() != -1) {
                FILE.delete(PATH.getInfoPath(path));
                FILE.delete(path);
            }
            if (online && FILE.isExist(path)) {
                if (!APP.canOpenBook(path))
                    return;
                APP.prepareOpenBook(path, 3);
                BookOpener.openBook(path, chapterID, true);
                return;
            }
            if (!SDCARD.isMounted()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.tip_sdcard_error));
                return;
            }
            if (!SDCARD.hasEnoughSpace()) {
                APP.showToast(APP.getAppContext().getResources().getString(R.string.storage_not_min_freeSpcae));
                return;
            }

            // A Type other than 1 or 2 ends here after the storage checks; Type 2 goes on to fetch
            // a single chapter.
            if (typeDownload != 1) {
                if (typeDownload != 2) {
                    return;
                }
                // NextCacheMaxNum, when sent, updates the shared ChapterCacheManager limit before
                // the chapter is checked.
                if (jsonCharging != null && jsonCharging.has("NextCacheMaxNum"))
                    ChapterCacheManager.getInstance().setCacheMaxNum(jsonCharging.getInt("NextCacheMaxNum"));
                // When ChapterChecker.needsChapterFetchFromFile is false, the chapter is opened from the
                // existing book file without downloading.
                if (!ChapterChecker.needsChapterFetchFromFile(path, chapterID)) {
                    if (!APP.canOpenBook(path))
                        return;
                    APP.prepareOpenBook(path, 3);
                    BookOpener.openBook(path, chapterID, false);
                    return;
                }
                // The chapter file path identifies the pending task, so a second request for the
                // same chapter only shows a toast.
                String fullPath = PATH.getChapterFilePath(bookID, chapterID);
                if (BookOpener.getInstance().hasTask(fullPath)) {
                    LOG.I("ireader2", "do_download chap return");
                    APP.showToast(R.string.book_download_complete_tip);
                    return;
                }

                String strOrderURL = feeURL;
                // When LocalOrderRecord holds the book, the order URL is cleared and only the
                // download URL is used.
                if (LocalOrderRecord.getInstance().contains(bookID)) {
                    strOrderURL = "";
                }

                // The opening tip is shown before the chapter download is queued. The book is then
                // opened at chapterID once the "down" event with cag 1 is sent.
                BookOpener.showTipThenOpen(APP.getAppContext().getResources().getString(R.string.opening_tip), fullPath);
                BookOpener.getInstance().downloadChapterBasic(bookID, chapterID, path, strOrderURL, downloadURL);
                HashMap<String, String> params = new HashMap<>();
                params.put("bid", "" + bookID);
                params.put("cid", "" + chapterID);
                params.put("cag", "1");
                BEvent.event("down", params);
                BookOpener.openBook(path, chapterID, false);
                return;
            }

            // Type 1 downloads when the file is missing, or when force is set and the existing
            // file passes the property check below.
            if (!FILE.isExist(path) || force) {
                if (FILE.isExist(path) && force) {
                    Book_Property property = LayoutCore.getFileBookProperty(path);
                    // As in downloadWholeBook, a forced request re-downloads only when the
                    // property is null or isZYEpubTrail.
                    if (null == property || property.isZYEpubTrail()) {
                        // 空的，未下完的，试用版，下载
                    } else {
                        return;
                    }
                }

                HashMap<String, Object> extras = new HashMap<String, Object>();
                extras.put("getDRMAuth", getDrmAuth);
                extras.put("bookVersion", version);
                extras.put("resourceName", reaName);
                extras.put("resourceId", reaTypeId);
                extras.put("resourceType", type);
                extras.put("resourceVersion", reaVer);

                // Unlike downloadWholeBook, this path passes the fee URL, so a paid book is queued
                // through its order URL.
                String down = BookDownloader.getInstance().downloadFeeChapter(bookID, path, 0, feeURL, downloadURL, extras);
                if (!BookDownloader.getInstance().isDownloading(down) && !BookDownloader.getInstance().isWaiting(down))
                    BookDownloader.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), path);
                HashMap<String, String> params = new HashMap<>();
                params.put("bid", bookID + "");
                params.put("cag", "0");
                params.put("cid", "0");
                BEvent.event("down", params);
                // openBook is called even after queuing the download, with the chapterID as sent.
                BookOpener.openBook(path, chapterID, false);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
            return;
        }
        // Only reached for Type 1 when the file already exists and the call was neither online nor
        // forced. The saved fields go to confirmRedownload(), which asks before re-downloading.
        try {
            JSONObject jso = new JSONObject();
            jso.put("bookId", bookID);
            jso.put("filePathName", path);
            jso.put("feeURL", feeURL);
            jso.put("downloadURL", downloadURL);
            jso.put("Version", version);
            jso.put("getDrmAuth", getDrmAuth);
            jso.put("bookCatalog", jcatalog);
            confirmRedownload(jso);
        } catch (Exception e) {
        }
    }


    public void openCartoonDownload(JSONObject jsonData) {
        try {
            // Charging and its OrderUrl are required here; a missing key throws, and the download
            // screen is not opened.
            JSONObject charging = jsonData.getJSONObject("Charging");
            CartoonBookHelper.startDownloadActivity(jsonData.getString("BookId"), charging.getString("OrderUrl"), 0, true);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("json", "download error");
        }
    }

    /**
     * 提示是否重新下载已存在的书籍
     */
    public final void confirmRedownload(final JSONObject jso) {
        // A blank feeURL takes the free branch, which uses the down_chap2Pack message. Any fee URL
        // takes the paid branch, which uses redown_exist_book.
        if (pm.StringUtil.isBlank(jso.optString("feeURL", ""))) {
            APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.down_chap2Pack), new ListenerDialogEvent() {

                        @Override
                        public void onEvent(int what, Object msg, Object origin, int data) {
                            // The listener reads every field back from origin, cast to JSONObject,
                            // so origin must carry the keys written by download() or
                            // downloadWholeBook().
                            JSONObject jsoObj = (JSONObject) origin;
                            try {

                                final int bookID;
                                int version;
                                boolean getDrmAuth;
                                final String path;
                                String feeURL;
                                String downloadURL;
                                JSONObject jcatalog = jsoObj.optJSONObject("bookCatalog");
                                int type = 0;
                                int reaTypeId = 0;
                                String reaName = "";
                                int reaVer = 0;
                                if (jcatalog != null) {
                                    JSONObject jbody = jcatalog.optJSONObject("data");
                                    type = jcatalog.optInt("type");
                                    if (jbody != null) {
                                        reaName = jbody.optString("genreName");
                                        reaTypeId = jbody.optInt("genreId");
                                        reaVer = jbody.optInt("orderId");
                                    }
                                }

                                path = jsoObj.getString("filePathName");
                                bookID = jsoObj.getInt("bookId");
                                feeURL = jsoObj.getString("feeURL");
                                downloadURL = jsoObj.getString("downloadURL");
                                version = jsoObj.optInt("Version");
                                getDrmAuth = jsoObj.optBoolean("getDrmAuth", true);

                                // Event 2 returns after the fields are parsed, so nothing is
                                // deleted or queued.
                                if (what == 2) {
                                    return;
                                }
                                // msg must be a Boolean. Any failure in the block is swallowed,
                                // and the old file then stays in place.
                                Boolean result = (Boolean) msg;
                                if (result) {
                                    // Only this free branch switches the downloader back on, and
                                    // it also finishes the current activity before deleting the
                                    // old file.
                                    BookDownloader.getInstance().setEnabled(true);
                                    APP.getCurrActivity().finish();
                                    FILE.delete(path);
                                    FILE.delete(PATH.getInfoPath(path));
                                    BookItem item = DBAdapter.getInstance().queryBook(path);
                                    // Shelf records whose mAddToShelf is 1 are deleted along with
                                    // the file. Other records are kept and cleared again after
                                    // queuing.
                                    if (item != null && item.mAddToShelf == 1) {
                                        DBAdapter.getInstance().deleteBook(path);
                                    }
                                    HashMap<String, Object> extras = new HashMap<String, Object>();
                                    extras.put("getDRMAuth", getDrmAuth);
                                    extras.put("bookVersion", version);
                                    extras.put("resourceName", reaName);
                                    extras.put("resourceId", reaTypeId);
                                    extras.put("resourceType", type);
                                    extras.put("resourceVersion", reaVer);

                                    String down = BookDownloader.getInstance().downloadFeeChapter(bookID, path, 0, feeURL, downloadURL, extras);
                                    if (!BookDownloader.getInstance().isDownloading(down) && !BookDownloader.getInstance().isWaiting(down))
                                        BookDownloader.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), path);

                                    // The record is queried again after queuing, so a record
                                    // created by the download also gets mAddToShelf set to 0.
                                    item = DBAdapter.getInstance().queryBook(path);
                                    if (item != null) {
                                        item.mAddToShelf = 0;
                                        DBAdapter.getInstance().updateBookAddShelf(item);
                                    }

                                }
                            } catch (Exception e) {
                            }
                        }

                    }, jso
            );
        } else {

            // The paid branch neither switches the downloader on nor finishes the activity.
            // Otherwise it deletes and re-queues exactly as the free branch does.
            APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.redown_exist_book), new ListenerDialogEvent() {
                        @Override
                        public void onEvent(int what, Object msg, Object origin, int data) {
                            LOG.E("xxxxx", "onEvent ----");
                            JSONObject jsoObj = (JSONObject) origin;
                            try {
                                final int bookID;
                                int version;
                                boolean getDrmAuth;
                                final String path;
                                String feeURL;
                                String downloadURL;
                                JSONObject jcatalog = jsoObj.optJSONObject("bookCatalog");

                                int type = 0;
                                int reaTypeId = 0;
                                String reaName = "";
                                int reaVer = 0;
                                if (jcatalog != null) {
                                    JSONObject jbody = jcatalog.optJSONObject("data");
                                    type = jcatalog.optInt("type");
                                    if (jbody != null) {
                                        reaName = jbody.optString("genreName");
                                        reaTypeId = jbody.optInt("genreId");
                                        reaVer = jbody.optInt("orderId");
                                    }
                                }

                                path = jsoObj.getString("filePathName");
                                bookID = jsoObj.getInt("bookId");
                                feeURL = jsoObj.getString("feeURL");
                                downloadURL = jsoObj.getString("downloadURL");
                                version = jsoObj.optInt("Version");
                                getDrmAuth = jsoObj.optBoolean("getDrmAuth", true);

                                if (what == 2) {
                                    return;
                                }
                                Boolean result = (Boolean) msg;
                                // Only a true answer deletes the book file and its info file, so a
                                // false one leaves both in place.
                                if (result) {
                                    FILE.delete(path);
                                    FILE.delete(PATH.getInfoPath(path));
                                    BookItem item = DBAdapter.getInstance().queryBook(path);
                                    if (item != null && item.mAddToShelf == 1) {
                                        DBAdapter.getInstance().deleteBook(path);
                                    }
                                    HashMap<String, Object> extras = new HashMap<>();
                                    extras.put("getDRMAuth", getDrmAuth);
                                    extras.put("bookVersion", version);
                                    extras.put("resourceName", reaName);
                                    extras.put("resourceId", reaTypeId);
                                    extras.put("resourceType", type);
                                    extras.put("resourceVersion", reaVer);

                                    String down = BookDownloader.getInstance().downloadFeeChapter(bookID, path, 0, feeURL, downloadURL, extras);
                                    if (!BookDownloader.getInstance().isDownloading(down) && !BookDownloader.getInstance().isWaiting(down))
                                        BookDownloader.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), path);
                                    item = DBAdapter.getInstance().queryBook(path);
                                    if (item != null) {
                                        item.mAddToShelf = 0;
                                        DBAdapter.getInstance().updateBookAddShelf(item);
                                    }
                                    // Only the paid re-download sends MSG_SENDBOOK_ADD_BOOK after queuing.
                                    Message msg1 = Message.obtain();
                                    msg1.what = MSG.MSG_SENDBOOK_ADD_BOOK;
                                    APP.sendMessage(msg1);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }, jso
            );
        }
    }

    /**
     * 打包下载
     */
    public boolean downloadChapterPack(JSONObject jsonData) {
        try {
            // All seven keys are required, and any missing key makes the method return false
            // before anything changes.
            int startIndex = jsonData.getInt("StartIndex");
            int endIndex = jsonData.getInt("EndIndex");
            // Price stays a string and is passed to the pack manager unchanged.
            String strPrice = jsonData.getString("Price");//获取章节的价格
            int bookID = jsonData.getInt("BookId");
            String orderURL = jsonData.getString("PayURL");
            String downloadURL = jsonData.getString("DownloadURL");
            // An invalid file name throws here, and the method returns false.
            String path = bookFilePath(jsonData.getString("FileName"));

            // Unlike download(), this cleanup does not first check whether the book file exists;
            // it deletes the book and info files whenever the open-fail marker exists and
            // Device.getNetType() is not -1.
            if (FILE.isExist(PATH.getOpenFailFile(path)) && Device.getNetType() != -1) {
                FILE.delete(PATH.getInfoPath(path));
                FILE.delete(path);
            }
            // The batch URL is built from DownloadURL and the book id before the chapter range is
            // requested.
            String strBatchURL = net.UrlBuilder.getInstance().buildChapterUrl(downloadURL, bookID);
            ChapterPackDownloadManager.getInstance().requestPackDownload(bookID, strPrice, startIndex, endIndex, orderURL, strBatchURL, path);
            // true means only that the request was handed to ChapterPackDownloadManager, not that
            // the download succeeded.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
