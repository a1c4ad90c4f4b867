/*
 * Opens, shelves and downloads books: each request first looks for a copy already on disk, then
 * asks the server for trial or detail data and, by the returned fee unit, starts either a
 * whole-book or a chapter download. openBook, openBookWithPrePage and openBookFromFragment lead
 * into openTrialRead or requestDeepLinkTrial, and the asynchronous callbacks of
 * requestDeepLinkTrial and loadBookDetail pass their data to handleFullDownload or
 * handleChapterDownload. The hasOpen flag carried along that path records whether a reader was
 * already launched, so the handlers do not send a second open message. Deep-link outcomes are
 * reported through trackDeepLinkSuccess and reportOpenError, and shelving outcomes through app
 * messages.
 */
package bookopen;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.UrlBuilder;

import ph.CartoonBookHelper;

import qh.HeadManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.OpenBookModel;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.deeplink.AnalyticsHelper;

import bookdetail.BookDetailRepository;

import bi.BookDownloader;
import bi.ChapterPackDownloadManager;

import downloadstate.DownloadState;

import events.EventHelper;

import vj.BookOpenHelper;

import guard.ActivityGuard;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.log.ReaderKeys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import net.ServerTime;

import pm.StringUtil;

import zh.DownloadInfo;

import bq.TechEventTracker;
import bq.EventTracker;
import statistic.EventParams;

import ak.BookDownloadApi;

/**
 * Keeps no instance state, so the shared instance from getInstance and any separately constructed
 * one behave the same; all shared state lives in the helpers and singletons it calls.
 */
public class BookOpener {

    /**
     * Book type codes as they arrive from the server and from OpenBookModel: TYPE_TXT gives a file
     * with the .ebk3 extension in getBookFilePath, and every other type gives .epub.
     */
    public static final int TYPE_TXT      = 0;
    public static final int TYPE_EPUB     = 1;
    /**
     * Cartoon books never use the file path built here; each open and shelve method branches them
     * off early to the cartoon helpers.
     */
    public static final int CARTOON_TYPE  = 2;
    /**
     * Fee unit values from the server: FEE_UNIT_10 sends a response to handleFullDownload and
     * FEE_UNIT_20 sends it to handleChapterDownload; any other value makes the callbacks do
     * nothing beyond logging.
     */
    public static final int FEE_UNIT_10   = 10;
    public static final int FEE_UNIT_20   = 20;
    public static final int NONE          = -1;

    /**
     * Returns the instance created when Holder is first loaded, so it is built lazily and once,
     * with the class-loading lock of the JVM making the creation thread-safe.
     */
    public static BookOpener getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder pattern: the nested class is only initialized on the first getInstance call, which is
     * what delays creating INSTANCE.
     */
    public static class Holder {
        public static BookOpener INSTANCE = new BookOpener();
    }

    public BookOpener() {}

    /**
     * True only when the name gives a path inside the book directory and a file exists at that
     * path; a name that escapes the directory counts as absent, not as an error.
     */
    public boolean hasBook(String fullName, int bookType) {
        String path = getBookFilePath(fullName, bookType);
        return path != null && FILE.isExist(path);
    }

    /**
     * Builds the local path for a book and returns null when the name would place it outside the
     * book directory or when the canonical paths cannot be resolved. Every caller treats null as
     * "no usable local file".
     */
    private static String getBookFilePath(String fullName, int bookType) {
        String bookDir = PATH.getBookDir();
        // Example: with a book directory of /data/books/ and fullName Foo, TXT gives
        // /data/books/Foo.ebk3 and type 1 or 2 gives /data/books/Foo.epub. The directory string is
        // used as is, so it must end with a separator for the name to land inside it.
        String path = bookDir + fullName + (bookType == TYPE_TXT ? ".ebk3" : ".epub");
        try {
            // Canonical paths resolve "..", "." and links, so a name such as ../other/Foo resolves
            // outside the directory and fails the prefix test below.
            String base = new File(bookDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator makes the test match whole directory names: with base
            // /data/books, a target /data/books2/x would pass a bare startsWith but fails against
            // /data/books/.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!target.startsWith(prefix)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return path;
    }

    /**
     * Handles a whole-book (fee unit 10) response from either the trial endpoint or the
     * book-detail endpoint: it picks the book fields from whichever is present, opens or signals
     * the reader, then starts the download for the book's type. Any exception thrown along the way
     * is logged and reported as the error code full_ex instead of propagating to the network
     * callback.
     */
    public final void handleFullDownload(DeepLinkTrialBean deepLinkTrial, boolean hasOpen, OpenBookModel openBookModel, BookDetailBodyInRead bookDetail) {
        // With both sources null the method does nothing at all, not even an error report.
        if (bookDetail != null || deepLinkTrial != null) {
            String bookID = null;
            int bookType = 0;
            DownloadBookBean downloadInfo = null;
            String bookFullName = null;

            int lang = 0;

            // The trial data wins when both sources are given; the detail data is used only when
            // there is no trial book info. If neither branch matches, bookID stays null and the
            // error branch below reports full_null.
            if (deepLinkTrial != null && deepLinkTrial.mBookInfo != null) {
                bookID = deepLinkTrial.mBookInfo.mId;
                bookFullName = deepLinkTrial.mBookInfo.mFullName;
                bookType = deepLinkTrial.mBookInfo.mType;
                downloadInfo = deepLinkTrial.mDownLoadInfo;

                lang = deepLinkTrial.mBookInfo.lang;
            } else if (bookDetail != null && bookDetail.getBook_detail() != null) {
                bookID = bookDetail.getBook_detail().getId();
                bookFullName = bookDetail.getBook_detail().getFull_name();
                bookType = bookDetail.getBook_detail().getType();
                downloadInfo = bookDetail.getDownload_info();

                lang = bookDetail.getBook_detail().getLang();
            }

            String prePageInfo = openBookModel.getPrePageInfo();
            final String deepLinkUrl = openBookModel.getDeepLinkUrl();
            final String deepLinkSource = openBookModel.getDeepLinkSource();

            // All three of id, non-empty full name and download info are required; missing any one
            // of them leads to the full_null report at the end.
            if (bookID != null && !TextUtils.isEmpty(bookFullName) && downloadInfo != null) {
                try {
                    String url = downloadInfo.url;
                    String bookFilePath = getBookFilePath(bookFullName, bookType);
                    // The requested chapter is 1-based here; it becomes Math.max(1, chapId) for
                    // the reader and Math.max(0, chapId - 1) as the EPUB open index.
                    int beginChapId = openBookModel.getChapId();
                    // Cartoons skip the local-file and download steps: inside the cartoon screen
                    // the headers are cleared and a reload message is sent, elsewhere the chapter
                    // page is opened, and both count as a deep-link success.
                    if (bookType == CARTOON_TYPE) {
                        if (APP.getCurrActivity() instanceof ActivityCartoon) {
                            HeadManager.getInstance().clearHeaders();
                            APP.sendEmptyMessage(MSG.MSG_READ_CARTOON_RELOAD);
                        } else {
                            CartoonBookHelper.openChapterPage(Util.parseInt(bookID), beginChapId, 1);
                        }
                        trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookID, bookFullName, deepLinkSource);
                        return;
                    }
                    // A path that fails the directory check in getBookFilePath stops the open here
                    // with full_null, before any file or download work.
                    if (bookFilePath == null) {
                        reportOpenError(prePageInfo, deepLinkUrl, "full_null", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
                        return;
                    }

                    // openLocalBook may use the path stored in the database for this id instead of
                    // bookFilePath, and it already sends the open message itself when the file
                    // exists and isOpenBook is set.
                    boolean openRet = openLocalBook(
                            bookFilePath,
                            bookID,
                            beginChapId,
                            openBookModel.isOpenBook(),
                            openBookModel.getRequestCode(),
                            openBookModel.getFromPage(),
                            openBookModel.getFromPageType(),
                            openBookModel.getFromPageKey(),
                            openBookModel.isSkipDetail(),
                            bookDetail, openBookModel.is_deep_link(), openBookModel.getDeep_link());
                    // A local EPUB needs no further download, so success ends the method. A TXT
                    // book goes on even when the local open succeeded, so the chapter pack
                    // download below still runs.
                    if (openRet && bookType != TYPE_TXT) { // EPUB
                        trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookID, bookFullName, deepLinkSource);
                        return;
                    }
                    // hasOpen is true when a caller already launched a reader before the network
                    // request; in that case no open message is sent from here.
                    if (openBookModel.isOpenBook() && !hasOpen) {
                        // When the TXT reader is already the current screen and the data came from
                        // the trial endpoint, no new open message is sent; detail data always
                        // sends one.
                        if (!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) || bookDetail != null){
                            bi.BookOpener.sendOpenBookMessage(
                                    bookFilePath,
                                    Math.max(1, beginChapId),
                                    beginChapId <= 1,
                                    openBookModel.getRequestCode(),
                                    openBookModel.getFromPage(),
                                    openBookModel.getFromPageType(),
                                    openBookModel.getFromPageKey(),
                                    openBookModel.isSkipDetail(),
                                    bookID, bookDetail, openBookModel.is_deep_link(), openBookModel.getDeep_link());
                        }
                    }

                    // Only shows a notice for a download already in progress; it does not return,
                    // so the download request below is still issued and left to the downloader.
                    if (!TextUtils.isEmpty(bookFilePath) && BookDownloader.getInstance().isDownloading(bookFilePath)) {
                        APP.showToast(R.string.downloadeding);
                        ReaderKeys.log("toast2Log", (bookFilePath + " " + APP.getString(R.string.downloadeding)));
                    }

                    // 开始整本下载
                    if (bookType == TYPE_TXT) {
                        int startChapterId = downloadInfo.start_chapter_id;
                        int endChapterId = downloadInfo.end_chapter_id;

                        // A leftover temporary file marks an unfinished earlier download; its info
                        // file and book file are deleted so the pack download starts clean. This
                        // is skipped when Device.getNetType() returns -1, which keeps the partial
                        // files.
                        if (!TextUtils.isEmpty(bookFilePath) && FILE.isExist(PATH.getTempPath(bookFilePath))) {
                            if (Device.getNetType() != -1) {
                                FILE.delete(PATH.getInfoPath(bookFilePath));
                                FILE.delete(bookFilePath);
                            }
                        }
                        // The chapter pack request covers the chapter range start_chapter_id to
                        // end_chapter_id given by the server, using a URL built from batch_url and
                        // the numeric book id.
                        String requestUrl = UrlBuilder.getInstance().buildChapterUrl(downloadInfo.batch_url, Util.parseInt(bookID));
                        ChapterPackDownloadManager.getInstance().requestPackDownload(Util.parseInt(bookID), "", startChapterId,
                                endChapterId, "", requestUrl, bookFilePath);
                    } else { // EPUB
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("getDRMAuth", downloadInfo.is_need_drm);
                        params.put("bookVersion", downloadInfo.drm_version);
                        // The open chapter is 0-based for the EPUB downloader: chapter 1 or 0
                        // gives 0 and chapter 5 gives 4.
                        params.put("openChapterId", Math.max(0, beginChapId - 1));
                        params.put("bookLanguage", String.valueOf(lang));
                        // Inside the TXT reader the downloader is asked not to show its own toast.
                        if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                            params.put("notShowToast", true);
                        }
                        // Sets a shared static flag before the download starts, so the download
                        // state code can tell whether this open came from a deep link.
                        DownloadState.fromDeepLink = Util.isFromDeepLink(prePageInfo);
                        BookDownloader.getInstance().downloadFeeChapter(Util.parseInt(bookID), bookFilePath, downloadInfo.file_size, "", url, params);
                    }

                    // Reached for TXT and for EPUB whose local open failed, after the download
                    // request; the deep-link open is counted as a success at this point.
                    trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookID, bookFullName, deepLinkSource);
                } catch (Exception e) {
                    // The exception message is logged and converted into an open error report, so
                    // a failed open still shows up in the deep-link statistics.
                    LOG.E("fullDownload", e.getMessage());
                    reportOpenError(prePageInfo, deepLinkUrl, "full_ex", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
                }
            } else {
                // Covers both a response with no book info and one missing the id, name or
                // download info.
                reportOpenError(prePageInfo, deepLinkUrl, "full_null", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
                // 全书下载失败
            }

        }
    }

    /**
     * Opens a book that may already be on disk, taking the file path directly from the model.
     * Returns false for a null model, for an id that throws NumberFormatException, or when no file
     * exists; returns true whenever the file exists, whether or not an open was requested.
     */
    public boolean openBookFromLocal(OpenBookModel openBookModel) {
        if (openBookModel == null){
            TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_null", null);
            return false;
        }
        String filePathName = openBookModel.getFilePathName();
        String bookId = openBookModel.getBookId();
        boolean isOpenBook = openBookModel.isOpenBook();
        int chapId = openBookModel.getChapId();
        // 如果不存在，则继续向下执行。存在的话首先要删除非法文件。再向下执行
        if (FILE.isExist(filePathName)) {
            // The event name includes the full file path, so every distinct path is logged as a
            // separate event.
            TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_FILE_isExist_" + filePathName, null);
            // A temporary file beside an existing book means an earlier download did not finish;
            // the book and its info file are deleted unless Device.getNetType() returns -1.
            if (FILE.isExist(PATH.getTempPath(filePathName))) {
                // 临时文件存在时删除
                if (Device.getNetType() != -1) {
                    TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_FILE_delete", null);
                    FILE.delete(PATH.getInfoPath(filePathName));
                    FILE.delete(filePathName);
                }
            }
        }
        try {
            // A database record for the id overrides the model's path with the stored file, so a
            // book saved under another name is still found.
            BookItem item = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if (item != null) {
                TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_queryBookID", null);
                filePathName = item.mFile;
            }
        } catch (NumberFormatException e) {
            TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_NumberFormatException" + e.getMessage(), null);
            return false;
        }

        // Checked again after the possible deletion and path override, so a partial file removed
        // above makes the method return false.
        if (FILE.isExist(filePathName)) { // 书已经存在本地
            APP.hideProgressDialog();
            if (isOpenBook) {
                TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_isOpenBook", null);
                APP.recordOpenBook(filePathName, 3);
                // The reader gets chapter Math.max(1, chapId) and a flag that is true for chapter
                // 0 or 1: chapId 0 gives (1, true), chapId 4 gives (4, false).
                bi.BookOpener.sendOpenBookMessage(
                        filePathName,
                        Math.max(1, chapId),
                        chapId <= 1,
                        openBookModel.getRequestCode(),
                        openBookModel.getFromPage(),
                        openBookModel.getFromPageType(),
                        openBookModel.getFromPageKey(),
                        openBookModel.isSkipDetail(),
                        bookId, null, openBookModel.is_deep_link(), openBookModel.getDeep_link());
            }else {
                TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_openBookFromLocal_isOpenBook_false", null);
            }
            // True only means the file is present; with isOpenBook false nothing is opened, but
            // the progress dialog is still hidden.
            return true;
        }
        return false;
    }

    /**
     * Fee flow without a previous-page value; passes straight through delegateFeeRead to
     * startFeeActivity.
     */
    public void startFeeFlow(Activity activity, int feeUnit, String bookId, String fileName, int feeType, String chapterId, int bookType) {
        delegateFeeRead(activity, feeUnit, bookId, fileName, feeType, chapterId, bookType, null);
    }

    /**
     * Posts an app-wide message whose what is the result code and whose obj is the book id string;
     * Message.obtain reuses pooled messages, so the message must not be kept after sending.
     */
    public final void sendAddShelfMessage(String bookId, int what) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = bookId;
        APP.sendMessage(message);
    }

    /**
     * Fetches book detail asynchronously and, on a usable response, passes it to the full or
     * chapter download handler with the same model and hasOpen flag. The progress dialog shown
     * here is hidden in both callbacks.
     */
    public void loadBookDetail(OpenBookModel openBookModel, boolean hasOpen) {
        LOG.E("bookdetail", " loadBookDetailAndTrail " + hasOpen + " " + openBookModel.toString());
        APP.showProgressDialog();
        final String bookId = openBookModel.getBookId();
        final int chapId = openBookModel.getChapId();
        final String prePageInfo = openBookModel.getPrePageInfo();
        final String fullName = openBookModel.getFullName();
        final String deepLinkUrl = openBookModel.getDeepLinkUrl();
        final String deepLinkSource = openBookModel.getDeepLinkSource();
        BookDetailRepository api = new BookDetailRepository();
        // Retrofit runs the enqueued call off the caller's thread, and on Android it delivers the
        // callbacks on the main thread by default, which the dialog and toast calls rely on.
        Call<Result<BookDetailBodyInRead>> call = api.fetchBookDetailCall(bookId);

        ReadModelFunKt.traceReadEvent("request_book_detail_start", bookId, null);
        call.enqueue(new Callback<Result<BookDetailBodyInRead>>() {
            @Override
            public void onResponse(@NonNull Call<Result<BookDetailBodyInRead>> call, @NonNull Response<Result<BookDetailBodyInRead>> response) {
                APP.hideProgressDialog();
                LOG.E("bookdetail", " loadBookDetailAndTrail onResponse ");
                Result result = response.body();
                // A missing body, a not-ok result, an empty payload or a payload without
                // book_detail all count as failure; the payload is cast because the raw Result
                // type is used here.
                if (null == result || !result.isOk() || null == result.body || ((BookDetailBodyInRead)result.body).getBook_detail() == null){
                    ReadModelFunKt.traceReadFailEvent("request_book_detail_fail", bookId, null, "200", result == null ? "-1" : "" + result.code, result != null ? result.msg : "");
                    if (null != result && result.code == 100011) {
                        APP.showToast(R.string.copyright_limit);
                    } else {
                        APP.showNetErrorToast();
                    }
                    // An empty id is posted as "0" in the open-info error event so listeners
                    // always receive a non-empty id.
                    if (TextUtils.isEmpty(bookId)) {
                        EventHelper.post(new EventOpenBookInfoError("0",chapId));
                    } else {
                        EventHelper.post(new EventOpenBookInfoError(bookId,chapId));
                    }
                    // The error code is resp_ plus the server code, or resp_null when there was no
                    // body at all, e.g. resp_100011.
                    reportOpenError(prePageInfo, deepLinkUrl, result != null ? ("resp_" + result.code) : "resp_null", bookId, fullName, deepLinkSource);
                    TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onResponse_2", null);
                }else {
                    ReadModelFunKt.traceReadEvent("request_book_detail_ok", bookId, null);
                    BookDetailBodyInRead book = (BookDetailBodyInRead) result.body;
                    // The fee unit decides which handler runs; chapter-based books (unit 20) also
                    // save their header to a file before the handler is called.
                    int unit = book.getBook_detail().getFee_unit();
                    if (book.getBook_detail().getFee_unit() == FEE_UNIT_20){
                        book.saveHeaderToFile();
                    }
                    // The book language is set on the app before either handler runs.
                    APP.setBookLanguage(book.getBook_detail().getLang());
                    if (unit == FEE_UNIT_10){
                        handleFullDownload(null, hasOpen, openBookModel, book);
                    }else if (unit == FEE_UNIT_20){
                        handleChapterDownload(null, hasOpen, openBookModel, book);
                    }
                    TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onResponse_1", null);
                }

            }

            // A transport failure: the stack trace goes into the fail event, and the error is
            // reported as net_error with the book id as given, even when it is empty.
            @Override
            public void onFailure(@NonNull Call<Result<BookDetailBodyInRead>> call, @NonNull Throwable t) {
                LOG.E("bookdetail", " loadBookDetailAndTrail onFailure ");
                ReadModelFunKt.traceReadFailEvent("request_book_detail_fail", bookId, null, "0", "0", Log.getStackTraceString(t));
                APP.hideProgressDialog();
                APP.showNetErrorToast();
                EventHelper.post(new EventOpenBookInfoError(bookId,chapId));
                reportOpenError(prePageInfo, deepLinkUrl, "net_error", bookId, fullName, deepLinkSource);
                TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_loadBookDetailAndTrail_onFailure", null);
            }
        });
    }

    /**
     * Shared local-open step for the handlers and openTrialRead: it clears a partial download,
     * prefers the database path for the id, and when the file exists hides the dialog, records the
     * open and sends the open message. Returns true whenever the resolved file exists, even if
     * isOpenBook is false, and false for a missing file or an id that throws
     * NumberFormatException.
     */
    public boolean openLocalBook(String bookFilePath, String bookId, int chapId, boolean isOpenBook, int requestCode, String fromPage, String fromPageType, String fromPageKey, boolean isSkipDetail, BookDetailBodyInRead bookDetailBodyInRead, String is_deep_link, String deep_link) {
        String filePathName = bookFilePath;
        // 如果不存在，则继续向下执行。存在的话首先要删除非法文件。再向下执行
        if (FILE.isExist(filePathName)) {
            // A temporary file next to the book marks an unfinished download, so the book and its
            // info file are removed unless Device.getNetType() returns -1; the check below then
            // sees no file.
            if (FILE.isExist(PATH.getTempPath(filePathName))) {
                // 临时文件存在时删除
                if (Device.getNetType() != -1) {
                    FILE.delete(PATH.getInfoPath(filePathName));
                    FILE.delete(filePathName);
                }
            }
        }
        try {
            // The stored record's file replaces bookFilePath, so the file that is checked and
            // opened can differ from the path the caller built.
            BookItem item = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if (item != null) {
                filePathName = item.mFile;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        LOG.E("bookdetail", " openBookFromLocal filePathName " + filePathName + " " + isOpenBook + " isExist " + FILE.isExist(filePathName));

        // The detail body and deep-link values are handed to the reader unchanged; openTrialRead
        // passes null for the detail body.
        if (FILE.isExist(filePathName)) { // 书已经存在本地
            APP.hideProgressDialog();
            if (isOpenBook) {
                APP.recordOpenBook(filePathName, 3);
                bi.BookOpener.sendOpenBookMessage(
                        filePathName,
                        Math.max(1, chapId),
                        chapId <= 1,
                        requestCode,
                        fromPage,
                        fromPageType,
                        fromPageKey,
                        isSkipDetail,
                        bookId, bookDetailBodyInRead, is_deep_link, deep_link);
            }
            // Callers stop their own flow on true, so a true result also means no download is
            // started for this request.
            return true;
        }
        return false;
    }

    /**
     * Main entry for opening a book by id: it logs the request, sends cartoons to openBookById,
     * tries a local copy, and otherwise may open the reader right away before asking the server
     * for trial data. The hasOpen value passed to requestDeepLinkTrial is what stops the later
     * handler from opening the reader a second time.
     */
    public void openTrialRead(OpenBookModel openBookModel) {
        final String bookId = openBookModel.getBookId();
        final int chapId = openBookModel.getChapId();
        final int bookType = openBookModel.getBookType();
        final boolean isOpenBook = openBookModel.isOpenBook();
        final String prePageInfo = openBookModel.getPrePageInfo();
        final String fullName = openBookModel.getFullName();
        final String deepLinkUrl = openBookModel.getDeepLinkUrl();
        final String deepLinkSource = openBookModel.getDeepLinkSource();

        final int requestCode = openBookModel.getRequestCode();

        // The values are logged as strings, so a null field is logged as null without failing.
        HashMap<String, String> params = new HashMap<>();
        params.put("chapId", String.valueOf(chapId));
        params.put("bookType", String.valueOf(bookType));
        params.put("isOpenBook", String.valueOf(isOpenBook));
        params.put("prePageInfo", prePageInfo);
        params.put("fullName", fullName);
        params.put("deepLinkUrl", deepLinkUrl);
        params.put("deepLinkSource", deepLinkSource);
        params.put("requestCode", String.valueOf(requestCode));
        TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_trialRead", params);

        // Cartoons are counted as a deep-link success before the open, with request code 0 and
        // prePageInfo used as the from-page value.
        if (bookType == CARTOON_TYPE) {
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, fullName, deepLinkSource);
            TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_openCartoon", null);
            openBookById(bookId, chapId, 0, prePageInfo, null,
                    new FromPageParam(openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey()));
            return;
        }

        // Becomes true only when the reader is launched below; it is then passed to
        // requestDeepLinkTrial as hasOpen.
        boolean openBook = false;

        // When StringUtil.isNotNullOrNullWord rejects the full name, no path is built. The trial
        // request then runs with hasOpen false, so its handler opens the book.
        String bookFilePath = StringUtil.isNotNullOrNullWord(fullName) ? getBookFilePath(fullName, bookType) : null;
        if (bookFilePath != null) {

            // A book already on disk ends the flow here with no server request at all.
            if (openLocalBook(bookFilePath, bookId, chapId, isOpenBook, openBookModel.getRequestCode(), openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey(), openBookModel.isSkipDetail(), null, openBookModel.is_deep_link(), openBookModel.getDeep_link())) {
                TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_tryLogDeepLink", null);
                trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, fullName, deepLinkSource);
                return;
            }
            // With no local file the reader is opened at once on the built path and the download
            // is left to the trial response; without isOpenBook nothing is opened and the trial
            // request still runs.
            if (isOpenBook) {
                openBook = true;
                APP.recordOpenBook(bookFilePath, 3);
                // Chapter and first-chapter flag follow the same rule as elsewhere: chapId 0 or 1
                // gives chapter 1 with the flag true.
                bi.BookOpener.openBookWithDetail(
                        bookFilePath,
                        Math.max(1, chapId),
                        chapId <= 1, 
                        openBookModel.getRequestCode(),
                        openBookModel.getFromPage(),
                        openBookModel.getFromPageType(),
                        openBookModel.getFromPageKey(),
                        openBookModel.isSkipDetail(),
                        bookId, null);
            }
        }
        TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial", null);
        // Runs for every non-cartoon book that was not found locally, including books whose name
        // gave no path.
        requestDeepLinkTrial(openBookModel, openBook);
    }

    /**
     * Asks the trial endpoint for the book and chapter, then passes a valid response to the full
     * or chapter download handler by fee unit. hasOpen is forwarded unchanged so the handlers know
     * whether a reader is already open.
     */
    public void requestDeepLinkTrial(OpenBookModel openBookModel, boolean hasOpen) {
        final String bookId = openBookModel.getBookId();
        final int chapId = openBookModel.getChapId();
        final String prePageInfo = openBookModel.getPrePageInfo();
        final String fullName = openBookModel.getFullName();
        final String deepLinkUrl = openBookModel.getDeepLinkUrl();
        final String deepLinkSource = openBookModel.getDeepLinkSource();

        BookDownloadApi api = new BookDownloadApi();
        // The chapter id is sent as a string; a chapter of 0 is sent as "0".
        Call<Result<DeepLinkTrialBean>> call = api.getDeepLinkTrial(bookId, String.valueOf(chapId));
        call.enqueue(new Callback<Result<DeepLinkTrialBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Response<Result<DeepLinkTrialBean>> response) {
                Result<DeepLinkTrialBean> result = response.body();
                // A usable response must be ok and carry both a body and its book info; download
                // info is checked later by the handlers.
                if (result != null && result.isOk() && result.body != null && result.body.mBookInfo != null) {
                    DeepLinkTrialBean deepLinkTrialBean = result.body;
                    APP.setBookLanguage(deepLinkTrialBean.mBookInfo.lang);
                    TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onResponse_1", null);
                    int feeUnit = deepLinkTrialBean.mBookInfo.mFeeUnit;
                    // A fee unit other than 10 or 20 leaves the request without any handler, error
                    // report or success event.
                    if (feeUnit == FEE_UNIT_10) {
                        handleFullDownload(deepLinkTrialBean, hasOpen, openBookModel, null);
                    } else if (feeUnit == FEE_UNIT_20) {
                        handleChapterDownload(deepLinkTrialBean, hasOpen, openBookModel, null);
                    }
                } else {
                    //error process
                    if (result != null && result.code == 100011) {
                        APP.showToast(R.string.copyright_limit);
                    } else {
                        APP.showNetErrorToast();
                    }
                    if (TextUtils.isEmpty(bookId)) {
                        EventHelper.post(new EventOpenBookInfoError("0",chapId));
                    } else {
                        EventHelper.post(new EventOpenBookInfoError(bookId,chapId));
                    }
                    TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onResponse_2", null);
                    reportOpenError(prePageInfo, deepLinkUrl, result != null ? ("resp_" + result.code) : "resp_null", bookId, fullName, deepLinkSource);
                }
            }

            // On transport failure the error event carries the id as given, and the report uses
            // net_error.
            @Override
            public void onFailure(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Throwable t) {
                APP.showNetErrorToast();
                EventHelper.post(new EventOpenBookInfoError(bookId,chapId));
                reportOpenError(prePageInfo, deepLinkUrl, "net_error", bookId, fullName, deepLinkSource);
                TechEventTracker.logEvent("app", "GA4F_parseNativeUrl_branch2_deepLinkTrial_onFailure", null);
            }
        });
    }

    /**
     * Reads the story-mode setting from BookOpenHelper; nothing in this class branches on it.
     */
    public boolean isStoryMode() {
        return BookOpenHelper.isStoryMode();
    }

    /**
     * Adds an empty chapter name and forwards everything else unchanged to startFeeActivity.
     */
    public void delegateFeeRead(Activity activity, int feeUnit, String bookId, String fileName, int feeType, String chapterId, int bookType, String prePageInfo) {
        startFeeActivity(activity, feeUnit, bookId, fileName, feeType, chapterId, "", bookType, prePageInfo);
    }

    /**
     * Opens the fee window, first setting a from parameter that depends on the calling screen:
     * &from=reading from the TXT reader and &from=bookdetail from anywhere else. The parameter is
     * set on BookOpenHelper before openFeeWindow, which is why the order matters.
     */
    public void startFeeActivity(Activity activity, int feeUnit, String bookId, String fileName, int feeType, String chapterId, String chapterName, int bookType, String prePageInfo) {
        if (activity instanceof Activity_BookBrowser_TXT) {
            BookOpenHelper.setFromParam("&from=reading");
        } else {
            BookOpenHelper.setFromParam("&from=bookdetail");
        }
        BookOpenHelper.openFeeWindow(activity, bookId, feeType, feeUnit, fileName, chapterId, chapterName, bookType, "", prePageInfo);
    }

    /** addToShelfWithLoading under the name the last-page recommendation calls. */
    public boolean addToBookshelf(final String bookId, final String bookFullName, final int bookType, final int originChapterId, String fromPage) {
        return addToShelfWithLoading(bookId, bookFullName, bookType, originChapterId, fromPage);
    }

    /**
     * Shelving with the loading flag on; in downloadToShelf that flag makes an existing chapter
     * task show a toast instead of starting again.
     */
    public boolean addToShelfWithLoading(final String bookId, final String bookFullName, final int bookType, final int originChapterId, String fromPage) {
        return addToShelf(bookId, bookFullName, bookType, originChapterId, true, fromPage);
    }

    /**
     * Passes book-from type 0 to downloadToShelf.
     */
    public boolean addToShelf(final String bookId, final String bookFullName, final int bookType, final int originChapterId, boolean isShowLoading, String fromPage) {
        return downloadToShelf(bookId, bookFullName, bookType, originChapterId, isShowLoading, 0, fromPage);
    }

    /**
     * Shelves with only an id: empty name, TXT type and chapter 0. The empty name gives no local
     * path, so this always goes to the server request.
     */
    public boolean addToShelfById(final String bookId) {
        return addToShelfWithLoading(bookId, "", 0, 0, "");
    }

    /**
     * Returns true only when the result is already known: a cartoon, or a file already present with its record.
     * Returns false when blocked by ActivityGuard, and also when a network request was queued. In
     * that case the outcome arrives later as message 222 (book found or download started) or 223
     * (failure).
     */
    public boolean downloadToShelf(final String bookId, final String bookFullName, final int bookType, final int originChapterId, boolean isShowLoading, int bookFromType, String fromPage) {
        // The guard is checked first, so a blocked screen gets false with no message, the same
        // value as a queued request.
        if (ActivityGuard.shouldBlock(APP.getCurrActivity())) {
            return false;
        }
        // Cartoons always return true and post 222: an existing record or a downloaded chapter
        // file is enough, and otherwise a book item is created first.
        if (bookType == CARTOON_TYPE) {
            int bookIdInt = Util.parseInt(bookId);
            // Util.parseInt result is used directly as the database key and as the chapter folder
            // name below.
            BookItem mBook = DBAdapter.getInstance().queryBookID(bookIdInt);
            if (mBook != null) {
                sendAddShelfMessage(bookId, 222);
                return true;
            } else {
                if (FILE.isExist(PATH.getCartoonChapterPath("" + bookIdInt, "" + originChapterId))) {
                    sendAddShelfMessage(bookId, 222);
                    return true;
                } else {
                    CartoonBookHelper.createBookItem("" + bookIdInt, originChapterId, 1, bookFullName, "", false, bookFromType);
                    sendAddShelfMessage(bookId, 222);
                    return true;
                }
            }
        }

        // A full name rejected by StringUtil.isNotNullOrNullWord skips the local check and goes
        // straight to the server request.
        String localBookNamePath = StringUtil.isNotNullOrNullWord(bookFullName) ? getBookFilePath(bookFullName, bookType) : null;
        if (localBookNamePath != null) {
            String bookNamePath = localBookNamePath;
            if (FILE.isExist(bookNamePath)) {
                // A partial download beside an existing book is removed unless Device.getNetType()
                // returns -1, so it is fetched again instead of being shelved.
                if (FILE.isExist(PATH.getTempPath(bookNamePath))) {
                    if (Device.getNetType() != -1) {
                        FILE.delete(PATH.getInfoPath(bookNamePath));
                        FILE.delete(bookNamePath);
                    }
                }
            }
            // Any stored record has its mAddToShelf flag cleared from 1 to 0 and saved, even when
            // its file turns out to be missing.
            BookItem bookItem = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
            if (bookItem != null) {
                if (bookItem.mAddToShelf == 1) {
                    bookItem.mAddToShelf = 0;
                    DBAdapter.getInstance().updateBookAddShelf(bookItem);
                }
                bookNamePath = bookItem.mFile;
            }
            // Both the record and its stored file are needed to finish without a request; a file
            // without a record still goes to the server.
            if (bookItem != null && FILE.isExist(bookNamePath)) {
                sendAddShelfMessage(bookId, 222);
                return true;// 如果以前已经下载过,发送msg后,直接返回
            }
        }

        // The trial endpoint supplies the real name, type and download URL, so the book is shelved
        // by downloading it.
        BookDownloadApi api = new BookDownloadApi();
        Call<Result<DeepLinkTrialBean>> call = api.getDeepLinkTrial(bookId, String.valueOf(originChapterId));
        call.enqueue(new Callback<Result<DeepLinkTrialBean>>() {
            @Override
            public void onResponse(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Response<Result<DeepLinkTrialBean>> response) {
                Result result = response.body();
                // Every failure posts 223 for the id, so the caller always hears back except in
                // the two cases noted below.
                if (result == null) {
                    sendAddShelfMessage(bookId, 223);
                    return;
                }
                // Code 100011 is checked before anything else; other codes are not rejected here,
                // only missing body, book info or download info.
                if (result.code == 100011) {
                    APP.showToast(R.string.copyright_limit);
                    sendAddShelfMessage(bookId, 223);
                    return;
                }
                DeepLinkTrialBean body = (DeepLinkTrialBean) result.body;
                // The cast relies on the raw Result type; a body of the wrong type would throw
                // inside the callback.
                if (body == null || body.mBookInfo == null || body.mDownLoadInfo == null) {
                    sendAddShelfMessage(bookId, 223);
                    return;
                }
                // The path uses the server's full name and type, while the branches below follow
                // the bookType argument of the caller.
                String bookNamePath = getBookFilePath(body.mBookInfo.mFullName, body.mBookInfo.mType);
                if (bookNamePath == null) {
                    sendAddShelfMessage(bookId, 223);
                    return;
                }
                String url = body.mDownLoadInfo.url;
                if (TYPE_TXT == bookType) {
                    // The chapter file path is built from the numeric id and originChapterId,
                    // without the minus one used in handleChapterDownload.
                    String downloadBookNamePathNamePath = PATH.getChapterPath(Util.parseInt(bookId), originChapterId);
                    // 章节任务已存在且需要提示时只提示, 否则下载当前章节
                    if (bi.BookOpener.getInstance().containsTask(downloadBookNamePathNamePath) && isShowLoading) {
                        APP.showToast(R.string.book_download_complete_tip);
                        return;
                    }
                    downloadBookNamePathNamePath = PATH.getChapterPath(Util.parseInt(bookId), originChapterId);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("bookFromType", bookFromType);
                    params.put("bookLanguage", String.valueOf(body.mBookInfo.lang));

                    // Starts the chapter download, clears the shelf flag on the stored record,
                    // then posts 222. The record lookup assumes the download call has already
                    // created the record for this id.
                    BookDownloader.getInstance().downloadFeeWithParams(Util.parseInt(bookId), downloadBookNamePathNamePath, bookNamePath, "", url, params);
                    BookItem item = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
                    if (item.mAddToShelf == 1) {
                        item.mAddToShelf = 0;
                        DBAdapter.getInstance().updateBookAddShelf(item);
                    }
                    sendAddShelfMessage(bookId, 222);
                } else if (bookType == 1/*Epub*/) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("getDRMAuth", body.mDownLoadInfo.is_need_drm);
                    params.put("bookVersion", body.mDownLoadInfo.drm_version);
                    params.put("bookFromType", bookFromType);
                    params.put("bookLanguage", String.valueOf(body.mBookInfo.lang));

                    // An EPUB already downloading is left alone: only a log line is written and no
                    // 222 or 223 is posted.
                    if (!BookDownloader.getInstance().isDownloading(bookNamePath)) {
                        BookDownloader downloader = BookDownloader.getInstance();
                        int bookIdInt = Util.parseInt(bookId);
                        DownloadBookBean downloadInfo = body.mDownLoadInfo;
                        // Starts the file download, then clears the shelf flag on the record for
                        // this id and reports 222.
                        downloader.downloadFeeAndStart(bookIdInt, bookNamePath, downloadInfo.file_size, null, downloadInfo.url, params);
                        BookItem item = DBAdapter.getInstance().queryBookID(Util.parseInt(bookId));
                        if (item.mAddToShelf == 1) {
                            item.mAddToShelf = 0;
                            DBAdapter.getInstance().updateBookAddShelf(item);
                        }
                        sendAddShelfMessage(bookId, 222);
                    } else {
                        ReaderKeys.log("toast2Log", (bookFullName + " " + APP.getString(R.string.downloadeding)));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result<DeepLinkTrialBean>> call, @NonNull Throwable t) {
                sendAddShelfMessage(bookId, 223);
            }
        });
        // Reached whenever a request was queued, so false here means the result will arrive later
        // as a message.
        return false;
    }

    /**
     * 返回 true 表示已暂停或继续下载, false 表示没有可切换的下载任务
     *
     * @param bookName
     * @param bookType IBook type
     * @return
     */
    public boolean toggleDownload(String bookName, int bookType) {
        // Returns false when the name gives no valid path, when the downloader has no entry for
        // it, or when its status is 4.
        String bookNamePath = getBookFilePath(bookName, bookType);
        if (bookNamePath == null)
            return false;
        DownloadInfo info = BookDownloader.getInstance().getInfo(bookNamePath);
        if (info == null)
            return false;
        if (info.status == 4) {
            return false;
        }

        Message msg = Message.obtain();

        // Status 1 pauses the task; any other status except 4 resumes it. Each branch shows a
        // toast and posts the matching pause or continue message so screens can update.
        if (info.status == 1) {
            BookDownloader.getInstance().pauseTask(bookNamePath);
            APP.showToast(R.string.book_detail_download_pause);
            msg.what = MSG.MSG_ONLINE_EBK3_DOWNLOAD_PAUSE;// 通知页面下载的状态
            APP.sendMessage(msg);
        } else {
            BookDownloader.getInstance().resumeTask(bookNamePath);
            APP.showToast(R.string.book_detail_download_start);
            msg.what = MSG.MSG_ONLINE_EBK3_DOWNLOAD_CONTINUE;// 通知页面下载的状态
            APP.sendMessage(msg);
        }
        return true;
    }


    /**
     * Opens a cartoon by id. With no database record it opens at the given chapter, and with a
     * record it resumes at the saved position. A failed id parse leaves the id at 0 instead of
     * failing.
     */
    public final void openBookById(String bookIdStr, int originChapterId, int requestCode, String fromPage, Fragment f, FromPageParam fromPageParam) {
        int itemId = 0;
        try {
            itemId = Util.parseInt(bookIdStr);
        } catch (Exception e) {}

        // The record decides between a fresh open and resuming from the stored read position.
        BookItem book = DBAdapter.getInstance().queryBookID(itemId);
        if (book == null) { // 书籍没有再书架中
            // A chapter already downloaded is opened directly with request code 0, without marking
            // the book as coming from online.
            if (FILE.isExist(PATH.getCartoonChapterPath(String.valueOf(itemId), String.valueOf(originChapterId)))) {
                // 已经下载,则直接打开
                CartoonBookHelper.startCartoonActivity(itemId, originChapterId, 1, 0, fromPage, f, fromPageParam);
                return;
            }
            // The online flag is set on CartoonHelper before the screen starts, and only on this
            // path.
            CartoonHelper.setFromOnline(true);
            CartoonBookHelper.startCartoonActivity(itemId, originChapterId, 1, requestCode, fromPage, f, fromPageParam);
        } else {
            // The first two parsed values of mReadPosition become the chapter and the second
            // position argument; the request code is 0 here as well.
            int[] position = CartoonBookHelper.parseOpenPosition(book.mReadPosition);
            CartoonBookHelper.startCartoonActivity(itemId, position[0], position[1], 0, fromPage, f, fromPageParam);
        }
    }

    /**
     * Opens from chapter 0 with no previous page; openTrialRead then treats it as chapter 1.
     */
    public void openBookDefault(String bookId, String fullName, int bookType,  FromPageParam fromPageParam) {
        openBookWithPrePage(bookId, fullName, bookType, 0, null,  fromPageParam);
    }

    public void openBook(String bookId, String fullName, int bookType, int originChapterId, FromPageParam fromPageParam) {
        openBookWithPrePage(bookId, fullName, bookType, originChapterId, null,  fromPageParam);
    }

    /**
     * Public open entry for non-deep-link callers: blocked screens are skipped silently, and the
     * deep-link URL is passed as an empty string.
     */
    public void openBookWithPrePage(String bookId, String fullName, int bookType, int originChapterId, String prePageInfo, FromPageParam fromPageParam) {
        if (ActivityGuard.shouldBlock(APP.getCurrActivity())){
            return;
        }
        openBookInternal(bookId, originChapterId, bookType, true, fullName, prePageInfo, "", fromPageParam);
    }

    /**
     * Opens from a fragment so the reader can return a result to it: with no fragment it uses
     * openTrialRead, and cartoons go to openBookById with the fragment. For other books it starts
     * the reader on the computed path without checking that a file exists, then asks for trial
     * data.
     */
    public void openBookFromFragment(OpenBookModel openBookModel, Fragment f) {
        if (f == null){
            openTrialRead(openBookModel);
            return;
        }

        final String bookId = openBookModel.getBookId();
        final int chapId = openBookModel.getChapId();
        final int bookType = openBookModel.getBookType();
        final String prePageInfo = openBookModel.getPrePageInfo();
        final String fullName = openBookModel.getFullName();
        final String deepLinkUrl = openBookModel.getDeepLinkUrl();
        final String deepLinkSource = openBookModel.getDeepLinkSource();

        final int requestCode = openBookModel.getRequestCode();
        // Cartoons keep the caller's request code here, unlike openTrialRead, which passes 0.
        if (bookType == CARTOON_TYPE) {
            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookId, fullName, deepLinkSource);
            openBookById(bookId, chapId, requestCode, prePageInfo, f,
                    new FromPageParam(openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey()));
            return;
        }
        boolean openBook = false;
        // A name rejected by StringUtil.isNotNullOrNullWord or one that escapes the book directory
        // gives null, and then no reader is started.
        String mBookFilePath = StringUtil.isNotNullOrNullWord(fullName) ? getBookFilePath(fullName, bookType) : null;
        if (mBookFilePath != null) {

            // The static first-load flag must be set before the reader activity starts, because
            // the reader reads it when it is created.
            Activity_BookBrowser_TXT.firstLoad = true;
            Intent mIntent = new Intent(APP.getAppContext(), Activity_BookBrowser_TXT.class);
            mIntent.putExtra("FilePath", mBookFilePath);
            mIntent.putExtra("ChapIndex", chapId);

            mIntent.putExtra("OnlineRead", true);
            mIntent.putExtra("FromWeb", true);
            EventParams.INSTANCE.putFromPageExtras(mIntent, openBookModel.getFromPage(), openBookModel.getFromPageType(), openBookModel.getFromPageKey());
            // Request code 0 uses a plain start; any other code starts for result so the fragment
            // gets onActivityResult.
            if (requestCode == 0){
                safedkFragmentStartActivity(f, mIntent);
            }else {
                safedkFragmentStartActivityForResult(f, mIntent, requestCode);
            }
            openBook = true;
        }

        // Runs whether or not the reader was started; openBook tells the handler whether it still
        // needs to send the open message.
        requestDeepLinkTrial(openBookModel, openBook);
    }

    /**
     * Wraps the arguments in an OpenBookModel and runs openTrialRead; from-page values are copied
     * only when fromPageParam is not null.
     */
    public void openBookInternal(final String bookId, final int originChapId, final int bookType, boolean isOpenBook, @Nullable final String fullName, @Nullable final String prePageInfo, @Nullable String deepLinkUrl, FromPageParam fromPageParam) {
        OpenBookModel openBookModel = new OpenBookModel(bookId);

        openBookModel.setChapId(originChapId);
        openBookModel.setBookType(bookType);
        openBookModel.setOpenBook(isOpenBook);
        openBookModel.setFullName(fullName);
        openBookModel.setPrePageInfo(prePageInfo);
        openBookModel.setDeepLinkUrl(deepLinkUrl);

        if (fromPageParam != null){
            openBookModel.setFromPage(fromPageParam.getFromPage());
            openBookModel.setFromPageType(fromPageParam.getFromPageType());
            openBookModel.setFromPageKey(fromPageParam.getFromPageKey());
        }

        // A chapter greater than 1 skips the detail page: chapter 0 or 1 gives false and chapter 3
        // gives true.
        openBookModel.setSkipDetail(originChapId > 1);

        openTrialRead(openBookModel);
    }

    public final void ignoreBookOpen(String bookIDString, int chapId, int requestCode, String prePageInfo, Fragment fragment) {

    }


    /**
     * Records a failed open: from a deep link it sends the deeplink openerror event and a
     * deeplink_open event with is_success_open false and the error code, and tags the page event
     * type 1; any other source gets type 2. The book-detail page event is sent in both cases with
     * the error code as its message.
     */
    public final void reportOpenError(final String prePageInfo, final String deepLinkUrl, String errorCodeStr,String bookId, String bookName, String deepLinkSource) {
        String type = "";
        if (Util.isFromDeepLink(prePageInfo)){
            BEvent.firebaseDeeplink("openerror", errorCodeStr, deepLinkUrl);
            AnalyticsHelper.INSTANCE.logEvent("deeplink_open", "type", "trialread", "source", deepLinkSource,
                    "book_id", bookId, "book_name", bookName, "is_success_open", false, "error_code", errorCodeStr);
            type = "1";
        } else {
            type = "2";
        }
        // The book id fills both id fields, the name is formatted, the current server time is sent
        // as a string, and the deep-link URL is passed on.
        EnterBookDetailPage enterBookDetailPage = EnterBookDetailPage.Companion.getEnterBookDetailPage(bookId, bookId, StringUtil.formatBookName(bookName),
                "", "",
                "", "", "",
                "", "", "" + ServerTime.INSTANCE.now(), type, deepLinkUrl);
        enterBookDetailPage.setError_msg(errorCodeStr);
        EventTracker.trackEvent(enterBookDetailPage);
    }

    /**
     * Handles a chapter-based (fee unit 20) response from the trial or detail endpoint. TXT books
     * reuse a queued chapter task or open locally, and otherwise signal the reader and download
     * the requested chapter. Cartoons update the open cartoon screen or open the chapter page.
     * Exceptions are reported as chapter_ex.
     */
    public final void handleChapterDownload(DeepLinkTrialBean deepLinkTrial, boolean hasOpen, OpenBookModel openBookModel, BookDetailBodyInRead bookDetail) {
        if (bookDetail != null || deepLinkTrial != null) {
            String bookID = null;
            String bookFullName = null;
            int bookType = 0;
            DownloadBookBean downloadInfo = null;
            int lang = 0;
            // As in handleFullDownload, trial data takes priority over detail data, and missing
            // fields lead to the full_null report below.
            if (deepLinkTrial != null && deepLinkTrial.mBookInfo != null) {
                bookID = deepLinkTrial.mBookInfo.mId;
                bookFullName = deepLinkTrial.mBookInfo.mFullName;
                bookType = deepLinkTrial.mBookInfo.mType;
                downloadInfo = deepLinkTrial.mDownLoadInfo;
                lang = deepLinkTrial.mBookInfo.lang;
            } else if (bookDetail != null && bookDetail.getBook_detail() != null) {
                bookID = bookDetail.getBook_detail().getId();
                bookFullName = bookDetail.getBook_detail().getFull_name();
                bookType = bookDetail.getBook_detail().getType();
                downloadInfo = bookDetail.getDownload_info();
                lang = bookDetail.getBook_detail().getLang();
            }

            LOG.E("bookdetail", " handleChapterDownload onResponse " + bookID + " bookFullName " + bookFullName);
            String prePageInfo = openBookModel.getPrePageInfo();
            final String deepLinkUrl = openBookModel.getDeepLinkUrl();
            final String deepLinkSource = openBookModel.getDeepLinkSource();

            // TXT and cartoon types do work below; any other type falls through straight to the
            // success event.
            if (bookID != null && !TextUtils.isEmpty(bookFullName) && downloadInfo != null) {
                try {
                    String url = downloadInfo.url;
                    int chapId = openBookModel.getChapId();

                    if (bookType == TYPE_TXT) {

                        // The chapter task is keyed by a 0-based index: chapter 3 gives index 2,
                        // and chapter 0 or 1 gives 0.
                        String bookNamePathNamePath = PATH.getChapterPath(Util.parseInt(bookID), Math.max(0, chapId - 1));
                        // If that chapter is already queued, the waiting task is retried instead
                        // of opening or downloading again, and the open counts as a success.
                        if (bi.BookOpener.getInstance().containsTask(bookNamePathNamePath)) {
                            bi.BookOpener.getInstance().retryWaitingTask(bookNamePathNamePath);
                            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookID, bookFullName, deepLinkSource);
                            return;
                        }

                        // A name that escapes the book directory stops here with full_null before
                        // any local or download work.
                        String bookFilePath = getBookFilePath(bookFullName, bookType);
                        if (bookFilePath == null) {
                            reportOpenError(prePageInfo, deepLinkUrl, "full_null", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
                            return;
                        }

                        // A TXT book already on disk, by built path or stored record, is opened
                        // and ends the method, so no chapter download starts.
                        boolean openRet = openLocalBook(
                                bookFilePath,
                                bookID,
                                chapId,
                                openBookModel.isOpenBook(),
                                openBookModel.getRequestCode(),
                                openBookModel.getFromPage(),
                                openBookModel.getFromPageType(),
                                openBookModel.getFromPageKey(),
                                openBookModel.isSkipDetail(),
                                bookDetail, openBookModel.is_deep_link(), openBookModel.getDeep_link());

                        if (openRet) { // TXT
                            trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookID, bookFullName, deepLinkSource);
                            return;
                        }
                        // The open message is sent only when opening is requested, no earlier step
                        // already launched a reader, and either detail data is present or the TXT
                        // reader is not the current screen.
                        if (openBookModel.isOpenBook() && !hasOpen) {
                            if (!(APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) || bookDetail != null) {
                                bi.BookOpener.sendOpenBookMessage(
                                        bookFilePath,
                                        Math.max(1, chapId),
                                        chapId <= 1,
                                        openBookModel.getRequestCode(),
                                        openBookModel.getFromPage(),
                                        openBookModel.getFromPageType(),
                                        openBookModel.getFromPageKey(),
                                        openBookModel.isSkipDetail(),
                                        bookID, bookDetail, openBookModel.is_deep_link(), openBookModel.getDeep_link());
                            }
                        }

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("bookLanguage", String.valueOf(lang));

                        // The download uses the same 0-based index as the task check above, so a
                        // later call for the same chapter finds this task.
                        bi.BookOpener.getInstance().downloadChapterWithParams(Util.parseInt(bookID), Math.max(0, chapId - 1), bookFilePath, null, url, params);
                    } else if (bookType == CARTOON_TYPE) {

                        // Inside the cartoon screen the header task is updated for the chapter,
                        // and the page is recorded only when a non-empty JSON path comes back.
                        if (APP.getCurrActivity() instanceof ActivityCartoon) {
                            String jsonPath = HeadManager.getInstance().updateTask(url, bookID, chapId, true);
                            if(!TextUtils.isEmpty(jsonPath)){
                                HeadManager.getInstance().recordPage(jsonPath);
                            }
                        }else {
                            // Outside the cartoon screen the chapter page is opened using the
                            // 1-based chapter as given.
                            CartoonBookHelper.openChapterPage(Util.parseInt(bookID), chapId, 1);
                        }
                    }
                    // Reached after the TXT download request, after either cartoon branch, and for
                    // other types that do nothing here.
                    trackDeepLinkSuccess(prePageInfo, deepLinkUrl, bookID, bookFullName, deepLinkSource
                    );
                } catch (Exception e) {
                    // Any exception in the steps above is reported as chapter_ex, with the model's
                    // id and name rather than the response's.
                    reportOpenError(prePageInfo, deepLinkUrl, "chapter_ex", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
                }
            } else {
                // Reported as full_null, the same code the whole-book path uses for missing data.
                reportOpenError(prePageInfo, deepLinkUrl, "full_null", openBookModel.getBookId(), openBookModel.getFullName(), deepLinkSource);
                // 章节下载失败
            }
        }
    }

    /**
     * Sends the deeplink openend event and a deeplink_open event with is_success_open true and
     * error code 0, but only when prePageInfo marks a deep-link origin; otherwise it does nothing.
     */
    public final void trackDeepLinkSuccess(String prePageInfo, String deepLinkUrl, String bookID, String bookFullName, String deeplinkSource) {
        if (Util.isFromDeepLink(prePageInfo)){
            // 深度链接打开成功
            BEvent.firebaseDeeplink("openend", "", deepLinkUrl);
            AnalyticsHelper.INSTANCE.logEvent("deeplink_open", "type", "trialread", "source", deeplinkSource,
                    "book_id", bookID, "book_name", bookFullName, "is_success_open", true, "error_code", "0");
        }
    }

    /**
     * Logs a fixed trace line through Logger, then starts the activity for result from the
     * fragment; a null intent returns quietly, and the fragment must be non-null.
     */
    public static void safedkFragmentStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the for-result variant but with a plain startActivity, with the same null-intent
     * early return and the same requirement of a non-null fragment.
     */
    public static void safedkFragmentStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
