/*
 * Declares what a host app offers plugins: screen size, app version and context, login, URL
 * parameter and signature helpers, and HTTP requests. It also covers navigation to book, category,
 * rank, channel and web pages, local book search and covers, downloads, analytics events and
 * tracking, package install, and plugin directory paths. Plugins reach an implementation through
 * PlugMgr.platform or the mPlatForm field of their plugin package. PLATFORM_VERSION is a
 * compile-time constant, so its value is copied into plugin classes built against it and reflects
 * the interface they were compiled with, not the running host.
 */
package com.torbedor.iReader.Plug;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.fileDownload.IBookDownloadStatusCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 提供宿主的上下文，以及功能接口
 */
public interface IPlatform {
    /**
     * 版本号 ，版本发生改变的时候 在这里进行自增长
     */
    public static final int PLATFORM_VERSION = 202;

    public String appendURLParam(String url);

    /**
     * 获取当前设备的显示宽度
     *
     * @return 宽度pixel
     */
    int getDisplayWidth();

    /**
     * 获取当前设备的显示高度
     *
     * @return 高度pixel
     */
    int getDisplayHeight();

    /**
     * 获取 应用程序版本号 (数值)
     *
     * @return versionCode
     */
    int getAppVersion();

    /**
     * 获取 应用程序 Context
     *
     * @return Context
     */
    Context getAPPContext();

    /**
     * 获取数字签名
     *
     * @param url
     * @return
     */
    String getSecurityStr(String url);

    /**
     * 登录
     */
    void login(Fragment fragment, int requestCode);

    boolean isLoginSuccess();

    void sendMessage(int what, String message);

    /**
     * 获取不带签名的连接
     *
     * @return
     */
    public String getURLParamNoSign();

    /**
     * @param context
     * @param fileType (LocalSearchBookInfo.BOOKTYPE)
     * @param name     名称
     * @param author   作者
     * @param path     路径
     */
    public Drawable getCoverDrawable(Context context, int fileType, String name, String author, String path);

    /**
     * Overload that adds a default drawable and a View to the arguments of the version above.
     */
    public Drawable getCoverDrawable(Context context, int fileType, String name, String author, String path, Drawable defaultDrawable, View view);

    public void showToast(String corrent);

    public String getUserName();

    public String appendURLParamWithBasePHP(String url);

    public void parseNativeUrl(String url, String title, boolean source, boolean finshOnLoad);

    public void invokeJavascriptActionDoCommend(String url);

    /**
     * Both HTTP calls report through an IHttpEvent handler; the GET form also takes an isByteData
     * flag.
     */
    public void startHttpPost(String url, IHttpEvent handler);

    public void startHttpGet(String url, boolean isByteData, IHttpEvent handler);

    /**
     * Overloaded so that both a Fragment and an Activity can start capture.
     */
    public void startCaptureActivity(Fragment fragment);

    public void startCaptureActivity(Activity activity);

    public void openWebView2Url(String url, int ImgResource, String title);

    public void openWebView2UrlInNewWeb(String url, int newflag, String title);

    public void setBookDownloadStatusChangedListener(IBookDownloadStatusCallback callback);

    /**
     * Takes bookId as an int, whereas gotoBookDetail takes it as a String, so callers convert
     * between the two forms.
     */
    public void downloadEbk3(int bookId, String bookName, int formatType, String bookUrl, boolean isEdit,
                             HashMap<String, Object> bookObject);

    public void gotoBookDetail(String bookId, String bookName, String bookUrl, String type);

    /**
     * Same as the overload above, plus a private_url argument.
     */
    public void gotoBookDetail(String bookId, String bookName, String bookUrl, String type, String private_url);

    public void gotoCategory(String url);

    public void gotoRank(String url);

    public void gotoChannel(String url);

    /**
     * Returns an array, so a name search can give several matches; getLocalBook looks up one book
     * by file type and path.
     */
    public LocalSearchBookInfo[] searchLocalBook(String bookName);

    public LocalSearchBookInfo getLocalBook(int fileType, String filePath);

    public void openLocalBook(LocalSearchBookInfo book, ClearInvalidBookListener listener);

    /**
     * @param book 本地书籍信息
     */
    public Drawable getLocalBookCover(LocalSearchBookInfo book);

    /**
     * Activity versions of the page hooks take the Activity as well as a page name; the fragment
     * versions take only a name.
     */
    void onActivityPageStart(Activity activity, String pageName);

    void onActivityPageEnd(Activity activity, String pageName);

    /**
     * 统计使用
     *
     * @param fragmentName
     */
    public void onFragmentPageStart(String fragmentName);

    /**
     * 统计使用
     *
     * @param fragmentName
     */
    public void onFragmentPageEnd(String fragmentName);

    /**
     * The event overloads differ only in payload: none, one string, a string map, or an int.
     */
    public void event(String id);

    public void event(String id, String content);

    /**
     * @param id
     * @param params
     */
    void event(String id, HashMap<String, String> params);

    /**
     * @param id
     * @param eventData
     */
    public void event(String id, int eventData);

    /**
     * value is a boxed Long, so the type admits null, unlike a primitive long.
     */
    public void gaEvent(String category, String action, String label, Long value);

    public void iEventClick(String eventId, String key, String value, String cur_page);

    /**
     * 发送gaPageSta -接口
     *
     * @param name
     */
    public void gaSendScreen(String name);

    public boolean isDebug();

    public String getHostVersion();

    public boolean isPackageInstalled(String packageName);

    public boolean installPackage(String filePath);

    /**
     * Varargs overload taking strings after pointId; the next overload takes a JSONObject instead.
     */
    public void track(String pointId, String... kvs);

    /**
     * 数据打点
     *
     * @param pointId
     * @param fields
     */
    public void track(String pointId, JSONObject fields);

    /**
     * 数据打点
     *
     * @param eid
     * @param dataObject
     */
    public void trackV2(String eid, JSONObject dataObject);

    /**
     * 数据打点
     *
     * @param eid
     * @param data
     */
    public void trackClickV2(String eid, JSONObject data);


    public void trackClickSearchResultContent(String keyword, String bookCode, int index);


    /**
     * The directory lookups come with and without a plugID; the libs directory comes only with
     * one.
     */
    public String getPlugDir();

    public String getPlugDir(String plugID);

    public String getPlugLibsDir(String plugID);
}
