/*
 * Routes a link tapped in the TXT reader by its scheme prefix. Store links open an online page,
 * and app links start an app download and send an analytics event. Chapter and epub links start
 * book downloads, ad-video links only check the network, audio links are ignored, and anything
 * else opens as an ACTION_VIEW intent. The download paths read the bookid, chapid and bookname
 * query parameters from the link, build a target path under PATH.getBookDir(), and pass the work
 * to BookDownloader, the reader's novel helper or a fee flow. openLink and both download methods
 * catch and print exceptions, so a malformed link does nothing instead of crashing.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import bi.BookDownloader;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import core.AbsBook;

public class LinkRouter {
    /**
     * Replaces the custom store scheme, and openLink prepends it to links that have no scheme and
     * do not start with "/".
     */
    public final static String HTTP_PREFIX = "http://";
    public final static String PARAM_BOOK_NAME = "bookname";
    public final static String PARAM_BOOK_ID = "bookid";
    public final static String PARAM_CHAP_ID = "chapid";
    /**
     * Read only in reportAppDownload and sent there under the same key "zyadid".
     */
    public final static String PARAM_AD_ID = "zyadid";

    /**
     * Returns at once for a null or empty url. A net type of -1 counts as offline, and then only a
     * toast is shown.
     */
    public final void handleAdVideo(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 无网络 给tip
        if (DeviceInfor.getNetType(context) == -1) {
            APP.showToast(R.string.video_network_error);
            return;
        }

        // 转换后的地址暂未使用
        String reUrl = url.replace("iReaderAdVideo://", HTTP_PREFIX);
    }

    /**
     * Start and end chapter are the same id, so exactly one chapter is requested. For example,
     * bookId 12 and chapId 3 append "&ebk2_offset=0&bid=12&startChapID=3&endChapID=3". Returns ""
     * when URL.urlDynamicDownload is empty.
     */
    public final String buildChapterUrl(int bookId, int chapId) {
        if (TextUtils.isEmpty(URL.urlDynamicDownload)) {
            return "";
        }

        String links = URL.urlDynamicDownload + "&ebk2_offset=" + 0
                + "&bid=" + bookId
                + "&startChapID=" + chapId
                + "&endChapID=" + chapId;

        return links;
    }

    /**
     * Sends a "book_rec_appdown" event with the book name, numeric book id, chapter index and ad
     * id. Each value stays "" when its source is missing. A null link sends nothing, even if book
     * data was already read. If parsing fails AdId keeps "". If the parameter is simply absent,
     * getQueryParameter yields null and the map carries a null value.
     */
    public final void reportAppDownload(AbsBook book, String urls) {
        String bookName = "";
        String bookId = "";
        String chapId = "";
        String AdId = "";

        if (book != null) {
            BookItem bookItem = book.getBookItem();
            if (bookItem != null) {
                bookName = bookItem.mName;
                bookId = String.valueOf(bookItem.mBookID);
            }
            // Read from the book even when its BookItem is null, so cid can be filled while name
            // and bid stay empty.
            chapId = String.valueOf(book.getChapterIndex());
        }

        if (urls == null) {
            return;
        }

        try {
            Uri uri = Uri.parse(urls);
            AdId = uri.getQueryParameter(PARAM_AD_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", bookName);
        map.put("bid", bookId);
        map.put("cid", chapId);
        map.put("zyadid", AdId);
        BEvent.event("book_rec_appdown", map);
    }

    /**
     * The book and its BookItem must be non-null; openLink checks this before calling. The name
     * comes from the book and the id from the link's bookid. Either one empty aborts, and a
     * non-numeric id throws NumberFormatException, which the catch below absorbs. The file goes to
     * the book dir as "<name>.epub". With direct download it is fetched through the activity's
     * novel helper; otherwise a fee flow starts with the id string and that path.
     */
    public final void downloadEpub(Activity_BookBrowser_TXT context, final AbsBook book, String urls) {
        if (urls == null) {
            return;
        }

        try {
            String bookName = book.getBookItem().mName;
            Uri uri = Uri.parse(urls);
            String bookId = uri.getQueryParameter(PARAM_BOOK_ID);
            if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(bookName)) {
                return;
            }
            int bid = Integer.parseInt(bookId);
            String url = BookDownloader.getInstance().buildBookUrl(bid);
            url = URL.appendURLParam(url + "&pk=EPS");
            String name = PATH.getBookDir() + bookName + ".epub";
            bookName.replace("《", "").replace("》", "");
            // The offline check comes after the path is built but before any download or fee flow
            // starts.
            if (Device.getNetType() == -1) {
                APP.showToast(R.string.tip_net_error);
                return;
            }

            if (APP.isDirectDownload()) {
                context.novelHelper.downloadBook(bid, name);
            } else {
                fee.FeeManager.getInstance().startFeeFlow(context, 10, bookId, name, 3, null, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs bookid, chapid and bookname in the link; pk is optional. For example, bookid=12,
     * chapid=3, bookname=A and pk=P give the single-chapter URL for 12/3 plus "&pk=P" and the
     * common parameters, saved as bookDir + "A.ebk3".
     */
    public final void downloadChapter(String mUrl) {
        if (mUrl == null) {
            return;
        }

        try {
            Uri uri = Uri.parse(mUrl);
            String bookId = uri.getQueryParameter(PARAM_BOOK_ID);
            String chapId = uri.getQueryParameter(PARAM_CHAP_ID);
            String bookName = uri.getQueryParameter(PARAM_BOOK_NAME);
            String _pk = uri.getQueryParameter("pk");
            if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapId) || TextUtils.isEmpty(bookName)) {
                return;
            }

            int bid = Integer.parseInt(bookId);
            String url = buildChapterUrl(bid, Integer.parseInt(chapId));
            if (!TextUtils.isEmpty(_pk)) {
                url += "&pk=" + _pk;
            }
            url = URL.appendURLParam(url);
            String name = PATH.getBookDir() + bookName + ".ebk3";
            // bookname comes from the link, so a name holding "../" could resolve outside the book
            // directory. The canonical-path check drops such a link before anything is queued.
            if (!isInsideDir(PATH.getBookDir(), name)) {
                return;
            }
            bookName.replace("《", "").replace("》", "");
            // Fixed defaults passed with the fee-chapter download: DRM auth off, and the version
            // and resource fields zero or empty.
            HashMap<String, Object> monthlyParams = new HashMap<String, Object>();
            monthlyParams.put("getDRMAuth", false);
            monthlyParams.put("bookVersion", 0);
            monthlyParams.put("resourceName", "");
            monthlyParams.put("resourceId", 0);
            monthlyParams.put("resourceType", 0);
            monthlyParams.put("resourceVersion", 0);
            BookDownloader.getInstance().downloadFeeChapter(bid, name, 0, "", url, monthlyParams);
            APP.showToast(R.string.txt_tip_addbooktodownload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes are tested in order and the first match returns. The custom schemes match
     * case-sensitively, while the http/https test lowercases. A null url throws inside the try and
     * is only printed.
     */
    public void openLink(Activity_BookBrowser_TXT context, AbsBook book, String url) {
        try {
            if (url.startsWith("iReaderStore://")) {
                Online.startOnlineURL(url.replace("iReaderStore://", HTTP_PREFIX), -1, "");
                return;
            }

            if (url.startsWith("iReaderAdVideo://")) {
                handleAdVideo(context, url);
                return;
            }

            if (url.startsWith("iReaderAudio://")) {
                return;
            }

            // The download starts from APP.getCurrActivity(), not from the passed activity, and is
            // reported afterwards.
            if (url.startsWith("iReaderApp://")) {
                appdown.AppDownloader.start(APP.getCurrActivity(), url);
                reportAppDownload(book, url);
                return;
            }

            if (url.startsWith("iReaderChap://")) {
                downloadChapter(url);
                return;
            }

            if (url.startsWith("iReaderEpub://")) {
                if (book != null && book.getBookItem() != null) {
                    downloadEpub(context, book, url);
                }
                return;
            }

            if (!url.startsWith("/") && !url.toLowerCase().startsWith(HTTP_PREFIX)
                    && !url.toLowerCase().startsWith("https://")) {
                url = HTTP_PREFIX + url;
            }
            // Called just before the external view intent is built and started.
            APP.clearBookStatus();
            Uri myUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
            startActivityLogged(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both paths are canonicalized, which resolves "." and ".." segments. A separator is appended
     * to the base so that a sibling like "/sd/books2/x" does not match "/sd/books". For example,
     * "/sd/books/../a.ebk3" becomes "/sd/a.ebk3", which does not start with "/sd/books/", so the
     * result is false. An IOException from canonicalization reaches downloadChapter's catch, and
     * no download happens.
     */
    private static boolean isInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Writes a debug log line first, then starts the activity unless the intent is null.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
