/*
 * Turns incoming intents and push or welcome payloads into app navigation and bookshelf imports.
 * handleAppLinkIntent is the entry point: it checks the intent's data url against a fixed sequence
 * of prefixes and passes the extras Bundle to handleWelcomeAction, dispatchPushAction or the
 * local-file path. dispatchPushAction can in turn reach dispatchBatchAction, which parses its JSON
 * with parseBookRequest. Book payloads become PushBookInfo lists that addBooksToShelf or
 * addBooksFromList either record directly in the database or queue for download. Content uris that
 * yield no file path are copied into the work directory on a background thread by importLocalFile,
 * imported, and then opened through openLocalFile, which picks a reader class by file format.
 * Every member is static, and the only fields are the action constants and one lookup table filled
 * once in the static block.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;

import ad.AdJumpState;
import bq.TechEventTracker;
import applink.AppLinkManager;
import bookdetail.BookDetailHelper;
import ph.CartoonBookHelper;
import common.BooleanHelper;
import bi.BookDownloader;
import filebrowser.ExtensionFilter;
import pm.StringUtil;
import pm.AppUtil;
import model.FileItem;
import media.MediaUriHelper;
import message.MessageCenter;
import nativeurl.NativeUrl;
import office.ReaderManager;
import cm.PushBookInfo;
import push.PushBookRequest;
import cm.PushManager;
import yk.DownloadInfoParser;
import uf.BookOpener;
import router.PageRouter;
import router.ReadRecordPage;
import launcher.SchemeHandler;
import download.DownloadHelper;
import ni.DownloadInfo;
import update.SoftUpdate;
import webjump.UrlInterceptor;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.local.filelocal.LocalFileImporter;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes launch intents, deep links, welcome and push payloads to the matching
 * pages, and imports local files and pushed books into the bookshelf.
 */
public class IntentRouter {

    // ---- welcome actions (handled in handleWelcomeAction) ----
    public static final int ACTION_OPEN_BROWSER = 0x01;
    public static final int ACTION_OPEN_ONLINE = 0x02;

    /**
     * The welcome action ids are written in hex: the five from here down are 100 through 104,
     * matching the numbers listed on handleWelcomeAction, while the two above are 1 and 2.
     */
    public static final int ACTION_OPEN_BOOKSHELF = 0x64;
    public static final int ACTION_REFRESH = 0x65;
    public static final int ACTION_OPEN_READ_RECORD = 0x66;
    public static final int ACTION_PENDING = 0x67;
    public static final int ACTION_OPEN_BOOK_LIST = 0x68;
    /**
     * 0x63 is 99, which handleWelcomeAction treats as a JSON array of books to add to the shelf.
     */
    public static final int ACTION_ADD_BOOKS = 0x63;
    /**
     * Remapping table for type codes 0-5.
     */
    public static final SparseArray<Integer> TYPE_CODE_MAP = new SparseArray<>();

    static {
        // Codes 0, 1 and 2 map to themselves, while 3, 4 and 5 are rotated: 3 becomes 4, 4 becomes
        // 5 and 5 becomes 3. Keys outside 0 to 5 are absent, so SparseArray.get returns null for
        // them.
        TYPE_CODE_MAP.put(0, 0);
        TYPE_CODE_MAP.put(1, 1);
        TYPE_CODE_MAP.put(2, 2);
        TYPE_CODE_MAP.put(3, 4);
        TYPE_CODE_MAP.put(4, 5);
        TYPE_CODE_MAP.put(5, 3);
    }

    /**
     * Handle a deep-link/VIEW intent by routing its data url to the matching page.
     */
    public static void handleAppLinkIntent(final Activity activity, Intent data) {
        // Every exception thrown by the branches below, such as NumberFormatException or
        // JSONException from the payload parsers, is caught and printed, so a malformed intent is
        // dropped rather than propagated.
        try {
            Uri uri = data.getData();
            Bundle bundle = data.getExtras();
            // Without a data uri there is nothing to route; extras alone are ignored.
            if (null == uri) return;

            String url = uri.toString();

            // The ad-jump flag is cleared on every intent that carries a uri, before any branch
            // runs.
            AdJumpState.setJumping(false);
            LOG.E("AdLogTemp", "onJump url: " + url);

            AppLinkManager.Companion config = AppLinkManager.Companion;
            // Urls on the host configured in AppLinkManager, over either http or https, are
            // reported and handed to the link manager, and no other branch sees them. This check
            // must stay ahead of the generic http branch below, which would otherwise open them as
            // online pages.
            boolean internalTestDeep = url.startsWith("http://" + config.getHost()) ||
                    url.startsWith("https://" + config.getHost());
            if (internalTestDeep) {
                reportAppLink(url);
                return;
            }

            if (StringUtil.isNullWord(url)) {
                return;
            }

            // Links on the googledeeplink host are consumed with no action; this check also has to
            // stay before the generic http branch.
            if (url.startsWith("http://googledeeplink") || url.startsWith("https://googledeeplink")) {
                return;
            }

            if (url.startsWith("local://CheckUpdateOnline")) {
                resetPushState(activity);
            } else if (url.startsWith("local://SoftUpdateCheck")) {
                checkSoftUpdate(activity);
            } else if (url.startsWith("local://SoftDown")) {
                openPropertyPage(activity, DownloadInfoParser.fromBundle(bundle));
            } else if (url.startsWith("local://SoftPage")) {
                // SoftPage reads its target from the URL extra and falls back to the default
                // online url when that extra is blank.
                String softPageUrl = bundle.getString("URL");
                openOnlineUrl(activity, StringUtil.isBlank(softPageUrl) ? URL.URL_ONLINE_DEFAULT : softPageUrl);
            } else if (url.toLowerCase().startsWith("http")) {
                // The tab index defaults to 0 unless the extras carry NaviIndex.
                int startTabIndex = 0;
                if (bundle != null && bundle.containsKey("NaviIndex")) {
                    startTabIndex = bundle.getInt("NaviIndex", 0);
                }
                openOnlineBook(activity, url, startTabIndex);
            } else if (url.toLowerCase().startsWith("three://push/getui")) {
                dispatchPushAction(activity, bundle);
            } else if (url.toLowerCase().startsWith("splash://url")) {
                dispatchPushAction(activity, bundle);
            } else if (url.startsWith("local://LBS")) {
                // The LBS branch reads NaviIndex and Url only when NaviIndex is present, and
                // passes them to onNoopNavigate, whose body is empty.
                if (bundle != null && bundle.containsKey("NaviIndex")) {
                    int tab = bundle.getInt("NaviIndex", 0);
                    String urlParam = bundle.getString("Url");
                    onNoopNavigate(activity, urlParam, tab);
                }
            } else if (url.toLowerCase().startsWith("androidzhangyueireader")) {
                // The app's own scheme is forwarded as the whole intent, extras included, rather
                // than as the parsed uri.
                SchemeHandler.handleIntent(data);
            } else if (url.toLowerCase().startsWith("local://download/notification")) {
                openHome(activity);
            } else if (url.startsWith("splash://welcome")) {
                handleWelcomeAction(activity, bundle);
            } else if (url.startsWith("native://open_commend")) {
                // GO_URL from the extras is forwarded to the recommend opener with an empty first
                // argument.
                String param = "";
                param = bundle.getString("GO_URL");
                UrlInterceptor.openRecommend("", param);
            } else {
                //Support openning a content uri
                openLocalUri(activity, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatch a WELCOME (splash://welcome) action. Action ids:
     * 1 = openInBrowser; 2 = open HTML via Online.novel; 99 = add the listed
     * books to the shelf; 100 = openBookshelf; 101 = onNoopRefresh;
     * 102 = openReadRecord; 103 = onNoopPending; 104 = openBookListChannel.
     */
    public static void handleWelcomeAction(final Activity activity, Bundle bundle) throws JSONException {
        // Both action and data come from the extras. action must be a decimal string:
        // Integer.valueOf throws NumberFormatException on null or non-numeric text, and the
        // exception reaches the caller. Ids that match no case are ignored.
        String action = bundle.getString("action");
        String dataStr = bundle.getString("data");
        int actionId = Integer.valueOf(action);
        switch (actionId) {
            case ACTION_OPEN_BROWSER: {
                // Actions 1 and 2 expect data to be a JSON object, or JSONException is thrown;
                // when its url key is absent, the default URL.bookPhpKey4B4 is used.
                JSONObject jsonObject = new JSONObject(dataStr);
                String url = jsonObject.optString("url", URL.bookPhpKey4B4);
                openInBrowser(activity, url);
                break;
            }
            case ACTION_OPEN_ONLINE: {
                JSONObject jsonObject = new JSONObject(dataStr);
                String url = jsonObject.optString("url", URL.bookPhpKey4B4);
                Online.openOnline(activity, url, false, true);
                break;
            }
            case ACTION_OPEN_BOOKSHELF: {
                openBookshelf(activity);
                break;
            }
            case ACTION_REFRESH: {
                onNoopRefresh(activity);
                break;
            }
            case ACTION_OPEN_READ_RECORD: {
                openReadRecord(activity);
                break;
            }
            case ACTION_PENDING: {
                onNoopPending(activity);
                break;
            }
            case ACTION_OPEN_BOOK_LIST: {
                openBookListChannel(activity);
                break;
            }
            case ACTION_ADD_BOOKS: {
                // parseBookList returns null for blank data and an empty list when no entry is
                // valid. Either result skips the shelf update, so message 3004 is not posted for
                // this action.
                ArrayList<PushBookInfo> handleWelcomeAction = parseBookList(dataStr);
                if (handleWelcomeAction != null && !handleWelcomeAction.isEmpty()) {
                    addBooksFromList(activity, handleWelcomeAction);
                }
                break;
            }
        }
    }

    /**
     * Parse a book request JSON and add its books to the shelf.
     */
    public static void addBooksFromJson(String jsonStr) throws JSONException {
        // parseBookRequest returns null for blank input, so this method expects a non-blank JSON
        // object. No activity is passed, and addBooksToShelf does not read it.
        PushBookRequest batch = parseBookRequest(jsonStr);
        addBooksToShelf(null, batch.auto, batch.books);
    }

    /**
     * Add each pushed book to the shelf: cartoon books are created directly,
     * existing files are inserted into the database, the rest are downloaded.
     * Posts message 3004 when done.
     */
    public static void addBooksToShelf(Activity activity, int auto, ArrayList<PushBookInfo> books) {
        // Net type 3 is read once before the loop. Either that value or auto == 1 makes every
        // download below pass true as its fifth argument; otherwise false is passed.
        boolean isNetType3 = Device.getNetType() == 3;
        for (PushBookInfo data : books) {
            // skip if already in the shelf
            if (DBAdapter.getInstance().queryBook(data.getFilePath()) != null) {
                continue;
            }
            try {
                // Exceptions from the cartoon or existing-file branches are swallowed by the empty
                // catch. The book then falls through to the download request below instead of
                // being skipped.
                if (CartoonBookHelper.isTypeTwo(data.resourceType)) {
                    CartoonBookHelper.createBookIfAbsent(String.valueOf(data.bookId), 1, 1);
                    continue;
                }
                // A file already present on disk is recorded directly and not downloaded: name
                // without extension, cover path derived from the file path, status 0, read time
                // now, the shelf's current class, type 9 and size 0.
                if (FILE.isExist(data.getFilePath())) {
                    BookItem b = new BookItem();
                    String filePath = data.getFilePath();
                    b.mFile = filePath;
                    b.mName = FILE.getNameNoPostfix(filePath);
                    b.mCoverPath = PATH.getCoverJpgPath(filePath);
                    b.mBookID = data.bookId;
                    b.mDownStatus = 0;
                    b.mReadTime = System.currentTimeMillis();
                    b.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    b.mType = 9;
                    b.mDownTotalSize = 0L;
                    DBAdapter.getInstance().insertBook(b);
                    continue;
                }
            } catch (Exception e) {
            }
            // The download metadata sets DRM auth off and version 0, and copies the catalog fields
            // that were parsed from the payload's bookCatalog.
            HashMap<String, Object> otherParams = new HashMap<>();
            otherParams.put("getDRMAuth", false);
            otherParams.put("bookVersion", 0);
            otherParams.put("resourceName", data.resourceName);
            otherParams.put("resourceId", data.resourceId);
            otherParams.put("resourceType", data.resourceType);
            otherParams.put("resourceVersion", data.resourceVersion);
            BookDownloader.getInstance().downloadIfAbsent(data.bookId, data.getFilePath(), 0, data.url,
                    auto == 1 || isNetType3, otherParams);
        }
        // Message 3004 is posted once after the loop, even when every book was skipped or the list
        // was empty.
        Message message = new Message();
        message.what = 3004;
        APP.sendMessage(message);
    }

    /**
     * Add each listed book to the shelf: cartoon books are created directly,
     * existing files are inserted into the database, the rest are downloaded.
     * Posts message 3004 when done.
     */
    public static void addBooksFromList(final Activity activity, ArrayList<PushBookInfo> books) {
        for (PushBookInfo data : books) {
            // This follows the same flow as addBooksToShelf, except that the file path is read
            // once into reading and every download passes true as its fifth argument, with no net
            // type or auto check.
            String reading = data.getFilePath();
            // skip if already in the shelf
            if (DBAdapter.getInstance().queryBook(reading) != null) {
                continue;
            }
            try {
                if (CartoonBookHelper.isTypeTwo(data.resourceType)) {
                    CartoonBookHelper.createBookIfAbsent(String.valueOf(data.bookId), 1, 1);
                    continue;
                }
                if (FILE.isExist(reading)) {
                    BookItem b = new BookItem();
                    b.mFile = reading;
                    b.mName = FILE.getNameNoPostfix(b.mFile);
                    b.mCoverPath = PATH.getCoverJpgPath(b.mFile);
                    b.mBookID = data.bookId;
                    b.mDownStatus = 0;
                    b.mReadTime = System.currentTimeMillis();
                    b.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    b.mType = 9;
                    b.mDownTotalSize = 0;
                    DBAdapter.getInstance().insertBook(b);
                    continue;
                }
            } catch (Exception e) {
            }
            HashMap<String, Object> otherParams = new HashMap<>();
            otherParams.put("getDRMAuth", false);
            otherParams.put("bookVersion", 0);
            otherParams.put("resourceName", data.resourceName);
            otherParams.put("resourceId", data.resourceId);
            otherParams.put("resourceType", data.resourceType);
            otherParams.put("resourceVersion", data.resourceVersion);
            BookDownloader.getInstance().downloadIfAbsent(data.bookId, reading, 0, data.url, true, otherParams);
        }
        Message message = new Message();
        message.what = 3004;
        APP.sendMessage(message);
    }

    /**
     * Parse a JSON book array (dataStr). Each entry: id, name, url, fileName,
     * plus nested "bookCatalog" with "type" and "data" (genreId/genreName/orderId).
     * Only entries passing isValid() are kept.
     */
    public static ArrayList<PushBookInfo> parseBookList(String dataStr) throws JSONException {
        // Blank input returns null rather than an empty list, so callers must check for both.
        if (StringUtil.isNullWord(dataStr)) {
            return null;
        }
        ArrayList<PushBookInfo> batch = null;
        // A string that is not a JSON array makes the JSONArray constructor throw JSONException,
        // which reaches the caller.
        JSONArray booksJsonArray = new JSONArray(dataStr);
        batch = new ArrayList<PushBookInfo>();
        final int size = booksJsonArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = booksJsonArray.getJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            PushBookInfo data = new PushBookInfo();
            // id, name, url and fileName are required. getString throws JSONException when a key
            // is missing, and a non-numeric id throws NumberFormatException from parseInt, so one
            // bad entry aborts the whole parse rather than being skipped.
            data.bookId = Integer.parseInt(jsonObject.getString("id"));
            data.name = jsonObject.getString("name");
            data.url = jsonObject.getString("url");
            data.fileName = jsonObject.getString("fileName");
            // bookCatalog and its nested data object are optional; optInt and optString give 0 or
            // an empty string when a key is absent.
            JSONObject catalogJO = jsonObject.optJSONObject("bookCatalog");
            if (catalogJO != null) {
                data.resourceType = catalogJO.optInt("type");
                JSONObject subCatalogJO = catalogJO.optJSONObject("data");
                if (subCatalogJO != null) {
                    data.resourceId = subCatalogJO.optInt("genreId");
                    data.resourceName = subCatalogJO.optString("genreName");
                    data.resourceVersion = subCatalogJO.optInt("orderId");
                }
            }
            // Entries that fail isValid are dropped, so the returned list may be shorter than the
            // array, or empty.
            if (data.isValid()) {
                batch.add(data);
            }
        }
        return batch;
    }

    /**
     * Navigate to the bookshelf.
     */
    public static void openBookshelf(Activity activity) {
        PageRouter.openBookshelf(activity, null);
    }

    /**
     * Opens the home page with no extras.
     */
    public static void openHome(Activity activity) {
        PageRouter.openHome(activity, null);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Track the app link and hand it to the app link manager.
     */
    public static void reportAppLink(String url) {
        // A one-entry map keyed url carries the link into the tracking event, which is sent before
        // the link manager handles the url.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("url", url);
        TechEventTracker.track("app", "GA4F_parseAppLinks", map);
        AppLinkManager.Companion.handleLink(url, false);
    }

    /**
     * Open the given url in the online page at the given tab.
     */
    public static void openOnlineBook(final Activity activity, String url, final int startTabIndex) {
        Online.openOnlineTab(activity, url, startTabIndex);
    }

    /**
     * Resolve a file path from the uri (the _data column for content uris) and
     * open it; falls back to importing the uri content when no path is found.
     */
    public static void openLocalUri(Activity activity, Uri uri) {
        // The path is checked before the scheme, so a uri with no path returns here without any
        // import.
        String url = uri.getPath();
        if (StringUtil.isNullWord(url)) {
            return;
        }
        try {
            String scheme = uri.getScheme();
            // Only content uris need a lookup; any other scheme, such as file, keeps the raw path
            // taken above.
            if (scheme.startsWith("content")) {
                // On Android R and later the _data column is not queried, and the content is
                // always copied through the async import instead.
                if (Util.isAndroidVersionAtLeastR()) {
                    openLocalUriAsync(activity, uri);
                    return;
                }
                // url is cleared so that an empty cursor leaves it null and the import fallback
                // below runs.
                url = null;
                String[] projection = new String[]{MediaStore.Images.Media.DATA};
                Cursor cursor = APP.getAppContext().getContentResolver()
                        .query(uri, projection, null, null, null);
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        url = cursor.getString(columnIndex);
                    }
                } finally {
                    // The cursor is closed in finally, even when the column lookup throws.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Any failure in the lookup, including a null cursor or a missing column, empties url,
            // so the import fallback is used.
            url = "";
        }

        //实在拿不到文件路径,就去直接导入本地文件
        if (StringUtil.isNullWord(url)) {
            openLocalUriAsync(activity, uri);
        } else {
            // A usable path skips copying and opens the file in place.
            openLocalFile(activity, url);
        }
    }

    /**
     * The loading dialog is shown here on the calling thread. importLocalFile runs on a background
     * thread and hides the dialog on each of its exit paths.
     */
    public static void openLocalUriAsync(final Activity activity, final Uri uri) {
        if (uri == null)
            return;
        APP.showLoadingDialog();
        APP.runInBackground(() -> importLocalFile(uri, activity));
    }

    /**
     * Copy the uri content into the work directory, add it to the shelf and open it.
     */
    public static void importLocalFile(Uri uri, final Activity activity) {
        // This collects at most one item: the copied file, added only when the write succeeds.
        final ArrayList<FileItem> fileItems = new ArrayList<>();
        try {
            String fileName = uri.getLastPathSegment();
            LOG.debug("file name: " + fileName);
            // A uri with no last path segment ends the import, and the dialog opened by
            // openLocalUriAsync is hidden first.
            if (fileName == null) {
                APP.hideProgressDialog();
                return;
            }
            // A media-provider document whose last segment has no extension, with an id such as
            // image:42, is split into a type and a row id. The type picks the MediaStore table,
            // and the id is looked up with _id=? to get the data column.
            if (!fileName.contains(".") && Build.VERSION.SDK_INT >= 19 && MediaUriHelper.isMediaDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri;
                switch (type) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    default:
                        contentUri = MediaStore.Files.getContentUri("external");
                        break;
                }
                String[] selectionArgs = {split[1]};
                String displayName = MediaUriHelper.getDataColumn(APP.getAppContext(), contentUri, "_id=?",
                        selectionArgs);
                // When the data column gives nothing, the uri's own _display_name column is tried.
                // A failure there is printed and fileName stays unchanged.
                if (displayName == null) {
                    try (Cursor cursor = APP.getAppContext().getContentResolver().query(uri, null, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (displayName != null) {
                    fileName = displayName;
                }
            }
            String extension;
            // Only names containing a dot are checked against the story extension filter.
            // Everything up to the last separator is removed first, so Books/novel.epub becomes
            // novel.epub with extension epub. A disallowed extension shows a toast, hides the
            // dialog and stops.
            if (fileName.contains(".")) {
                fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
                ExtensionFilter filter = new ExtensionFilter(ExtensionFilter.STORY_EXTENSIONS, false);
                extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                if (!filter.isAllowed(extension)) {
                    APP.showToast(R.string.tip_openbook_fail_nosupport);
                    APP.hideProgressDialog();
                    return;
                }
            } else {
                extension = "";
            }
            // A leading primary: prefix is removed before the name is used under the work
            // directory.
            String name = fileName.startsWith("primary:") ? fileName.replaceFirst("primary:", "") : fileName;
            InputStream stream = APP.getAppContext().getContentResolver().openInputStream(uri);
            // files without an extension are stored as .txt
            String target = PATH.getWorkDir() + name + (StringUtil.isBlank(extension) ? ".txt" : "");
            // writeFile consumes the stream into target; for example a segment named notes is
            // written as notes.txt in the work directory. A false result leaves fileItems empty,
            // so the code below only hides the dialog.
            if (FILE.writeFile(stream, target)) {
                fileItems.add(new FileItem(new File(target)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The import runs only for a successfully written file. On completion the dialog is
        // hidden, a tip shows the imported count, message 10110 is posted and the first copied
        // file is opened through openFromPath.
        if (!fileItems.isEmpty()) {
            LocalFileImporter.getInstance().importFiles(fileItems, new LocalFileImporter.ImportListener() {
                @Override
                public void onComplete(ArrayList<FileItem> items, int count) {
                    APP.hideProgressDialog();
                    APP.showTip(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf),
                            Integer.valueOf(count))));
                    Message message = Message.obtain();
                    message.what = 10110;
                    APP.sendMessage(message);
                    openFromPath(activity, fileItems.get(0).getPath());
                }

                @Override
                public void onItemImported(FileItem item) {
                }

                @Override
                public void onStart() {
                }
            }, true, false);
        } else {
            APP.hideProgressDialog();
        }
    }

    /**
     * Show the pdf-plugin install prompt; on positive click opens the pdf
     * plugin page via PageRouter.openPdfPluginPage(APP.getCurrActivity()).
     */
    public static void promptPdfPluginInstall() {
        // The dialog text depends on whether the pdf plugin is already installed. When it is not,
        // the is_unstall_pdf preference is set to true before the dialog is shown.
        boolean isInstalled = PluginManager.isInstall("pluginwebdiff_pdf", false);
        String message;
        if (BooleanHelper.isTrue(isInstalled)) {
            message = APP.getString(R.string.pdf_need_unstall);
        } else {
            message = APP.getString(R.string.tanks_tip_confirm_download_pdf);
            SPHelper.getInstance().setBoolean("is_unstall_pdf", true);
        }
        String title = APP.getString(R.string.tanks_tip);
        APP.showDialog(title, message, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int type, Object object, Object extObject, int position) {
                // Only event type 1 is handled, and its object is cast to Boolean. true opens the
                // pdf plugin page on the current activity; any other outcome closes without
                // action.
                if (type == 1) {
                    boolean checked = (Boolean) object;
                    if (checked) {
                        PageRouter.openPdfPluginPage(APP.getCurrActivity());
                        return;
                    }
                    return;
                }
            }
        }, null);
    }

    /**
     * Show the office-plugin install prompt. On positive click opens the office
     * plugin page via PageRouter.openOfficePluginPage(APP.getCurrActivity());
     * logs BEvent.event("officePlugin.popin", result).
     */
    public static void promptOfficePluginInstall() {
        String msg = (APP.getString(R.string.tanks_tip_confirm_download_office));
        String title = APP.getString(R.string.tanks_tip);
        APP.showDialog(title, msg, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int type, Object object, Object extObject, int position) {
                // Type 1 events carry a Boolean. true opens the office plugin page, and in both
                // cases officePlugin.popin is logged with 1 for true or 0 for false.
                if (type == 1) {
                    boolean always = (Boolean) object;
                    if (always) {
                        PageRouter.openOfficePluginPage(APP.getCurrActivity());
                    }
                    BEvent.event("officePlugin.popin", always ? 1 : 0);
                }
            }
        }, null);
    }

    /**
     * Open a local filesystem path with the reader matching its format:
     * HTML browser, the pdf plugin, the office plugin, the cartoon helper or
     * the TXT browser.
     */
    public static void openLocalFile(Activity activity, String url) {
        // cls stays null until a format branch sets it. Branches that open the file themselves or
        // show a prompt return before the activity start at the end. A path that does not exist
        // does nothing.
        Class<? extends Activity> cls = null;
        if (FILE.isExist(url)) {
            FileItem item = new FileItem(new File(url));
            // The checks run in this order, so a file that matches several tests takes the first:
            // web page or HTML, then pdf, office and epub, and anything else opens as plain text.
            if (item.isWebPage()) {
                cls = Activity_BookBrowser_HTML.class;
            } else if (item.isHtml()) {
                cls = Activity_BookBrowser_HTML.class;
            } else if (item.isPdf()) {
                // Without the pdf plugin, the install prompt is shown and the file is still
                // recorded in the pdf book store, but no reader opens.
                if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                    promptPdfPluginInstall();
                    PDFBooksAdapter.getInstance().addBookToLocalBookStore(url, false);
                    return;
                }
                try {
                    // The newest plugin version is loaded before its reader activity class is
                    // looked up by name through the application class loader. Any Throwable here
                    // is printed and nothing opens.
                    PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                    ClassLoader classLoader = IreaderApplication.getInstance().getClassLoader();
                    Class<?> clsPdf = classLoader.loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                    cls = (Class<? extends Activity>) clsPdf;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            } else if (item.isOffice()) {
                // The office branch always returns. It prompts for the plugin when the plugin is
                // missing; otherwise it opens the book through ReaderManager and shows a failure
                // toast when that returns false.
                if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                    promptOfficePluginInstall();
                } else if (!ReaderManager.openBook(item.file.getAbsolutePath())) {
                    APP.showToast(R.string.tip_openbook_fail);
                }
                return;
            } else if (item.isEpub() && CartoonBookHelper.openBookFromFile(item.getPath())) {
                return;
            } else {
                cls = Activity_BookBrowser_TXT.class;
            }

            // The chosen reader starts for a result with request code 6.
            BookOpener.startForResultWithClass(activity, item.getPath(), 6, cls);
        }
    }

    /**
     * Forwards to openLocalFile.
     */
    public static void openFromPath(Activity activity, String url) {
        openLocalFile(activity, url);
    }

    /**
     * Dispatch a push payload by its action: 1 = openInBrowser; 2 = native
     * store page or online url; 3 = dispatchBatchAction; 4 = openPropertyPage;
     * 5 = openOnlineUrl.
     */
    public static void dispatchPushAction(Activity activity, Bundle bundle) throws JSONException {
        // action must be a numeric string, or Integer.valueOf throws; ids not listed do nothing.
        final String action = bundle.getString("action");
        final String data = bundle.getString("data");
        int actionId = Integer.valueOf(action);
        switch (actionId) {
            case 1: {
                // Action 1 takes its web url from the data through DownloadInfoParser.parseUrl.
                String webUrl = DownloadInfoParser.parseUrl(data);
                openInBrowser(activity, webUrl);
                break;
            }
            case 2: {
                JSONObject jsonObject = new JSONObject(data);
                NativeUrl nativeUrlBean = null;
                // A valid nativeUrl object takes priority over the url key: it opens a native
                // store page and skips the online url handling below.
                JSONObject oNativeUrl = jsonObject.optJSONObject("nativeUrl");
                if (oNativeUrl != null) {
                    nativeUrlBean = NativeUrl.fromJson(oNativeUrl);
                }
                if (nativeUrlBean != null && nativeUrlBean.isValid()) {
                    openNativeStorePage(nativeUrlBean.getType(), nativeUrlBean.getId(), nativeUrlBean.getName());
                    break;
                }
                // With no url key, the default URL.bookPhpKey4B4 is used.
                String url = jsonObject.optString("url", URL.bookPhpKey4B4);

                Bundle mExtras = new Bundle();
                // The sub channel is push_ followed by the pushMsgId extra. A missing extra gives
                // push_null through Java string concatenation.
                String mSubChannel = "push_" + bundle.getString("pushMsgId");
                mExtras.putString("recharge_sub_channel", mSubChannel);
                if (!TextUtils.isEmpty(url)) {
                    StringBuffer stringBuffer = buildUrlSeparator(url);
                    stringBuffer.append("source=operationPosition")
                            .append("&subSource=")
                            .append(mSubChannel);
                    url = url + stringBuffer.toString();
                }

                // The interceptor gets the first chance, with the sub channel in its extras. The
                // url is opened as an online page only when the interceptor returns false.
                if (!UrlInterceptor.interceptUrl(url, "push", true, mExtras)) {
                    Online.openOnline(activity, url, false, true);
                }
                break;
            }
            case 3: {
                dispatchBatchAction(activity, data);
                break;
            }
            case 4: {
                DownloadInfo pp = DownloadInfoParser.parseFileInfo(data);
                openPropertyPage(activity, pp);
                break;
            }
            case 5: {
                // Action 5 uses an empty default, which openOnlineUrl replaces with
                // URL.URL_ONLINE_DEFAULT.
                JSONObject jsonObject = new JSONObject(data);
                String url = jsonObject.optString("url", "");
                openOnlineUrl(activity, url);
                break;
            }
        }
    }

    /**
     * Parse a book request and dispatch by its type: 2 = checkSoftUpdate;
     * 3 = resetPushState; 4 = addBooksToShelf; 5 = openBookshelf;
     * 6 = onNoopTrack; 7 = onNoopRefresh; 8 = onNoopPending; 9 = openReadRecord.
     */
    public static void dispatchBatchAction(Activity activity, String note) throws JSONException {
        // Types not listed in the switch do nothing, including the -1 default from
        // parseBookRequest.
        PushBookRequest params = parseBookRequest(note);
        switch (params.type) {
            case 2: {
                checkSoftUpdate(activity);
                break;
            }
            case 3: {
                resetPushState(activity);
            }
            break;
            case 4: {
                addBooksToShelf(activity, params.auto, params.books);
                break;
            }
            case 5: {
                openBookshelf(activity);
                break;
            }
            case 6: {
                onNoopTrack(activity);
                break;
            }
            case 7: {
                onNoopRefresh(activity);
                break;
            }
            case 8: {
                onNoopPending(activity);
                break;
            }
            case 9: {
                openReadRecord(activity);
                break;
            }
        }
    }

    /**
     * Open the given url through the url launcher.
     */
    public static void openInBrowser(final Activity activity, final String url) {
        AppUtil.openUrl(activity, url);
    }

    /**
     * Open the read record page.
     */
    public static void openReadRecord(final Activity activity) {
        ReadRecordPage.open(activity);
    }

    /**
     * This clears the two temporary push preferences, cancels the notification with id -1000 and
     * refreshes the message center, in that order.
     */
    public static void resetPushState(Activity activity) {
        SPHelperTemp.getInstance().setString("PUSH_BU_REMOVE_PF", "");
        SPHelperTemp.getInstance().setInt("PUSH_BU_NUM_PF", 0);
        PushManager.getInstance().cancelNotification(-1000);
        MessageCenter.getInstance().refresh();
    }

    /**
     * Open the book list channel page.
     */
    public static void openBookListChannel(final Activity activity) {
        // The slide-in transition is applied after startActivity so that it affects this launch.
        startActivityLogged(activity, new Intent(activity, ActivityBookListChannel.class));
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Empty; the welcome and batch refresh actions end here.
     */
    public static void onNoopRefresh(final Activity activity) {
        // intentionally empty
    }

    /**
     * Empty; the pending actions from welcome and batch payloads end here.
     */
    public static void onNoopPending(final Activity activity) {
        // intentionally empty
    }

    /**
     * Both the SoftUpdateCheck link and batch type 2 reach this update check; the activity is not
     * used.
     */
    public static void checkSoftUpdate(final Activity activity) {
        SoftUpdate.checkForUpdate();
    }

    /**
     * Empty; batch type 6 ends here.
     */
    public static void onNoopTrack(final Activity activity) {
        // intentionally empty
    }

    /**
     * Navigate to a native store page by the given payload kind/id/title.
     */
    public static void openNativeStorePage(String kind, String id, String title) {
        // An empty id stops before any tracking event is sent.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // This event is sent for every non-empty id, including kinds that match no branch below.
        BEvent.gaEvent("NativeStoreActivity", "nativestore", "nativestore_1_push", null);

        // Each kind opens a different store page: bookdetail uses page 1 through openBookDetail,
        // list uses page 7, channel page 6 and category page 3. sign and topupcard instead launch
        // activities on the current activity and do not use the id.
        if ("bookdetail".equals(kind)) {
            final Bundle extras = new Bundle();
            extras.putString("mBookId", id);
            extras.putString("TITLE_NAME", title);
            // The detail page is opened through the callback passed to openBookByType rather than
            // directly here.
            BookDetailHelper.Companion.openBookByType(title, -1, id, () -> openBookDetail(extras));

            BEvent.gaEvent("gcm_push", "open_bdetail", "id_" + id, null);
            BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_push_" + id, null);
        } else if ("list".equals(kind)) {
            Bundle extras = new Bundle();
            extras.putString(MoreListFragment.KEY_SECTION_ID, id);
            extras.putString("TITLE_NAME", title);
            BookStoreFragmentManager.getInstance().openPage(7, extras);

            BEvent.gaEvent("gcm_push", "open_list", "id_" + id, null);
        } else if ("channel".equals(kind)) {
            Bundle extras = new Bundle();
            extras.putString("ID", id);
            extras.putString("TITLE_NAME", title);
            BookStoreFragmentManager.getInstance().openPage(6, extras);

            BEvent.gaEvent("gcm_push", "open_channel", "id_" + id, null);
        } else if ("category".equals(kind)) {
            Bundle extras = new Bundle();
            extras.putString("KEY", id);
            extras.putString("TITLE_NAME", title);
            BookStoreFragmentManager.getInstance().openPage(3, extras);

            BEvent.gaEvent("gcm_push", "open_category", "id_" + id, null);
        } else if ("sign".equals(kind)) {
            ActivitySign.launch(APP.getCurrActivity(), "通知");
        } else if ("topupcard".equals(kind)) {
            ActivityTopUpCard.Companion.start(APP.getCurrActivity(), null);
        }
    }

    /**
     * Returns Unit so it can serve as the body of a Kotlin function-type callback, as used in
     * openNativeStorePage.
     */
    public static Unit openBookDetail(Bundle bundle) {
        BookStoreFragmentManager.getInstance().openPage(1, bundle);
        return Unit.INSTANCE;
    }

    /**
     * Build the trailing `?` or `&` so the caller can append a
     * `key=value` pair to a base URL.
     */
    public static StringBuffer buildUrlSeparator(String url) {
        // The separator is chosen from the trimmed url. Worked cases: in a?x=1 the ? is at index 1
        // and the last index is 4, so & is returned; in a? the ? is at the last index, so nothing
        // is returned; a has no ?, so ? is returned.
        StringBuffer ret = new StringBuffer();

        url = url.trim();
        int len = url.length();

        int index = url.indexOf("?");
        if (index > -1) {
            // --len turns the length into the last index, so this tests whether ? is the final
            // character.
            if (--len != index) {
                ret.append("&");
            }
        } else {
            ret.append("?");
        }
        return ret;
    }

    /**
     * Parse a book request JSON ("type", "auto", "books") into a PushBookRequest.
     */
    public static PushBookRequest parseBookRequest(String dataStr) throws JSONException {
        // Blank input returns null; any other input must be a JSON object, or JSONException is
        // thrown.
        if (StringUtil.isNullWord(dataStr)) {
            return null;
        }

        PushBookRequest batch = null;

        batch = new PushBookRequest();
        JSONObject jsonObject = new JSONObject(dataStr);
        // type and auto are read as strings with defaults -1 and 0 and then parsed; a non-numeric
        // value throws NumberFormatException from parseInt.
        String actionStr = jsonObject.optString("type", "-1");
        String quietStr =jsonObject.optString("auto", "0");
        int quiet = 0;
        if (!StringUtil.isNullWord(quietStr)) {
            quiet = Integer.parseInt(quietStr);
        }

        int action = -1;
        if (!StringUtil.isNullWord(actionStr)) {
            action = Integer.parseInt(actionStr);
        }
        JSONArray booksJsonArray = jsonObject.optJSONArray("books");

        // A missing books array gives size 0 and an empty list, never null.
        final int size = booksJsonArray == null ? 0 : booksJsonArray.length();
        ArrayList<PushBookInfo> books = new ArrayList<PushBookInfo>();
        for (int i = 0; i < size; i++) {
            PushBookInfo data = new PushBookInfo();
            JSONObject bookJsonObject = booksJsonArray.optJSONObject(i);
            data.name = bookJsonObject.optString("name", "");
            // An empty id becomes 0 before parsing; a non-numeric id throws NumberFormatException.
            String bookId = bookJsonObject.optString("id", "");
            if (TextUtils.isEmpty(bookId)) {
                bookId = "0";
            }
            data.bookId = Integer.valueOf(bookId);
            // Type 3 entries keep only name, id and chapterName as update info. Every other type
            // reads url, fileName, updateinfo and the catalog.
            if (action == 3) {
                data.updateInfo = bookJsonObject.optString("chapterName", "");
            } else {
                data.url = bookJsonObject.optString("url", "");
                data.fileName = bookJsonObject.optString("fileName", "");
                data.updateInfo = bookJsonObject.optString("updateinfo", "");
                // For entries other than type 3, the bid in the url replaces the id read above,
                // and the id field is read again as an int only when that gives 0. For example url
                // ...&bid=77 gives 77 whatever id says, while a url without bid falls back to id.
                data.bookId = parseBookId(data.url);
                JSONObject catalogJO = bookJsonObject.optJSONObject("bookCatalog");
                if (catalogJO != null) {
                    JSONObject subCatalogJO = catalogJO.optJSONObject("data");
                    data.resourceType = catalogJO.optInt("type");
                    if (subCatalogJO != null) {
                        data.resourceName = subCatalogJO.optString("genreName");
                        data.resourceId = subCatalogJO.optInt("genreId");
                        data.resourceVersion = subCatalogJO.optInt("orderId");
                    }
                }

                if (data.bookId == 0) {
                    data.bookId = bookJsonObject.optInt("id", 0);
                }
            }
            books.add(data);
        }

        batch.auto = quiet;
        batch.type = action;
        batch.books = books;
        return batch;
    }

    /**
     * Extract the numeric "bid" query value from a download url, or 0.
     */
    public static int parseBookId(String url) {
        // An empty or null url gives 0.
        boolean isNullWord = TextUtils.isEmpty(url);
        if (isNullWord) {
            return 0;
        }

        int ret = 0;
        try {
            // Only a bid introduced by & is found, and its value runs to the next & or the end.
            // For example x?a=1&bid=123&c=2 gives 123, while &bid=&c=2 has end 0 and leaves 0.
            int index = url.indexOf("&bid=");
            if (index != -1) {
                String str = url.substring(index + 5);
                int end = str.indexOf('&');
                if (end < 0) {
                    end = str.length();
                }
                if (end > 0) {
                    // parseInt throws for a non-numeric or out-of-range value; the catch below
                    // prints it and 0 is returned.
                    ret = Integer.parseInt(str.substring(0, end));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * A blank url falls back to URL.URL_ONLINE_DEFAULT.
     */
    public static void openOnlineUrl(final Activity activity, String url) {
        Online.startOnlineURL(activity, StringUtil.isNullWord(url) ? URL.URL_ONLINE_DEFAULT : url, true);
    }

    /**
     * Empty; the LBS link branch ends here.
     */
    public static void onNoopNavigate(final Activity activity, String url, int startTabIndex) {
        // intentionally empty
    }

    /**
     * Hands the parsed download info to DownloadHelper; both the SoftDown link and push action 4
     * come here.
     */
    public static void openPropertyPage(final Activity activity, DownloadInfo pp) {
        DownloadHelper.download(activity, pp);
    }

    /**
     * Writes a fixed log line before the null check, then starts the intent on the given activity;
     * a null intent is logged but not started.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
