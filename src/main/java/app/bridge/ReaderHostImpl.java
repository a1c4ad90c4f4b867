/*
 * Implements ReaderHostCallbacks by delegating each callback to an app singleton or utility. APP
 * covers contexts, resources, dialogs and activity records, and IreaderApplication covers the
 * Handler and the lock timer. Account and ConfigMgr supply user data and the night setting,
 * RequestUtil makes the network calls, and Share does the sharing. The class has no fields of its
 * own. AppBridge reaches it through setHost and forwards its static calls here.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import network.RequestHeaderFactory;
import network.RequestHeaderParam;
import uf.BookOpener;
import bq.TechEventTracker;

import com.ut.device.UTDevice;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

/**
 * 阅读器宿主实现：把主工程的能力（全局 Handler、登录信息、网络请求、分享等）
 * 通过 {@link ReaderHostCallbacks} 提供给 {@link AppBridge}。
 */
public class ReaderHostImpl implements ReaderHostCallbacks {

    @Override
    public String getPackageName() {
        return APP.getPackageName();
    }

    @Override
    public boolean isNightMode() {
        // Reads the night flag from the general config on every call, so a change there shows up
        // on the next call.
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    @Override
    public String getString(int id) {
        return APP.getString(id);
    }

    @Override
    public String getUserName() {
        return Account.getInstance().getUserName();
    }

    @Override
    public Activity getCurrentActivity() {
        return APP.getCurrActivity();
    }

    @Override
    public void cancelLockTimer() {
        IreaderApplication.getInstance().cancelLockTimer();
    }

    @Override
    public void postData(String requestUrl, Map<String, String> paramsMap, OnHttpEventListener onHttpsEventListener) {
        // The arguments go straight to RequestUtil; this method adds no header or account data.
        RequestUtil.onPostData(requestUrl, paramsMap, onHttpsEventListener);
    }

    @Override
    public void setIntPref(String filePathName, int bookStatusOpen) {
        APP.setBookOpenStatus(filePathName, bookStatusOpen);
    }

    @Override
    public String getUtdid(Context aContext) {
        // The device id comes from UTDevice for the given context.
        return UTDevice.getUtdid(aContext);
    }

    @Override
    public void postFile(String requestUrl, Map<String, String> paramsMap, String filePath, OnHttpEventListener listener) {
        RequestUtil.onPostFile(requestUrl, paramsMap, filePath, listener);
    }

    @Override
    public void onReaderStop() {
        // The reader stopping only hides the progress dialog that showProgress or showDialog opened;
        // AppBridge.hideProgress also lands here.
        APP.hideProgressDialog();
    }

    @Override
    public boolean isPrivate() {
        return APP.isPrivate();
    }

    @Override
    public boolean isFileAvailable(String filePathName) {
        return APP.isFileAvailable(filePathName);
    }

    @Override
    public void share(String name, String des, String summary, String pos, String type, String shareUrl, String imageUrl) {
        // The seven strings go into the link request in the order received. AppBridge.share passes
        // word, content, images, path, title, shareTitle and shareId into these positions.
        MessageReqLink req = new MessageReqLink(name, des, summary, pos, type, shareUrl, imageUrl);
        // Shares through the current activity with ShareEnum.NONE. The status listener only calls
        // its super method, so results get the base ShareStatus behaviour.
        Share.getInstance().onShare(AppBridge.getCurrentActivity(), ShareEnum.NONE, req, new ShareStatus() {
                    @Override
                    public void onShareStatus(final MessageReq req, int status, String emsg) {
                        super.onShareStatus(req, status, emsg);
                    }
                }
        );
    }

    @Override
    public void requestCachedHttps(boolean useCache, String requestUrl, OnHttpsEventCacheListener onHttpsEventCacheListener) {
        RequestUtil.onGetData(useCache, requestUrl, onHttpsEventCacheListener);
    }

    @Override
    public void initStatusBar(Activity activity, int statusBarColor) {
        SystemBarUtil.initBaseStatusBar(activity, statusBarColor);
    }

    @Override
    public String getSourceTag() {
        return Account.getInstance().getUserAvatar();
    }

    @Override
    public void setScrollLeft(boolean enable) {
        APP.setEnableScrollToLeft(enable);
    }

    @Override
    public int getOsVersion() {
        // Reports the platform API level of the running device.
        return Build.VERSION.SDK_INT;
    }

    @Override
    public void recordActivity(Activity activity) {
        APP.recordActivity(activity);
    }

    @Override
    public void showDialog(String info, boolean cancelable) {
        // cancelable goes to APP.showProgressDialog as its second argument, while showProgress
        // uses the one-argument overload.
        APP.showProgressDialog(info, cancelable);
    }

    @Override
    public Handler getHandler() {
        // The AppBridge post helpers and SmsSender's timeout message all use this one application
        // Handler. A removeMessages call on it drops every pending message with that what value.
        return IreaderApplication.getInstance().getHandler();
    }

    @Override
    public RequestHeaderParam buildAccountInfo(boolean isAccountSign, Map<String, String> keyValueMap) {
        return RequestHeaderFactory.createHeader(isAccountSign, keyValueMap);
    }

    @Override
    public void onReaderStart() {}

    @Override
    public void showProgress(String info) {
        APP.showProgressDialog(info);
    }

    @Override
    public boolean shouldShowGuide(Activity activity) {
        return GuideUtil.shouldShowGuide();
    }

    @Override
    public int getUserId() {
        return DeviceInfor.DisplayHeight();
    }

    @Override
    public int getNetType() {
        // Uses the app context, not a caller's context.
        return DeviceInfor.getNetType(APP.getAppContext());
    }

    @Override
    public void setScrollRight(boolean enable) {
        APP.setEnableScrollToRight(enable);
    }

    @Override
    public void startLockTimer() {
        IreaderApplication.getInstance().startLockTimer();
    }

    @Override
    public void applyScreenFilter(Context context) {
        // Passes true to ScreenFilterService.requestShow for the given context.
        ScreenFilterService.requestShow(context, true);
    }

    @Override
    public Context getContext() {
        return APP.getAppContext();
    }

    @Override
    public Resources getResources() {
        return APP.getResources();
    }

    @Override
    public void onReturnHome() {
        APP.returnHome();
    }

    @Override
    public float getScreenDensity(Context context) {
        return DeviceInfor.displayDensity(context);
    }

    @Override
    public Context getAppContext() {
        // getContext gives APP.getAppContext, while this gives APP.getBaseContext.
        // AppBridge.getAppContext and AppBridge.getBaseContext both land here.
        return APP.getBaseContext();
    }

    @Override
    public void openBookFromMessage(Message msg) {
        TechEventTracker.trackInfo("app", "GA4F_openBook_impl", null);
        // Records a tracking event, then unpacks the message Bundle into openBookInner's arguments
        // by position. The chapter index is clamped at 0: a missing key reads as 0, and -3 becomes
        // 0. The fourth argument is always false. Absent optional keys get defaults: request code
        // 0, page strings "", skip-detail false and book id "0". The path, the serialized detail
        // and both deep-link values come back null when absent.
        BookOpener.openBookInner(
                msg.getData().getString(AppBridge.KEY_OPENBOOK_BOOK_PATHNAME)
                , Math.max(0, msg.getData().getInt(AppBridge.KEY_OPENBOOK_CHAPTER_INDEX))
                , msg.getData().getBoolean(AppBridge.KEY_OPENBOOK_ONLINE_READ)
                , false
                , msg.getData().getBoolean(AppBridge.KEY_OPENBOOK_FROM_WEB)
                , msg.getData().getInt(AppBridge.KEY_OPENBOOK_REQUEST_FROM, 0)
                , msg.getData().getString(AppBridge.KEY_OPENBOOK_FROM_PAGE, "")
                , msg.getData().getString(AppBridge.KEY_OPENBOOK_FROM_PAGE_TYPE, "")
                , msg.getData().getString(AppBridge.KEY_OPENBOOK_FROM_PAGE_KEY, "")
                , msg.getData().getBoolean(AppBridge.KEY_OPENBOOK_FROM_isSkipDetail, false)
                , msg.getData().getString(AppBridge.KEY_OPENBOOK_FROM_PAGE_BOOKID,"0")
                , msg.getData().getSerializable(AppBridge.KEY_OPENBOOK_FROM_PAGE_BOOKSERIALIZABLE)
                , msg.getData().getString(AppBridge.KEY_OPENBOOK_FROM_PAGE_DEEPLINK)
                , msg.getData().getString(AppBridge.KEY_OPENBOOK_FROM_PAGE_ISDEEPLINK)
        );
    }
}
