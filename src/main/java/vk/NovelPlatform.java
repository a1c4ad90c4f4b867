/*
 * Implements the host-side IPlatform bridge that plugins call into to reach the app's analytics,
 * cover loading, local book lookup and opening, store navigation, login, web pages and HTTP. Each
 * instance is bound to one plugin name, and a null or empty name means the host app itself. Plugin
 * contexts are cached in the static mContextMap shared by every instance. getAPPContext creates
 * and stores an entry lazily, isReadyLoad checks for it together with the plugin files, and
 * clearPluginContext drops it so the next getAPPContext rebuilds it. Most other methods are
 * one-line delegations to app singletons or to the analytics helpers.
 */
package vk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bi.BookDownloader;

import bj.HttpRequestManager;
import bj.ResponseType;

import bq.EventTracker;


import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.fileDownload.IBookDownloadStatusCallback;
import uf.BookOpener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.FromPage;

import gh.BookHolder;
import model.FileItem;
import gh.DownloadState;

import localsearch.LocalBookSearch;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bookshelf.BookCoverDrawable;
import app.bookshelf.IntentRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import office.ReaderManager;

import router.UrlRouter;

import launcher.BookOpenChecker;

import org.json.JSONException;
import org.json.JSONObject;

import ph.CartoonBookHelper;

import BitmapCache.BitmapUtil;
import pm.AppUtil;

import util.Throttle;

import app.deeplink.AnalyticsHelper;

import zh.DownloadTask;

/**
 * Every plugin-facing operation is answered here through static app services, and the only
 * per-instance state is the plugin name and a JavascriptAction.
 */
public class NovelPlatform implements IPlatform {
    public static final String PUBLIC_KEY1 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB";
    public static final String PUBLIC_KEY2 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB";
    public static final String PUBLIC_KEY3 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNmfyIOtU73DFoqN7XHuo9hnBPGVOitnaVf91YNrXwTJLl7pxmRWA0OEd2RWNC/1ajL4Afal4l8kfMMkfLk5ZW884DS6RUiB0rDbvR9B0+3nsEBOfMae7AazP4bj5RlL8SE6trQ/jZqiSa/zHrkAw0viKpIZGB73/4V8GiMITW3QIDAQAB";
    /**
     * A null or empty value selects the host app. Otherwise it is the key this instance uses in
     * mContextMap and the name passed to PluginUtil in getAPPContext, getPlugDir, isReadyLoad and
     * clearPluginContext.
     */
    private String mPluginName = null;
    /**
     * Built with a null argument by both constructors. invokeJavascriptActionDoCommend passes raw
     * command strings straight to it.
     */
    private JavascriptAction mAction;
    /**
     * Static, so all NovelPlatform instances share one cache of plugin contexts keyed by plugin
     * name. Entries are added only by getAPPContext and removed only by clearPluginContext.
     */
    public static HashMap<String, PluginContext> mContextMap = new HashMap<String, PluginContext>();

    public NovelPlatform() {
        mPluginName = null;

        mAction = new JavascriptAction(null);
    }

    public NovelPlatform(String pluginName) {
        mPluginName = pluginName;
        mAction = new JavascriptAction(null);
    }

    public static void clearPluginContext(String name) {
        // An empty or null name is ignored, because the host app never gets an entry in the map.
        if (!TextUtils.isEmpty(name)) {
            mContextMap.remove(name);
        }
    }

    /**
     * An empty name counts as ready because the host context needs no loading. A plugin is ready
     * only when getAPPContext has already cached its context and its APK file exists. The instance
     * isReadyLoad also requires the lib directory.
     */
    public static boolean isReadyLoad(String name) {
        boolean b1 = false;
        if (TextUtils.isEmpty(name)) {
            b1 = true;
        } else {
            b1 = (mContextMap.get(name) != null
                    && FILE.isExist(PluginUtil.getAPKPath(name)));
        }
        return b1;
    }

    public void clearPluginContext() {
        clearPluginContext(mPluginName);
    }

    @Override
    public void downloadEbk3(int bookID, String filePathName, int fileSize, String downloadURL, boolean start, HashMap<String, Object> paramsMap) {
        BookDownloader.getInstance().downloadIfAbsent(bookID, filePathName, fileSize, downloadURL, start, paramsMap);
    }

    @Override
    public void event(String alias, String ext) {
        BEvent.firebaseEvent(alias, ext);
    }

    @Override
    public void gaEvent(String category, String action, String label, @Nullable Long value) {
        // Maps the analytics-style arguments onto a Firebase event named by action, with category
        // and label as parameters. A null value is sent as 0, so a missing value and a real 0
        // cannot be told apart.
        Map<String, String> putParamMap = new HashMap<String, String>();
        putParamMap.put("category", category);
        putParamMap.put("label", label);

        BEvent.firebaseEvent(action, putParamMap, value == null ? 0 : value);
    }

    @Override
    public void gaSendScreen(String screenName) {
        BEvent.firebaseScreenEvent(screenName);
    }

    @Override
    public Context getAPPContext() {
        // For the host app, the application context is returned and nothing is cached.
        if (TextUtils.isEmpty(mPluginName)) {
            return APP.getAppContext();
        }
        PluginContext pluginContext = mContextMap.get(mPluginName);
        // On the first call for a plugin, its context is built, initialised with the plugin name
        // and stored. Later calls return the stored object until clearPluginContext removes it.
        if (pluginContext == null) {
            if (PluginUtil.isWebPlugin(mPluginName)) {
                // For web plugins, clearOldPlugin runs on a freshly created plugin object before
                // the new context is built.
                PluginWeb pluginObj = (PluginWeb) PluginFactory.createPlugin(mPluginName);
                pluginObj.clearOldPlugin();
            }
            pluginContext = new PluginContext(IreaderApplication.getInstance().getPluginContext());
            pluginContext.init(mPluginName);
            mContextMap.put(mPluginName, pluginContext);
        }
        return pluginContext;
    }

    @Override
    public void event(String alias) {
        BEvent.firebaseEvent(alias, "");
    }

    @Override
    public void event(String alias, HashMap<String, String> map) {
        BEvent.firebaseEvent(alias, map);
    }

    @Override
    public Drawable getCoverDrawable(Context context, int defaultCoverResId,
                                     String dsc, String imgLocalPath, String imgURL) {
        // The cache key is the local path when one is given. Otherwise it is the cover directory
        // plus the MD5 of the image URL plus ".jpg", so the same URL always maps to the same key
        // and file name.
        String id = imgLocalPath;
        if (TextUtils.isEmpty(id)) {
            String imgName = MD5.getMD5(imgURL);
            id = PATH.getCoverDir() + imgName + ".jpg";
        }
        // A resource id of 0 means the caller gave no default, so the store's default cover is
        // used.
        if (defaultCoverResId == 0) {
            defaultCoverResId = R.drawable.store_item_book_default_cover;
        }
        // The default bitmap's width and height become the target size for both the cache lookup
        // and the network load. Fetched covers therefore come back at the placeholder's size.
        final Bitmap defaultBmp = VolleyLoader.getInstance().loadBitmap(context, defaultCoverResId, mPluginName);
        final int w = defaultBmp.getWidth();
        final int h = defaultBmp.getHeight();
        final Bitmap cachedBmp = VolleyLoader.getInstance().getCachedBitmap(id, w, h);

        final String coverKey = id;
        // The drawable is returned at once, showing the cached cover if there is one and the
        // default otherwise. A later network result is drawn into this same object.
        final app.log.BookCoverDrawable drawable = new app.log.BookCoverDrawable(context, null, defaultBmp, cachedBmp, -1);

        // The cover is fetched only when the cache has no usable bitmap. On a cache hit the
        // drawable already holds the cover and no request is made.
        if (BitmapUtil.isNullOrRecycled(cachedBmp)) {
            ImageListener listener = new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {

                    // Only a response whose cache key matches this cover is applied. A response
                    // carrying another key leaves the drawable unchanged.
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(coverKey)) {
                        drawable.updateCover(response.bitmap);
                        drawable.invalidateSelf();
                    }
                }
            };
            VolleyLoader.getInstance().get(imgURL, coverKey, listener, w, h);
        }
        return drawable;
    }

    @Override
    public Drawable getCoverDrawable(Context context, int defaultCoverResId, String dsc, String imgLocalPath,
                                     String imgURL, Drawable old, final View hostView) {
        String id = imgLocalPath;
        if (TextUtils.isEmpty(id)) {
            String imgName = MD5.getMD5(imgURL);
            id = PATH.getCoverDir() + imgName + ".jpg";
        }
        final String coverKey = id;
        if (defaultCoverResId == 0) {
            defaultCoverResId = R.drawable.store_item_book_default_cover;
        }
        final Bitmap defaultBmp = VolleyLoader.getInstance().loadBitmap(context, defaultCoverResId, mPluginName);
        final Bitmap cachedBmp = VolleyLoader.getInstance().getCachedBitmap(coverKey);

        app.log.BookCoverDrawable drawable;
        // Any old value that is not a BookCoverDrawable, including null, is replaced by a new
        // drawable with no cover. A reused drawable only gets its default cover refreshed.
        if (!(old instanceof app.log.BookCoverDrawable)) {
            drawable = new app.log.BookCoverDrawable(context, null, defaultBmp, null, -1);
        } else {
            drawable = (app.log.BookCoverDrawable) old;
            drawable.setDefaultCover(defaultBmp);
        }
        // extraText holds the key of the book currently bound to this drawable. It is overwritten
        // on every rebind.
        drawable.extraText = coverKey;
        final app.log.BookCoverDrawable target = drawable;
        if (BitmapUtil.isNullOrRecycled(cachedBmp)) {
            // Clearing first stops a reused drawable from showing the previous book's cover while
            // the new one loads.
            drawable.clearCover(hostView);
            ImageListener listener = new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // This compares against target.extraText at response time, not the key captured
                    // here. A late response for a book the reused drawable no longer shows is
                    // therefore ignored.
                    if (!BitmapUtil.isNullOrRecycled(response.bitmap) && response.cacheKey.equals(target.extraText)) {
                        target.setCoverWithAnimation(response.bitmap, hostView);
                        target.invalidateSelf();
                    }
                }
            };
            // extraText equals coverKey at this point, so the request and the later check in
            // onResponse use the same key.
            VolleyLoader.getInstance().get(imgURL, drawable.extraText, listener);
        } else {
            // On a cache hit the cover is set directly, without the animation used for network
            // results.
            drawable.updateCover(cachedBmp);
            drawable.invalidateSelf();
        }
        return drawable;
    }

    @Override
    public int getAppVersion() {
        // Returns the fixed number 202. getHostVersion returns Device.APP_VERSION instead.
        return 202;
    }

    @Override
    public int getDisplayHeight() {
        return DeviceInfor.DisplayHeight();
    }

    @Override
    public int getDisplayWidth() {
        return DeviceInfor.DisplayWidth();
    }

    @Override
    public String getHostVersion() {
        return Device.APP_VERSION;
    }

    @Override
    public LocalSearchBookInfo getLocalBook(int bookID, String fileName) {
        // Resolves a book by database id first. If there is no record, it falls back to the book
        // directory plus fileName. It returns null when neither gives an existing file.
        LocalSearchBookInfo info = new LocalSearchBookInfo();
        BookItem book = DBAdapter.getInstance().queryBookID(bookID);
        if (book == null) {
            if (!TextUtils.isEmpty(fileName)) {
                String bookPath = PATH.getBookDir() + fileName;
                if (FILE.isExist(bookPath)) {
                    info.mBookPath = bookPath;
                    // Only the path and status are filled in this fallback case. Name, cover, type
                    // and ids stay at their defaults.
                    info.mDownloadStatus = 4;
                    return info;
                }
            }
            return null;
        }
        info.mBookName = book.mName;
        info.mBookPath = book.mFile;
        info.mCoverPath = book.mCoverPath;
        info.mID = book.mID;
        info.mType = book.mType;
        info.mBookId = book.mBookID;
        // Books whose total download size marks them as a downloaded cartoon type report status 4
        // right away, without checking the file or a download task.
        if (CartoonBookHelper.isDownloadedType(book.mDownTotalSize)) {
            info.mDownloadStatus = 4;
            return info;
        }
        DownloadTask downloadTask = BookDownloader.getInstance().getTask(book.mFile);
        // A running download task supplies the live progress and the task's own status. Without a
        // task, a missing file makes the book count as absent and null is returned. Status 4 is
        // the value this method uses whenever the file is present with no task running.
        if (downloadTask != null) {
            info.mDownloadPercent = (float) downloadTask.progress;
            info.mDownloadStatus = downloadTask.info.status;
        } else {
            if (!FILE.isExist(book.mFile)) {
                return null;
            }
            info.mDownloadStatus = 4;
        }

        return info;
    }

    @Override
    public Drawable getLocalBookCover(LocalSearchBookInfo sb) {
        // Builds a placeholder cover from the book type's default bitmap and the book name. No
        // image is loaded, so the cover path in sb is not used here.
        Context c = APP.getAppContext();
        Bitmap v = BitmapUtil.loadCover(sb.mType);
        DownloadState eBookDownInfo = new DownloadState(0);
        byte p = (byte) 3;
        BookCoverDrawable drawable = new BookCoverDrawable(c, sb.mBookName, v, eBookDownInfo, false, false, p, sb.mType);
        drawable.setFolderBook(false);
        return drawable;
    }

    @Override
    public String getPlugDir() {
        return getPlugDir(this.mPluginName);
    }

    @Override
    public String getPlugDir(String name) {
        return PluginUtil.getPlugDir(name);
    }

    @Override
    public String getPlugLibsDir(String plugId) {
        // Returns the same internal plugins directory for every plugId.
        return PATH.getPluginsInternalDir();
    }

    @Override
    public String getSecurityStr(String value) {
        return Security.hash(value);
    }

    /**
     * 插件使用获取头参数
     */
    @Override
    public String getURLParamNoSign() {
        // The account is loaded before the parameters are built, so they reflect the current
        // account.
        Account.getInstance().loadAccountWithCallback(IreaderApplication.getInstance(), null);
        return URL.buildParams(false);
    }

    @Override
    public String appendURLParam(String url) {
        return URL.buildUrl(url);
    }

    @Override
    public String appendURLParamWithBasePHP(String url) {
        // The given relative path is put after a fixed base host, and the standard URL parameters
        // are then appended. For example, "/list" becomes the base host followed by "/list" plus
        // the parameters.
        url = "https://books.example" + url;
        return appendURLParam(url);
    }

    @Override
    public String getUserName() {
        return Account.getInstance().getUserName();
    }

    @Override
    public void gotoBookDetail(String bookId, String bookName, String authorName, String imageUrl) {
        gotoBookDetail(bookId, bookName, authorName, imageUrl, null);
    }

    @Override
    public void gotoBookDetail(String bookId, String bookName, String authorName, String imageUrl, String prePageInfo) {
        final String bunldBookId = bookId;
        final String bunldbookName = bookName;
        final String bunldbookAuthor = authorName;
        final String bunldCoverImg = imageUrl;
        final String bunldPageInfo = prePageInfo;

        // If Throttle reports a click within the last 2000 ms, the call returns and nothing opens,
        // which blocks double taps.
        if (Throttle.INSTANCE.isViewClickThrottled(2000L)) {
            return;
        }

        // The detail fragment is opened only from inside the callback given to
        // BookOpenChecker.openBookDetail, which also receives the book name, -1 and the id.
        BookOpenChecker.INSTANCE.openBookDetail(bookName, -1, String.valueOf(bookId), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Bundle bundle = new Bundle();
                bundle.putString("mBookId", String.valueOf(bunldBookId));
                // prePageInfo is stored both as mSource and as the first field of FromPage. From
                // the four-argument overload it is null.
                bundle.putString("mSource", bunldPageInfo);
                bundle.putString(BookDetailFragment.bookNameKey, bunldbookName);
                bundle.putString(BookDetailFragment.authorKey, bunldbookAuthor);
                bundle.putString(BookDetailFragment.coverPathKey, bunldCoverImg);
                bundle.putSerializable("FROM_PAGE_INFO", new FromPage(bunldPageInfo, "", ""));

                BookStoreFragmentManager.getInstance().startFragment(
                        1,
                        bundle, true);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void gotoCategory(String categoryId) {
        try {
            Bundle bundle = new Bundle();
            // A non-numeric id makes parseInt throw NumberFormatException. The catch below prints
            // it, and no fragment is started.
            bundle.putInt("categoryId", Integer.parseInt(categoryId));

            BookStoreFragmentManager.getInstance().startFragment(
                    4,
                    bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoChannel(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", channelId);
        bundle.putBoolean("TITLE", true);

        // The trailing true is passed here and by gotoBookDetail and gotoRank, but gotoCategory
        // uses the two-argument form.
        BookStoreFragmentManager.getInstance().startFragment(
                6,
                bundle, true);
    }

    @Override
    public void gotoRank(String rankId) {

        Bundle bundle = new Bundle();
        bundle.putString(MoreListFragment.SECTION_ID_KEY, rankId);

        BookStoreFragmentManager.getInstance().startFragment(
                7, bundle, true);
    }

    @Override
    public void iEventClick(String article_pg, String content_type, String recommend_pg, String recom_id) {
        BEvent.iEventClick(article_pg, content_type, recommend_pg, recom_id);
    }

    @Override
    public boolean installPackage(String filePath) {
        AppUtil.install(APP.getAppContext(), filePath);
        // Always reports true, whatever the outcome of the install request.
        return true;
    }

    @Override
    public void invokeJavascriptActionDoCommend(String data) {
        mAction.do_command(data);
    }

    @Override
    public boolean isDebug() {
        // Debug mode needs three things together: a debuggable APK, a "dg.dg" file in the storage
        // directory, and a JSON key "huidu" whose string value is "true". For example,
        // {"huidu":"true"} and {"huidu":true} both give true because optString turns the boolean
        // into "true". A missing key gives "" and therefore false.
        boolean isDebug = false;
        if (Util.isApkDebugable(APP.getAppContext())) {
            File tempFile = new File(SDCARD.getStorageDir() + "dg." + "dg");
            if (tempFile.exists()) {
                try {
                    String content = Util.readJson(SDCARD.getStorageDir() + "dg." + "dg");
                    if (!TextUtils.isEmpty(content)) {
                        JSONObject obj = new JSONObject(content);
                        if ("true".equals(obj.optString("huidu"))) {
                            isDebug = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return isDebug;
    }

    @Override
    public boolean isLoginSuccess() {
        return Account.getInstance().hasToken();
    }

    @Override
    public boolean isPackageInstalled(String packageName) {
        return AppUtil.isAvailable(APP.getAppContext(), packageName);
    }

    public boolean isReadyLoad() {
        // Stricter than the static isReadyLoad: the plugin's lib directory must also exist.
        boolean b1 = false;
        if (TextUtils.isEmpty(this.mPluginName)) {
            b1 = true;
        } else {
            b1 = (mContextMap.get(this.mPluginName) != null
                    && FILE.isExist(PluginUtil.getAPKPath(this.mPluginName))
                    && FILE.isDirExist(PluginUtil.getLibFileInside(this.mPluginName)));
        }
        return b1;
    }

    @Override
    public void login(Fragment f, int requestCode) {
        // Without a current activity there is nowhere to start the login screen from, so the call
        // does nothing.
        if (APP.getCurrActivity() == null) {
            return;
        }
        Intent openLogin = new Intent(APP.getCurrActivity(),
                LoginActivity.class);
        openLogin.putExtra("LauncherBy", LauncherByType.SEARCH);
        // With a null fragment the result is delivered to the current activity. Otherwise it goes
        // to the fragment's onActivityResult.
        if (f == null) {
            activityStartActivityForResult(APP.getCurrActivity(), openLogin, requestCode);
        } else {
            fragmentStartActivityForResult(f, openLogin, requestCode);
        }
        // The transition is applied to the current activity in both cases.
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    @Override
    public void openLocalBook(LocalSearchBookInfo info, final ClearInvalidBookListener listener) {
        if (info == null) {
            return;
        }

        // Without a path, the book is looked up again by mBookId with an empty file name, so only
        // a database record can resolve it.
        if (TextUtils.isEmpty(info.mBookPath)) {
            info = getLocalBook(info.mBookId, "");
            if (info == null) {
                return;
            }
        }

        // If the file is missing, the book has a database record that is not a downloaded cartoon
        // type, and the current activity is a ProxyFragmentActivity, a dialog to clear the book is
        // shown and opening stops. In every other case execution falls through and still tries to
        // open the path.
        if (!FILE.isExist(info.mBookPath)) {
            BookItem book = DBAdapter.getInstance().queryBook(info.mBookPath);
            if (book != null && !CartoonBookHelper.isDownloadedType(book.mDownTotalSize)) {
                Activity activity = APP.getCurrActivity();
                if (activity instanceof ProxyFragmentActivity) {
                    ProxyFragmentActivity proxyFragmentActivity = (ProxyFragmentActivity) activity;
                    proxyFragmentActivity.showClearBookDialog(info.mBookPath, listener);
                    return;
                }
            }
        }

        Class<?> cls = null;
        // HTML and TXT types both open in the HTML browser. The TXT browser is used only in the
        // final else branch, for types no other check matched.
        if (FileItem.isHtmlBookType(info.mType) || FileItem.isTxtBookType(info.mType)) {
            cls = Activity_BookBrowser_HTML.class;
        } else if (FileItem.isPdfBookType(info.mType)) {
            // PDF needs its plugin installed. The latest plugin version is loaded first so the
            // application class loader can find the reader class by name, and any Throwable there
            // aborts the open.
            if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                IntentRouter.promptPdfPluginInstall();
                return;
            }

            try {
                PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                cls = IreaderApplication.getInstance().getClassLoader()
                        .loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
            } catch (Throwable tr) {
                tr.printStackTrace();
                return;
            }
        } else if (FileItem.isOfficeBookType(info.mType)) {
            // Office books are handled entirely here and the method returns, so BookOpener is
            // never reached. A failed open only shows a toast.
            if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                IntentRouter.promptOfficePluginInstall();
            } else {
                boolean success = ReaderManager.openBook(info.mBookPath);
                if (!success) {
                    APP.showToast(R.string.tip_openbook_fail);
                }
            }
            return;
        } else {
            cls = Activity_BookBrowser_TXT.class;
        }
        // The cast is unchecked. Every branch that reaches this line has set cls to an Activity
        // class.
        BookOpener.startWithClass(info.mBookPath, (Class<? extends Activity>) cls);
    }

    @Override
    public void openWebView2Url(String url, int naviIndex, String rightStr) {
        // The standard parameters are appended before the URL is handed to Online.
        Online.openWebUrl(appendURLParam(url), naviIndex, rightStr);
    }

    @Override
    public void openWebView2UrlInNewWeb(final String url, final int naviIndex, final String rightStr) {
        final String reallyUrl = appendURLParam(url);
        final Activity act = APP.getCurrActivity();
        if (act == null) {
            return;
        }
        // Clearing the book status and starting ActivityWeb are posted to the captured activity's
        // UI thread. The result comes back with request code 0x1003.
        act.runOnUiThread(() -> {
            APP.clearBookStatus();
            Intent intent = new Intent(act, ActivityWeb.class);
            intent.putExtra("url", reallyUrl);
            intent.putExtra("naviIndex", naviIndex);
            intent.putExtra("rightStr", rightStr);

            activityStartActivityForResult(act, intent, 0x1003);
            Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
        });

    }

    @Override
    public void parseNativeUrl(String url, String fromType, boolean isContainHttp, boolean isNewPage) {
        // Only url and fromType are used, and the two boolean flags have no effect here.
        UrlRouter.openUrl(url, fromType);
    }

    @Override
    public LocalSearchBookInfo[] searchLocalBook(String searchKey) {
        // search runs first and getResults then reads its results, so this order is required. No
        // results, or a null list, gives null rather than an empty array.
        LocalBookSearch.getInstance().search(searchKey);
        List<BookHolder> mDataList = LocalBookSearch.getInstance().getResults();
        if (mDataList == null || mDataList.size() <= 0) {
            return null;
        }
        int len = mDataList.size();
        LocalSearchBookInfo[] books = new LocalSearchBookInfo[len];
        for (int i = 0; i < len; i++) {
            BookHolder localbook = mDataList.get(i);
            // Null entries are skipped, which leaves a null slot at the same index because the
            // array has the full result length.
            if (localbook == null) {
                continue;
            }
            LocalSearchBookInfo sb = new LocalSearchBookInfo();
            sb.mID = localbook.id;
            sb.mBookName = localbook.name;
            sb.mBookPath = localbook.filePath;
            sb.mCoverPath = localbook.coverPath;
            sb.mType = localbook.type;
            sb.mBookId = localbook.bookId;
            sb.mAuthor = localbook.publisher;
            // In Traditional Chinese mode, the name and author are converted with mode 1 for
            // display. The path and ids are kept as stored.
            if (APP.isTraditionalChinese()) {
                sb.mAuthor = core.convertStrFanJian(localbook.publisher, 1);
                sb.mBookName = core.convertStrFanJian(localbook.name, 1);
            }
            DownloadState info = localbook.downloadState;
            // Statuses 1, 2 and 3 pass through unchanged. Status 0 and any unknown value both
            // become 4.
            switch (info.status) {
                case 0:
                    sb.mDownloadStatus = 4;
                    break;
                case 1:
                    sb.mDownloadStatus = 1;
                    break;
                case 2:
                    sb.mDownloadStatus = 2;
                    break;
                case 3:
                    sb.mDownloadStatus = 3;
                    break;
                default:
                    sb.mDownloadStatus = 4;
                    break;
            }
            sb.mDownloadPercent = info.progress;
            books[i] = sb;
        }
        return books;

    }

    @Override
    public void sendMessage(int what, String josn) {
        APP.postMessage(what, josn);
    }

    @Override
    public void setBookDownloadStatusChangedListener(IBookDownloadStatusCallback listener) {
        DownloadReceiver.getInstance().setCallback(listener);
    }

    @Override
    public void showToast(String message) {
        APP.showToast(message);
    }

    @Override
    public void startCaptureActivity(Fragment frag) {
        // Only on API 17 with the brand "ZTE" (ignoring case), a ProxyFragmentActivity host is
        // finished without animation and nothing else happens. On every other device only the
        // slide-in transition is applied.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                if ("ZTE".equalsIgnoreCase(brand)) {
                    FragmentActivity act = frag.getActivity();
                    if (act instanceof ProxyFragmentActivity) {
                        ProxyFragmentActivity proxy = (ProxyFragmentActivity) act;
                        proxy.finishNoAnim();
                    }
                    return;
                }
            }
        }
        Util.overridePendingTransition(
                frag.getActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startCaptureActivity(Activity activity) {
        // Same device check as the Fragment overload, applied to the activity directly.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                if ("ZTE".equalsIgnoreCase(brand)) {
                    if (activity instanceof ProxyFragmentActivity) {
                        ProxyFragmentActivity proxy = (ProxyFragmentActivity) activity;
                        proxy.finishNoAnim();
                    }
                    return;
                }
            }
        }
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startHttpGet(String url, boolean needCache, final IHttpEvent handlerImpl) {
        // Responses go to the cache directory. Success is decided only by the response mode being
        // Strings. Any other mode is reported as error code 0 with the text "error", and err is
        // not passed on.
        HttpRequestManager.getInstance().request(url, PATH.getCacheDir(), needCache, true, ResponseType.Strings,
                (requestUrl, cacheFile, requestMode, obj, err) -> {
                    if (requestMode != ResponseType.Strings) {
                        handlerImpl.onHttpEventError(0, "error");
                    } else {
                        handlerImpl.onHttpEventSuccess(obj);
                    }
                });
    }

    @Override
    public void startHttpPost(String url, IHttpEvent handlerImpl) {
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        // Sends properties through AnalyticsHelper, while the V2 methods below use EventTracker.
        AnalyticsHelper.INSTANCE.trackEvent(eventName, properties);
    }

    @Override
    public void track(String event, String... properties) {
    }

    @Override
    public void trackClickSearchResultContent(String search_content, String content_id, int content_pos) {
        EventTracker.trackSearchResultClick(search_content, content_id, content_pos);
    }

    @Override
    public void trackClickV2(String event, JSONObject properties) {
        // Recorded as a click event, whereas trackV2 records the same arguments as a show event.
        EventTracker.trackClickEvent(event, properties);
    }

    @Override
    public void trackV2(String event, JSONObject properties) {
        EventTracker.trackShowEvent(event, properties);
    }

    @Override
    public void onFragmentPageStart(String pageId) {

    }

    @Override
    public void onActivityPageEnd(Activity activity, String pageId) {

    }

    @Override
    public void onFragmentPageEnd(String pageId) {

    }

    @Override
    public void onActivityPageStart(Activity activity, String pageId) {

    }

    @Override
    public void event(String alias, int ext) {
        // The int is sent as its decimal string, so event("x", 5) sends "5".
        BEvent.firebaseEvent(alias, ext + "");
    }

    /**
     * Writes a fixed marker to the log and then forwards the call. A null intent is ignored, but
     * activity must not be null.
     */
    public static void activityStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment version of the same wrapper. Results go to the fragment's onActivityResult, and a
     * null intent is ignored.
     */
    public static void fragmentStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
