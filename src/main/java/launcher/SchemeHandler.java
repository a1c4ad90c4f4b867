package launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import bridge.SchemeState;

import bi.BookDownloader;
import bi.BookOpener;

import bookshelf.BookSession;

import chapter.ChapterChecker;

import link.LinkRouter;

import language.LanguageUtil;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import ph.CartoonBookHelper;

import org.json.JSONObject;

public class SchemeHandler {
    /**
     * handleIntent compares against this with equalsIgnoreCase, so the scheme's case in the
     * incoming link does not matter.
     */
    public static final String SCHEME = "androidzhangyueireader";

    /**
     * Rejects names whose canonical path falls outside the book directory, throwing
     * IllegalArgumentException. For a directory "/sd/books", the name "../x" resolves to "/sd/x"
     * and throws, and "a.epub" passes. The separator added to prefix stops "/sd/books2/a" from
     * matching. The returned path is the plain concatenation, not the canonical form.
     */
    private static String resolveBookPath(String fileName) throws IOException {
        String dir = PATH.getBookDir();
        String path = dir + fileName;
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IllegalArgumentException("invalid file name: " + fileName);
        }
        return path;
    }

    /**
     * oldId is a database id and is checked against -1 before any session change. bookId, bDownUrl
     * and mP2 are used only if the book is queued again after deletion.
     */
    public static void showDeleteConfirm(String message, final String bPath, final String bDownUrl, final int bookId, final long oldId,final HashMap<String,Object> mP2) {
        APP.showDialog(APP.getString(R.string.tanks_tip), message, R.array.alert_btn_d, new
                ListenerDialogEvent() {
                    @Override
                    public void onEvent(int which, Object obj, Object tag, int flag) {
                        // Only button index 1 with a true payload deletes; any other choice leaves
                        // the book untouched.
                        if (which == 1) {
                            boolean bYes = (Boolean) obj;
                            if (bYes) {
                                // -1 表示书籍不在数据库中
                                if ( oldId!= -1 && BookSession.getInstance().containsReading(oldId)) {
                                    BookSession.getInstance().removeReading(oldId);
                                }
                                // The file, its cache and the database row are removed before the
                                // new download, so the downloader starts from a missing file at
                                // the same path.
                                FILE.delete(bPath);
                                FILE.delete(PATH.getBookCachePath(bPath));
                                DBAdapter.getInstance().deleteBook(bPath);
                                // 重新下载
                                if (!TextUtils.isEmpty(bDownUrl)) {
                                    String url = URL.appendURLParam(bDownUrl);
                                    BookDownloader.getInstance().downloadFeeChapter(bookId, bPath, 0, "", url, mP2);

                                    // Message 8005 goes out only when a new download was actually
                                    // queued.
                                    Message msg = new Message();
                                    msg.what = 8005;
                                    APP.sendMessage(msg);
                                }
                            }
                        }
                    }
                }, null);
    }


    /**
     * LinkRouter gets the first chance at the url, and a true result ends the method. A missing or
     * empty url does nothing.
     */
    public static void openOnline(JSONObject json) {

        String url = json.optString("url", "");
        if ( LinkRouter.handle(url,"appLink"))
         return;

        if (!TextUtils.isEmpty(url)) {
            if (url.contains("/zyhw/u/p/book.php?key=17B")) {
                // The book key is everything after "key=17B", taken at indexOf plus 7 (the length
                // of that marker): "...key=17Bab12" yields "ab12". Such urls open the book detail
                // page, and all others go to Online.openUrl.
                String key = url.substring(url.indexOf("key=17B") + 7);
                BookStoreFragmentManager.getInstance().openBookDetail(key, null
                        , null, null, false, null);
                return;
            }
            Online.openUrl(url, -1, "");
        }
    }

    /**
     * An unknown Action, empty JSON or non-matching scheme does nothing. Any exception, such as a
     * null data Uri or bad Base64, is printed and swallowed.
     */
    public static void handleIntent(Intent intent) {
        try {
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(SCHEME)) {
                // The prefix length is the scheme length plus 3 for "://", so for a scheme of 22
                // characters decoding starts at index 25. The bytes are turned into text with the
                // platform's default charset.
                byte[] jsonBytes = Base64.decode(data.toString().substring(
                        scheme.length() + "://".length()), Base64.DEFAULT);
                String json = new String(jsonBytes);

                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    String action = jsonObject.optString("Action", "");
                    JSONObject jsonBook = jsonObject.optJSONObject("Data");

                    if (action.equalsIgnoreCase("weixin_read")) {
                        // The flag is set before readBook runs, and it stays set even if readBook
                        // returns early.
                        SchemeState.openedFromScheme = true;
                        readBook(jsonBook);

                    } else if (action.equalsIgnoreCase("weixin_download")) {
                        downloadBook(jsonBook);
                    } else if (action.equalsIgnoreCase("weixin_online")) {
                        openOnline(jsonBook);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FileId, FileName and DownloadURL are read with getString, so a missing key throws
     * JSONException. That exception, a non-numeric FileId, or a rejected file name ends the method
     * in the catch without any download.
     */
    public static void downloadBook(JSONObject jsonBook) {
        try {
            int bookID = Integer.valueOf(jsonBook.getString("FileId"));
            int version = jsonBook.optInt("Version");
            boolean getDrmAuth = jsonBook.optBoolean("getDrmAuth",true);
            String bName = jsonBook.getString("FileName");
            String bDownUrl = jsonBook.getString("DownloadURL");
            String bPath = resolveBookPath(bName);
            String resourceName = "";
            int resourceId = 0;
            int resourceVersion = 0;
            int resourceType = 0;
            JSONObject jsonC = jsonBook.optJSONObject("bookCatalog");
            if (jsonC != null) {
                JSONObject jsonCData = jsonC.optJSONObject("data");
                resourceType = jsonC.optInt("type");
                // A catalog type that CartoonBookHelper treats as type two only creates that book
                // entry and returns, so no file download happens.
                if (CartoonBookHelper.isTypeTwo(resourceType) ){
                    CartoonBookHelper.createBookIfAbsent(String.valueOf(bookID),1,1);
                    return;
                }
                if (jsonCData != null) {
                    resourceName = jsonCData.optString("genreName");
                    resourceId = jsonCData.optInt("genreId");
                    resourceVersion = jsonCData.optInt("orderId");
                }
            }
            // These six keys carry the catalog fields and the DRM flag to the downloader, with ""
            // or 0 when no catalog or data object was sent. getDrmAuth defaults to true.
            HashMap<String,Object> mP2 = new HashMap<>();
            mP2.put("getDRMAuth",getDrmAuth);
            mP2.put("bookVersion",version);
            mP2.put("resourceName",resourceName);
            mP2.put("resourceId",resourceId);
            mP2.put("resourceType",resourceType);
            mP2.put("resourceVersion",resourceVersion);

            BookItem book = DBAdapter.getInstance().queryBook(bPath);
            if (book != null) {
                // A shelf entry with status 0 asks to delete and download again. Any other status
                // resumes a paused task, starts a new one from the stored id and URL when there is
                // no task, or does neither when it is already downloading; the toast is shown in
                // all three cases.
                if (book.mDownStatus == 0) {
                    String tip = APP.getString(R.string.weixin_has_in_bookshelf_tip);
                    showDeleteConfirm(tip, bPath, bDownUrl, bookID, book.mID,mP2);
                } else {
                    if (BookDownloader.getInstance().hasTask(bPath)) {
                        if (!BookDownloader.getInstance().isDownloading(bPath))
                            BookDownloader.getInstance().resumeTask(bPath);
                    } else {
                        BookDownloader.getInstance().downloadFeeChapter(book.mBookID, bPath, 0, "", book.mDownUrl, mP2);
                    }
                    APP.showToast(book.mName + APP.getString(R.string.book_download_complete_tip));
                }

            } else if (FILE.isExist(bPath)) {
                String tip = APP.getString(R.string.weixin_has_in_local_tip);
                showDeleteConfirm(tip, bPath, bDownUrl, bookID,-1,mP2);

            } else if (!TextUtils.isEmpty(bDownUrl)) {
                //无在书架 无在本地 加下载队列
                String url = URL.appendURLParam(bDownUrl);
                BookDownloader.getInstance().downloadFeeChapter(bookID, bPath, 0, "", url, mP2);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns "" for id 0. Otherwise it appends bid, p2 (the customer id) and locale to
     * URL.facebookAct, e.g. id 42 gives "...&bid=42&p2=...&locale=...".
     */
    public static String getBookUrl(int bookid) {
        if (bookid==0)
            return "";
        String url = URL.facebookAct + "&bid=" + bookid + "&p2=" + Device.CUSTOMER_ID+"&locale="+ LanguageUtil.getLocale();
        return url ;

    }

    /**
     * Checks run in this order: pending task, damaged file, existing file, storage, then the
     * download type. Each early exit shows a toast or opens the book and returns.
     */
    public static void readBook(JSONObject jsonObject) {
        try {
            String fileName = jsonObject.optString("FileName", "");
            String path = resolveBookPath(fileName);

            int fileId = jsonObject.optInt("FileId");
            String DownloadURL = jsonObject.optString("DownloadURL");
            int version =  jsonObject.optInt("Version");
            boolean getDrmAuth  = jsonObject.optBoolean("getDrmAuth",true);
            // Type defaults to 2. For type 2, ChapterId 5 becomes index 4, and a missing ChapterId
            // becomes -1; for other types chapterId stays -1.
            int type = jsonObject.optInt("Type", 2);
            int chapterId = -1;
            if (type == 2) {
                chapterId = jsonObject.optInt("ChapterId", 0) - 1;
            }

            String resourceName = "";
            int resourceId = 0;
            int resourceVersion = 0;
            int resourceType = 0;
            JSONObject jsonC = jsonObject.optJSONObject("bookCatalog");
            if (jsonC != null) {
                JSONObject jsonCData = jsonC.optJSONObject("data");
                resourceType = jsonC.optInt("type");
                if (jsonCData != null) {
                    resourceName = jsonCData.optString("genreName");
                    resourceId = jsonCData.optInt("genreId");
                    resourceVersion = jsonCData.optInt("orderId");
                }
            }

            // An existing download task for this path ends here with a toast, so a second link
            // cannot queue a duplicate.
            if (BookDownloader.getInstance().hasTask(path)) {
                APP.showToast(APP.getString(R.string.book_download_complete_tip));
                return;
            }
            if (FILE.isExist(path)) {
                // If an open-fail marker exists for the path, both the cache and the book are
                // deleted. The next check then sees no file and takes the download route instead
                // of reopening it.
                if(FILE.isExist(PATH.getOpenFailFile(path))){
                    FILE.delete(PATH.getBookCachePath(path));
                    FILE.delete(path);
                }
            }
            if (FILE.isExist(path)) {
                BookOpener.openBook(path, chapterId, true);
                return;
            }
            if (!SDCARD.hasSdcard()) {
                APP.showToast(APP.getString(R.string.tip_sdcard_error));
                return;
            }
            if (!SDCARD.hasFreeSpace()) {
                APP.showToast(APP.getString(R.string.storage_not_min_freeSpcae));
                return;
            }
            switch (type) {
                // 整本下载
                case 1:
                    HashMap<String,Object> mP2 = new HashMap<>();
                    mP2.put("getDRMAuth",getDrmAuth);
                    mP2.put("bookVersion",version);
                    mP2.put("resourceName",resourceName);
                    mP2.put("resourceId",resourceId);
                    mP2.put("resourceType",resourceType);
                    mP2.put("resourceVersion",resourceVersion);
                    String bPath = BookDownloader.getInstance().downloadFeeChapter(fileId, path, 0, "", DownloadURL, mP2);
                    // The book is opened right away only when the returned path is neither
                    // downloading nor waiting. Otherwise opening is left to the downloader.
                    if (!BookDownloader.getInstance().isDownloading(bPath) && !BookDownloader.getInstance().isWaiting(bPath)) {
                        BookDownloader.openWithTip(APP.getString(R.string.opening_tip), path);
                    }

                    break;
                // 单章加载
                case 2:
                    // If the chapter can be read from the existing file, the book opens directly
                    // without a chapter fetch.
                    boolean bNeedDownChapter = ChapterChecker.needsChapterFetchFromFile(path, chapterId);
                    if (!bNeedDownChapter) {
                        BookOpener.openBook(path, chapterId, false);
                        break;
                    }
                    String filePath = PATH.getChapterFilePath(fileId, chapterId);
                    // A pending fetch for the same chapter file only shows the toast, so a
                    // repeated link does not start a second download.
                    if (BookOpener.getInstance().hasTask(filePath)) {
                        APP.showToast(R.string.book_download_complete_tip);
                        break;
                    }
                    String openpath = BookOpener.getInstance().
                            downloadChapterBasic(fileId, chapterId, path, "", DownloadURL);
                    BookOpener.showTipThenOpen(APP.getString(R.string.opening_tip), openpath);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
