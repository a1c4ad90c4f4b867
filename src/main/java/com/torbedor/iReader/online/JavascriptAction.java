/*
 * Bridges JavaScript in a hosted web page to native features of the reader app: sign-in and QR
 * authorization, recharge and card payment results, book downloads and the shelf, browsing
 * history, sharing, analytics events, app-store links and control of the hosting screen. Methods
 * marked @JavascriptInterface are called directly by page script; the do_command entry point
 * parses a JSON command, reads its "Action" name and routes it either to a local handler or to
 * WebActionHub, usually passing the command's "Data" object. The instance keeps the WebView it
 * serves and an eventSource string: setEventSource fills eventSource and goNativeChargeList later
 * reads it. WebView calls that page script sets off are posted to a Handler or to
 * APP.runOnUiThread rather than made inline. The static start*Safely wrappers at the end do every
 * activity launch here, except the store-page launch, which uses startAppActivitySafely.
 */
package com.torbedor.iReader.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bi.BookDownloader;

import bq.TechEventTracker;

import charge.AutoOrderHelper;

import redpoint.RedPointManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatusWeb;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityDictOnline;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.topup.model.MastCardItem;

import app.account.AuthorizeRequest;

import app.backup.UrlHandler;
import app.backup.BackupManager;
import app.backup.HistoryManager;
import pay.PayManager;

import app.bookshelf.IntentRouter;
import app.bookshelf.RatingPrompt;

import app.deeplink.AnalyticsHelper;
import app.deeplink.PrefsStore;

import app.evrovo.BookEvroVo;

import eh.PopupManager;

import language.LanguageUtil;
import em.ZipUtils;

import events.EventHelper;

import hk.RechargeLauncher;

import java.util.HashMap;

import lk.NetworkTypeHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pm.DateUtil;
import pm.AppUtil;
import pm.StringUtil;

import qm.AdLinePayDialog;

import em.Base64Codec;
import net.ServerTime;

import storage.LocalStore;

import webaction.WebActionHub;
import yk.JsLoginBridge;

import zh.DownloadTask;

import social.LoginNotifier;

import topupcard.MastCardStore;

/**
 * Each instance is tied to one AbsDownloadWebView; the handlers look at that view's context to
 * decide whether its host is an ActivityOnline, an ActivityBase or another activity.
 */
public class JavascriptAction {

    public boolean readingFlag;
    /**
     * The page this bridge serves. Several handlers return early when it is null, and others use
     * its context to find the hosting activity.
     */
    public AbsDownloadWebView webView;
    /**
     * Recharge source last sent by the page through setEventSource. It stays null until that call,
     * and goNativeChargeList falls back to "web" whenever it is null or empty.
     */
    public String eventSource;
    public boolean readFlag;

    /**
     * Stores the view only; eventSource and the flags keep their Java defaults until page script
     * changes them.
     */
    public JavascriptAction(AbsDownloadWebView webView) {
        this.webView = webView;
    }

    /**
     * saveDataFile calls this on a background thread with the already compressed page data, so the
     * file write does not run on the JavaScript bridge thread.
     */
    public static void saveDataToFile(byte[] data) {
        FILE.writeFile(data, PATH.getWebSecondDataPath());
    }

    /**
     * Reached only through the runnable that showAdLinePay posts, after the once-a-day check has
     * passed.
     */
    public static void openLinePayPage(Context context) {
        new AdLinePayDialog(context).showLinePay();
    }

    /**
     * Finishes whatever activity APP reports as current, which may be a different activity from
     * the one hosting webView. It does nothing when there is no current activity. doNativeAction's
     * "closepage" case runs it.
     */
    public static void finishCurrActivity() {
        if (APP.getCurrActivity() != null) {
            APP.getCurrActivity().finish();
        }
    }

    /**
     * Kept as a separate method so do_clear_cache can post it as a runnable; the true argument
     * also clears disk files, not only the in-memory cache.
     */
    private void clearWebCache() {
        webView.clearCache(true);
    }

    /**
     * Runs the page's own loginSuccess() function. It is only invoked through the runnable that
     * notifyWebLoginSuccess posts.
     */
    private void runLoginSuccessScript() {
        webView.loadUrl("javascript:loginSuccess()");
    }

    /**
     * 通知页面登录成功
     */
    public final void notifyWebLoginSuccess() {
        // WebView invokes bridge methods on a background thread, so the script call is posted to
        // the current handler instead of being run inline. If there is no handler or no view, the
        // notification is silently dropped.
        Handler handler = APP.getCurrHandler();
        if (handler != null && webView != null) {
            handler.post(() -> runLoginSuccessScript());
        }
    }

    /**
     * Callback for the dialog that handleQrAuthorize shows when the user has no token. Event index
     * 2 is ignored; otherwise result is cast to Boolean, and only true opens LoginActivity tagged
     * with the QR-code launcher type, using request code 28672 and the options panel animations.
     */
    public static void onQrLoginResult(int eventIndex, Object result, Object extra, int widgetId) {
        if (2 == eventIndex) return;
        if ((Boolean) result) {
            Intent intent = new Intent(APP.getCurrActivity(), LoginActivity.class);
            intent.putExtra("LauncherBy", LauncherByType.QRCode);
            startActivityForResultSafely(APP.getCurrActivity(), intent, 28672);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);
        }
    }

    /**
     * Result of the AuthorizeRequest started in handleQrAuthorize. Status 1 shows the QR success
     * toast and tells the page about the login; 2 and 3 share the network error toast; any other
     * status does nothing.
     */
    private void onQrLoginStatus(int status) {
        switch (status) {
            case 1:
                APP.showToast(R.string.login_QR_success);
                notifyWebLoginSuccess();
                break;
            case 2:
            case 3:
                APP.showToast(R.string.network_general_error);
                break;
        }
    }

    @Deprecated
    @JavascriptInterface
    public void natvieGoogleCharge() {
        // Kept as an alias so pages that still call the old name reach the same charge list.
        goNativeChargeList();
    }

    @JavascriptInterface
    public void goNativeChargeList() {
        // Nothing happens without a current activity. The charge list opens only while PayManager
        // reports a connected service, and otherwise a tip toast is shown. For example, after
        // setEventSource('{"source":"banner"}') the list opens with source "banner"; before any
        // such call it opens with "web".
        if (APP.getCurrActivity() != null) {
            if (PayManager.getInstance().isServiceConnected()) {
                String source = "web";
                if (!TextUtils.isEmpty(eventSource)) {
                    source = eventSource;
                }
                RechargeLauncher.launch(webView.getContext(), source);

            } else {
                APP.showToast(R.string.recharge_no_gp_service_tip);
            }
        }
    }

    @JavascriptInterface
    public void onRechargeSuccess() {
        EventHelper.postRechargeSuccess();
    }

    @JavascriptInterface
    public String getParam2() {
        // Returns the same parameter string that init() hands to the page's getParam function.
        return Device.getUrlParam();
    }

    /**
     * Reached through do_command's "minusOnlineShopProductsCount" action. "Value" defaults to 1,
     * and the result is stored without a lower bound: a stored 2 minus {"Value":3} is saved as -1.
     */
    public final void minusShopProductsCount(JSONObject mJsonObject) {
        int value = mJsonObject.optInt("Value", 1);
        int count = SPHelperTemp.getInstance().getInt("online_shop_products_count", 0);
        count -= value;
        SPHelperTemp.getInstance().setInt("online_shop_products_count", count);
        refreshShopProductsCount();
    }


    /**
     * -1 marks a missing "Value", so {"Value":5} stores 5 while an empty object leaves the count
     * and the refresh untouched. A page therefore cannot set the count to -1 through this action.
     */
    public final void setShopProductsCount(JSONObject mJsonObject) {
        int value = mJsonObject.optInt("Value", -1);
        if (value != -1) {
            SPHelperTemp.getInstance().setInt("online_shop_products_count", value);
            refreshShopProductsCount();
        }
    }

    public final void refreshShopProductsCount() {
    }


    /**
     * 取消自动订阅
     *
     * @param bookId
     */
    @JavascriptInterface
    public void cancelAutoOrder(int bookId) {
        AutoOrderHelper.setAutoOrder(bookId, false);
    }

    /**
     * 取消所有自动订阅
     */
    @JavascriptInterface
    public void cancelAllAutoOrder() {
        AutoOrderHelper.cancelAllAutoOrder();
    }

    @JavascriptInterface
    public void autoShowStar() {
        // The rating prompt is tried only while this preference is true; an absent key counts as
        // true.
        if (SPHelper.getInstance().getBoolean("RatinggGetTicket", true)) {
            RatingPrompt.tryShow(RatingPrompt.PromptSource.GET_TICKET);
        }
    }

    @JavascriptInterface
    public void checkInShowStar() {
        // Same gate as autoShowStar, but using its own preference key and the check-in prompt
        // source.
        if (SPHelper.getInstance().getBoolean("RatingCheckIn", true)) {
            RatingPrompt.tryShow(RatingPrompt.PromptSource.CHECK_IN);
        }
    }


    /**
     * 获取自动订阅书籍列表
     *
     * @param count
     * @param index
     * @return 返回一个Json字符串
     */
    @JavascriptInterface
    public String getAutoOrderBooksList(int count, int index) {
        // Returns the JSON text built by AutoOrderHelper unchanged; count and index are passed
        // straight through as the paging arguments.
        return AutoOrderHelper.getAutoOrderBooksList(count, index);
    }


    @JavascriptInterface
    public int nativeRecharge(final String params) {
        // A new BookEvroVo is created for each call and given the raw params together with this
        // webView. The return value is always 0, whatever the outcome of the request.
        LOG.E("nativeRecharge", "nativeRecharge param " + params);
        BookEvroVo bridge = new BookEvroVo();
        bridge.handleFeeRequest(params, webView);
        return 0;
    }

    @JavascriptInterface
    public void mastCardPayResult(String result) {
        LOG.E("localTest", "mastCardPayResult " + result);
        try {
            JSONObject jo = new JSONObject(result);
            int code = jo.optInt("code");
            String msg = jo.optString("msg");
            if (code == 0) {
                EventPayResult payResult = new EventPayResult(0, 76);
                EventHelper.post(payResult);
            } else {
                EventPayResult payResult = new EventPayResult(2, 76);
                payResult.setInfoJson(msg);
                EventHelper.post(payResult);
            }
        } catch (Exception e) {
            LOG.E("localTest", "mastCardPayResult " + e.getLocalizedMessage());
        }
    }

    @JavascriptInterface
    public void saveMastCardInfo(String info) {
        LOG.E("localTest", "saveMastCardInfo " + info);
        try {
            JSONObject jo = new JSONObject(info);
            String card = jo.optString("token");
            int cardtype = jo.optInt("cardType");
            String num = jo.optString("cardnum");
            MastCardItem item = new MastCardItem(card, num, cardtype, System.currentTimeMillis());
            MastCardStore.INSTANCE.save(item);
        } catch (Exception e) {
            LOG.E("localTest", "mastCardPayResult " + e.getLocalizedMessage());
        }
    }


    /**
     * 返回当前下载状态
     */
    @JavascriptInterface
    public int getDownloadBookStatus(String bookAlias) {
        // The download task is looked up by its full path, book directory plus alias, so the alias
        // must match the file name the downloader used. -1 means no task exists for that path.
        LOG.E("LOG", "GetDownloadBookStatus:" + bookAlias);
        String bookPath = PATH.getBookDir() + bookAlias;
        DownloadTask dt = BookDownloader.getInstance().getTask(bookPath);
        int status = -1;
        if (dt != null) {
            status = dt.info.status;
        }
        return status;
    }

    @JavascriptInterface
    public void notifyDownloadBookStatus() {
        LOG.I("LOG", "------------notifyDownloadBookStatus------------");
        // Asks the view to push the current download state to the page; the argument is always
        // true here.
        webView.notifyDownloadStatus(true);
    }

    @JavascriptInterface
    public String get_sign(String url) {
        // get_sign and do_sign both return URL's transformed copy of the given address, one with
        // the token added and the other with the session.
        return URL.encodeWithToken(url);
    }

    @JavascriptInterface
    public String do_sign(String url) {
        return URL.withSession(url);
    }

    /**
     * 获取用户登录数据
     */
    @JavascriptInterface
    public String get_sid(String url) {
        return Account.getInstance().getSessionId();
    }

    /**
     * 获取用户登录数据
     */
    @JavascriptInterface
    public String getUserInfor() {
        return Account.getInstance().getAccountParams();
    }

    /**
     * 把参数回传给页面的 getParam
     */
    @JavascriptInterface
    public void init() {
        // Message code 100 carries a ready-made script that calls the page's getParam with the URL
        // parameter string inside single quotes, so the app's message handler can run it on the
        // page.
        APP.postMessage(100, "javascript:getParam('" + Device.getUrlParam() + "')");
    }


    /**
     * Reached from do_command's "QRAuthorize" action with the command's "Data" object. Without a
     * token the user gets a dialog whose answer goes to onQrLoginResult. With a token the QR
     * parameters are parsed and the request status comes back to onQrLoginStatus.
     */
    public final void handleQrAuthorize(JSONObject data) {
        if (!Account.getInstance().hasToken()) {
            APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.login_QR_token_null), (eventIndex, result, extra, widgetId) -> onQrLoginResult(eventIndex, result, extra, widgetId), null);
            return;
        }
        new AuthorizeRequest(AuthorizeRequest.parseParams(data)).start(status -> onQrLoginStatus(status));
    }

    @JavascriptInterface
    public String getNetType() {
        // -1 from Device means no connection, reported as "no_network"; any other value is
        // described by NetworkTypeHelper using the application context.
        if (Device.getNetType() == -1) {
            return "no_network";
        }
        return NetworkTypeHelper.getNetTypeDescription(APP.getAppContext());

    }

    @JavascriptInterface
    public void clearMsg(String msg) {
    }

    @JavascriptInterface
    public void msgCenterOpened() {
        // 清除消息中心的提示标记
        RedPointManager.getInstance().dispatchCount(0);
    }

    @JavascriptInterface
    public String platform() {
        // Builds {"WxAppId":...,"SinaAppId":...} from the configured social login ids. Any
        // exception is swallowed, so the page may receive a partly filled object or "{}".
        JSONObject obj = new JSONObject();
        try {
            obj.put("WxAppId", LoginNotifier.getAppId(APP.getAppContext(), "weixin"));
            obj.put("SinaAppId", LoginNotifier.getAppId(APP.getAppContext(), "weibo"));
        } catch (Exception e) {
        }
        return obj.toString();

    }

    @JavascriptInterface
    public void do_event(String eId, String jsonIds) {
        BEvent.event(eId, jsonIds);
    }

    @JavascriptInterface
    public boolean saveDataFile(final String data) {

        // The text is UTF-8 encoded and compressed on the calling thread, and only the file write
        // moves to the background. A true result means compression succeeded and the write was
        // scheduled, not that the file is already on disk.
        try {
            byte[] buf = ZipUtils.zipBytes(data.getBytes("UTF-8"));
            APP.runOnBackground(() -> saveDataToFile(buf));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    @JavascriptInterface
    public String GetData(String key) {
        // A missing key comes back as an empty string rather than null, so pages cannot tell a
        // stored "" from an absent key.
        return LocalStore.getInstance().getString(key, "");

    }

    @JavascriptInterface
    public boolean SetData(String key, String value) {
        // Returns whatever LocalStore reports for the write; ClearData removes all the keys that
        // SetData writes.
        return LocalStore.getInstance().putString(key, value);
    }

    @JavascriptInterface
    public String getPublicParams() {
        // Returns the analytics super properties as a JSON string, for pages that send events with
        // the same common fields.
        return AnalyticsHelper.INSTANCE.getSuperProperties().toString();
    }

    @JavascriptInterface
    public void showAdLinePay() {
        // The dialog context is the web view's own context when there is one, and the application
        // context otherwise.
        WebView tempView = webView;
        Context tempContext = tempView != null ? tempView.getContext() : null;
        if (tempContext == null) {
            tempContext = APP.getAppContext();
        }

        final Context finalContext = tempContext;
        Handler handler = APP.getCurrHandler();

        // Shows the dialog at most once per day: today's DateUtil string is compared with the
        // stored one, and the new day is saved before the dialog is posted, so a second call that
        // day finds them equal and does nothing. Without a handler nothing is saved or shown.
        if (finalContext != null && handler != null) {
            String today = DateUtil.todayDate();
            String showTime = SPHelper.getInstance().getString("key_last_show_ad_line_pay", "");
            if (!today.equals(showTime)) {
                SPHelper.getInstance().setString("key_last_show_ad_line_pay", today);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        openLinePayPage(finalContext);
                    }
                });
            }
        }

    }


    @JavascriptInterface
    public boolean closeFeePage() {
        // Finishes the current activity only when it is ActivityFee or ActivityReFee, and returns
        // true only in that case; anything thrown is printed and reported as false.
        boolean feePageClosed = false;
        try {
            if (APP.getCurrActivity() instanceof ActivityFee || APP.getCurrActivity() instanceof ActivityReFee) {
                APP.getCurrActivity().finish();
                feePageClosed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feePageClosed;
    }

    @JavascriptInterface
    public void setEventSource(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            eventSource = obj.optString("source");
            LOG.E("devtag", "setEventSource  " + data);
            if (!TextUtils.isEmpty(eventSource)) {
                AnalyticsHelper.setRechargeSource(eventSource);
                AnalyticsHelper.setPageSource(eventSource);
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void closeCurrActivity(String method, String extra) {
        Activity act = APP.getCurrActivity();
        if (act != null) {
            Intent data = new Intent();
            data.putExtra("CallBackMethod", method);
            data.putExtra("CallBackExtra", extra);
            act.setResult(4100, data);
            act.finish();
        }
    }

    @JavascriptInterface
    public void closeCurrOnlineActivity() {
        // Unlike closeCurrActivity, this closes the current activity only when it is an
        // ActivityOnline, and it sets no result.
        Activity act = APP.getCurrActivity();
        if (act instanceof ActivityOnline) {
            act.finish();
        }
    }

    @JavascriptInterface
    public void ClearData() {
        LocalStore.getInstance().clear();
    }

    @JavascriptInterface
    public boolean addToShelf(String data) {
        // Defaults keep the insert going when parsing fails: malformed JSON adds a book with id 0,
        // an empty name and no cover. A "bookId" that is not an integer string makes
        // Integer.valueOf throw to the caller. True means the database returned a positive row id.
        BookItem book;
        String bookId = "0", name = "", coverPath = "";
        try {
            JSONObject jo = new JSONObject(data);
            bookId = jo.optString("bookId", bookId);
            name = jo.optString("bookName");
            coverPath = jo.optString("bookPic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        book = new BookItem(name);
        book.mBookID = Integer.valueOf(bookId);
        book.mCoverPath = coverPath;
        int result = (int) DBAdapter.getInstance().insertBook(book);
        return result > 0;
    }

    @JavascriptInterface
    public void loadFbFullAd() {
        // Only records an analytics event; no ad is loaded on this path.
        BEvent.gaEvent("ad_gp", "task", null, null);
    }


    @JavascriptInterface
    public void openAdPage(String url) {

        // The URL is shown as a toast even when no activity is available. When one is,
        // ActivityDictOnline opens with the URL in its "url" extra.
        Activity act = APP.getCurrActivity();
        APP.showToast("open url:" + url);
        if (act != null) {
            Intent inte = new Intent(act, ActivityDictOnline.class);
            inte.putExtra("url", url);
            startActivitySafely(act, inte);
        }

    }

    @JavascriptInterface
    public String getHistoryList(int pageSize, int currentPage) {

        // Paging values pass straight to HistoryManager, which returns the page of history as a
        // string; the other history methods below are also plain delegations to that manager.
        return HistoryManager.getInstance().getHistory(pageSize, currentPage);
    }

    @JavascriptInterface
    public void addHistory(String data, int saveNews) {
        HistoryManager.getInstance().addHistory(data, saveNews);
    }

    @JavascriptInterface
    public void deleteHistory(int historyId) {
        HistoryManager.getInstance().removeHistory(historyId);
    }

    @JavascriptInterface
    public void deleteAllHistory() {
        HistoryManager.getInstance().clearHistory();
    }

    @JavascriptInterface
    public void do_clear_history() {
    }


    /**
     * Counterpart of minusShopProductsCount, with the same default of 1 and the same preference
     * key: a stored 3 with no "Value" becomes 4.
     */
    public final void addShopProductsCount(JSONObject mJsonObject) {
        int value = mJsonObject.optInt("Value", 1);
        int count = SPHelperTemp.getInstance().getInt("online_shop_products_count", 0);
        count += value;
        SPHelperTemp.getInstance().setInt("online_shop_products_count", count);
        refreshShopProductsCount();
    }

    /**
     * 设置online页面的加载链接方式
     */
    public final void setOnlineUrlLoadType(JSONObject mJsonObject) {
        // Applies only when the view sits in an ActivityOnline and is a CustomWebView. "Type" and
        // "BackButtonAction" are handled independently, each skipped when absent (-1), so a
        // command may change just one of them.
        if (webView == null) return;
        Activity currAct = null;
        Object obj = webView.getContext();
        if (obj instanceof Activity) {
            currAct = (Activity) obj;
        }
        if (currAct instanceof ActivityOnline) {
            int loadType = mJsonObject.optInt("Type", -1);
            int action = mJsonObject.optInt("BackButtonAction", -1);
            if (loadType != -1 && webView instanceof CustomWebView) {
                ((CustomWebView) webView).setUrlLoadType(loadType);
            }
            if (action != -1 && webView instanceof CustomWebView) {
                ((CustomWebView) webView).setUrlBackButtonAction(action);
            }
        }
    }

    /**
     * 设置Online页面标题栏的可见性
     */
    public final void setTitlebarIconVisible(JSONObject mJsonObject) {
        // Both "IconId" and "Visiable" (spelled as the page sends it) must be present before the
        // activity updates the icon for this view; any exception is swallowed.
        try {
            if (webView == null) return;
            Activity currAct = null;
            Object obj = webView.getContext();
            if (obj instanceof Activity) {
                currAct = (Activity) obj;
            }
            if (currAct instanceof ActivityOnline) {
                int item = mJsonObject.optInt("IconId", -1);
                int state = mJsonObject.optInt("Visiable", -1);
                if (item != -1 && state != -1) {
                    ((ActivityOnline) currAct).updateDownloadView(webView, item, state);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void addOnlineTag(JSONObject mJsonObject) {
        WebView view = webView;
        if (view == null) return;
        if (view.getContext() instanceof ActivityOnline && !TextUtils.isEmpty(mJsonObject.optString("Value"))) {
            boolean isCustomWebView = webView instanceof CustomWebView;
        }
    }

    /**
     * 多Tag时调用此方法处理
     */
    public final void doOnlineCommand(JSONObject mJsonObject) {
        // Forwards "Command" (-1 when absent) and "Tag" ("" when absent) to the hosting
        // ActivityOnline; other hosts ignore the command.
        if (webView == null) return;
        Object obj = webView.getContext();
        if (obj instanceof ActivityOnline) {
            int command = mJsonObject.optInt("Command", -1);
            String tag = mJsonObject.optString("Tag");
            ((ActivityOnline) obj).onCommand(command, tag);
        }
    }

    /**
     * 告诉native支付结束，页面关闭
     */
    @JavascriptInterface
    public void closeOrder(String data, boolean isGoBack) {
        // Without a current activity nothing happens. The rest applies only when the current
        // activity is ActivityFee: message 603 is sent, then a non-blank data string is opened as
        // a new online page.
        if (APP.getCurrActivity() == null) {
            return;
        }


        if (APP.getCurrActivity() instanceof ActivityFee) {
            APP.sendEmptyMessage(603);

            if (!StringUtil.isBlank(data)) {
                Online.startOnlineURL(APP.getCurrActivity(), data, false);
            }
        }
    }

    /**
     * 滚动到页面顶部
     */
    @JavascriptInterface
    public void do_top() {
        // Scrolling is done by running script in the page, posted through APP.runOnUiThread rather
        // than called from the bridge thread.
        APP.runOnUiThread(() -> webView.loadUrl("javascript:scroll(0, 0)"));
    }

    @JavascriptInterface
    public void do_alert(String message) {
        APP.showToast(message);
    }

    @JavascriptInterface
    @Deprecated
    public void uploadMonitorLog(String data) {
    }


    /* 备份 */
    @JavascriptInterface
    public void do_backup(JSONObject mJsonObject) throws JSONException {
        // getString throws when "Url" is missing. When do_command routes the "backup" action here,
        // that exception is caught by its handler and the backup is skipped. An empty URL is also
        // skipped.
        String url = mJsonObject.getString("Url");
        if (!TextUtils.isEmpty(url)) {
            BackupManager.getInstance().startBackup(url);
        }
    }

    /**
     * 恢复
     */
    @JavascriptInterface
    public void do_restore(JSONObject mJsonObject) throws JSONException {
        // Mirrors do_backup: "Url" must be present and non-empty before a restore starts.
        String url = mJsonObject.getString("Url");
        if (!TextUtils.isEmpty(url)) {
            BackupManager.getInstance().startRestore(url);
        }
    }

    @JavascriptInterface
    public String getInmobiId() {
        // Returns the advertising id, the device id in Base64 (its bytes taken with the platform
        // default charset) and the current language. A JSONException stops the filling early, but
        // the object built so far is still returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put("gpid", DeviceInfor.getAdvertisingId());
            obj.put("o1", Base64Codec.encode(DeviceInfor.getDeviceId().getBytes()));
            obj.put("language", LanguageUtil.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @JavascriptInterface
    public void do_command(final String data) {
        LOG.E("cmdTest", "---------------------------do_command--------------------------");
        // Handlers that take an activity get the view's own host when that is an Activity, falling
        // back to APP's current one. A child activity embedded in a parent is replaced by the
        // parent.
        Activity act = null;
        if (webView != null && webView.getContext() instanceof Activity) {
            act = (Activity) webView.getContext();
        } else {
            act = APP.getCurrActivity();
        }
        if (act.getParent() != null) {
            act = act.getParent();
        }
        try {
            // nextValue is cast to JSONObject, so a payload that is a JSON array or a bare value
            // throws here and ends in the catch at the bottom, like any other failure.
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject mJsonObject = (JSONObject) jsonTokener.nextValue();
            String actionName = mJsonObject.getString("Action");
            LOG.I("js", "actionName:" + actionName);

            // Every action name is reported to the tech event tracker before dispatch, including
            // names that later match no branch.
            final HashMap<String, String> map = new HashMap<String, String>();
            map.put("action", actionName);
            TechEventTracker.trackInfo("webview", "jsAction", map);

            // Actions from here up to "drawAcitionStatChanged" read the top-level command object
            // and return at once; they do not need a "Data" member.
            if (actionName.equalsIgnoreCase("downloadSource")) {
                do_downAndInstallApk(mJsonObject);
                return;
            }

            if (actionName.equalsIgnoreCase("backup")) {// 备份
                do_backup(mJsonObject);
                return;
            }

            if (actionName.equalsIgnoreCase("restore")) {// 恢复
                do_restore(mJsonObject);
                return;
            }

            if (actionName.equalsIgnoreCase("lbsShowBook")) {
                return;
            }

            if (actionName.equalsIgnoreCase("setToken")) {
                WebActionHub.account.handleAccountData(mJsonObject);
                return;
            }

            // threeScreen runs first and then guestureLayoutScreen, so both write the same
            // "isenable" value to OnlineCoverViewContainer, and the second call also turns off
            // APP's left and right scrolling.
            if (actionName.equalsIgnoreCase("setisEnableThreeScreen")) {
                threeScreen(mJsonObject);
                guestureLayoutScreen(mJsonObject);
                return;
            }


            if (actionName.equalsIgnoreCase("setEnableGesture")) {
                setEnableGesture(mJsonObject);
                return;
            }


            if (actionName.equalsIgnoreCase("OpenGameCenter2Url")) {// 打开游戏中心
                WebActionHub.app.openOnlinePage(APP.getCurrActivity(), mJsonObject);
                return;
            }

            if (actionName.equalsIgnoreCase("OpenFullScreenWeb")) {// 打开全屏webView
                WebActionHub.app.openFullScreenWeb(APP.getCurrActivity(), mJsonObject);
                return;
            }
            if (actionName.equalsIgnoreCase("addOnlineShopProductsCount")) {
                addShopProductsCount(mJsonObject);
                return;
            }
            if (actionName.equalsIgnoreCase("minusOnlineShopProductsCount")) {
                minusShopProductsCount(mJsonObject);
                return;
            }
            if (actionName.equalsIgnoreCase("setOnlineShopProductsCount")) {
                setShopProductsCount(mJsonObject);
                return;
            }
            if (actionName.equalsIgnoreCase("setOnlineUrlLoadType")) {
                setOnlineUrlLoadType(mJsonObject);
                return;
            }
            if (actionName.equalsIgnoreCase("setOnlineTitlebarIconVisiable")) {
                setTitlebarIconVisible(mJsonObject);
                return;
            }
            if (actionName.equalsIgnoreCase("addOnlineTagOnCurrentPage")) {
                addOnlineTag(mJsonObject);
                return;
            }

            // This is the only action name compared case-sensitively; every other branch uses
            // equalsIgnoreCase.
            if (actionName.equals("doGoToBookShelf")) {
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(new Intent("com.torbedor.iReader.ui.go_to_bookshelf"));
                return;
            }

            if (actionName.equalsIgnoreCase("doOnlineCommandForTag")) {// 设置在线页面的command
                doOnlineCommand(mJsonObject);
                return;
            }

            if (actionName.equalsIgnoreCase("vipPage")) { // VIP
                openVipPage();
                return;
            }

            // The action name itself is placed in the refresh event, so listeners receive
            // "drawAcitionStatChanged" as its content.
            if (actionName.equalsIgnoreCase("drawAcitionStatChanged")) {
                LOG.E("http", "drawAcitionStatChanged ");
                EventHelper.post(new EventNeedRefreshFeeInfo(actionName));
                return;
            }

            // Every action from here on needs a "Data" object, because getJSONObject throws when
            // it is missing. For example {"Action":"download"} with no Data only logs the error
            // and downloads nothing. Names that match none of the branches below do nothing once
            // Data has been read.
            JSONObject obj = mJsonObject.getJSONObject("Data");

            if (actionName.equalsIgnoreCase("toCartoonChapter")) {
                WebActionHub.books.openCartoonChapterList(obj);
            } else if (actionName.equalsIgnoreCase("toCartoonChapterDownload")) {
                WebActionHub.books.openCartoonDownload(obj);
            } else if (actionName.equalsIgnoreCase("sendBook")) {
                WebActionHub.books.IReader(obj);
            } else if (actionName.equalsIgnoreCase("download")) { // 下载书籍
                WebActionHub.books.download(obj, false, false);
            } else if (actionName.equalsIgnoreCase("batchDownload")) {// 批量下载书籍
                WebActionHub.books.batchDownload(obj);
            } else if (actionName.equalsIgnoreCase("onlineReader")) {
                WebActionHub.books.readOnline(obj);
            } else if (actionName.equalsIgnoreCase("readNow")) {// 立即阅读
                WebActionHub.books.mynovel(obj);
            } else if (actionName.equalsIgnoreCase("recharge")) {// 充值
                WebActionHub.pay.handleChargeJson(obj);
            } else if (actionName.equalsIgnoreCase("order")) {// 在线支付
                WebActionHub.pay.handleDownloadOrder(obj);
            } else if (actionName.equalsIgnoreCase("bindPhoneNum")) {
                WebActionHub.account.bindPhone(obj);
            } else if (actionName.equalsIgnoreCase("autoRegister")) {
                WebActionHub.account.autoRegister(obj);
            } else if (actionName.equalsIgnoreCase("chapPackDownload")) { // 打包下载
                WebActionHub.books.downloadChapterPack(obj);
            } else if (actionName.equalsIgnoreCase("addSoft") ||
                    actionName.equalsIgnoreCase("UseApp")) {
                // These two actions take APP's current activity, while "Client" below uses the
                // activity resolved at the top of this method.
                WebActionHub.app.handleJsAction(APP.getCurrActivity(), webView, actionName, obj);
            } else if (actionName.equalsIgnoreCase("Client")) {
                WebActionHub.app.useApp(act, webView, obj);
            } else if (actionName.equalsIgnoreCase("bdGeofence")) {
            } else if (actionName.equalsIgnoreCase("Author")) {// 登录注册
                WebActionHub.account.startAuthorize(act, obj);
            } else if (actionName.equalsIgnoreCase("modifyPassword")) {// 重置密码
                WebActionHub.account.changePassword(act, obj);
            } else if (actionName.equalsIgnoreCase("bindPhone")) {// 绑定手机
                WebActionHub.account.startBindPhoneLogin(act, obj);
            } else if (actionName.equalsIgnoreCase("ClearSdkOauth")) { // 清理登录数据
                WebActionHub.account.clearSdkOauth(obj);
            } else if (actionName.equalsIgnoreCase("ReOrder")) {
                // By this point Data is known to be an object, so optString gives its JSON text
                // and that text is what the popup manager receives.
                String status = mJsonObject.optString("Data", null);
                PopupManager.getInstance().dispatchText(status);
            } else if (actionName.equalsIgnoreCase("photo")) {
                WebActionHub.account.handleUploadUrl(act, obj);
            } else if (actionName.equalsIgnoreCase("share")) {// 第三方分享
                Share.getInstance().shareWeb(act, obj, new ShareStatusWeb(webView));
            } else if (actionName.equalsIgnoreCase("weiboshare") ||
                    actionName.equalsIgnoreCase("weixinshare")) { // 老分享方式
                // The older share actions pass the whole command, not just Data, because ShareUtil
                // reads the share fields from the top level.
                ShareUtil.parserOldShare(actionName, mJsonObject);
            } else if (actionName.equalsIgnoreCase("QRAuthorize")) {// 登录授权
                handleQrAuthorize(obj);
            } else if (actionName.equalsIgnoreCase("launchTing")) {
                JsLoginBridge.goListening(APP.getCurrActivity(), webView, obj);

            } else if (actionName.equalsIgnoreCase("Pay")) {
                // A missing "Url" becomes "" and is still passed on. The activity is started for
                // result with request code 4100, the same code closeCurrActivity sets as the
                // result, and slides in from the bottom.
                String url = obj.optString("Url", "");
                Activity currentActivity = APP.getCurrActivity();
                Intent intentPay = new Intent(currentActivity, ActivityReFee.class);
                intentPay.putExtra("url", url);
                startActivityForResultSafely(currentActivity, intentPay, 4100);
                Util.overridePendingTransition(currentActivity, R.anim.slide_in_bottom_500, 0);
            } else if (actionName.equalsIgnoreCase("setPullToRefresh")) {// 设置下拉刷新功能是否可用

                setPullToRefreshIsEnable(obj);
            } else if (actionName.equalsIgnoreCase("addBookShelf")) {
                IntentRouter.addBooksFromJson(obj.toString());
            } else if (actionName.equalsIgnoreCase("nativebookstore")) {
                handleNativeBookstore(obj);
            } else if (actionName.equalsIgnoreCase("pushUpdate")) {
                handlePushUpdate(obj);
            } else if (actionName.equalsIgnoreCase("nativeTo")) {
                ActivityTopUpCard.Companion.start(APP.getCurrActivity(), null);
            }

        } catch (Exception e) {
            // Any parse, cast or handler exception on any path ends here and is only logged, so
            // the page receives no sign of failure.
            LOG.E("js", "do_command error");
        }
    }

    /**
     * With data, stores "versionCode,url" under JUMP_INFO_AFTER_UPDATE (version 120 with url "u"
     * gives "120,u") and records the click. The store page for this app's own package opens
     * whether obj is null or not.
     */
    public final void handlePushUpdate(JSONObject obj) {
        if (obj != null) {
            String confirm = obj.optString("url");
            PrefsStore.INSTANCE.putString("JUMP_INFO_AFTER_UPDATE", Device.VERSION_CODE + "," + confirm);
            BEvent.iEventClick("push_landingpage", "", "", confirm);
        }
        downAppFormGp(APP.getPackageName());
    }

    /**
     * type 10001 opens the URL through APP and 10004 opens it as an online page; both return early
     * when the URL is empty, and 10004 also needs a current activity. 10002 passes the URL to
     * UrlHandler with source "webJs" without checking it. 10003 opens HomeActivity with openShelf
     * set. Any other type is ignored.
     */
    public final void handleNativeBookstore(JSONObject jo) {
        int type = jo.optInt("type");
        String url = jo.optJSONObject("exp").optString("url");
        switch (type) {
            case 10001:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                APP.openUrl(url);
                break;
            case 10002:
                UrlHandler.handle(url, "webJs");
                break;
            case 10003:
                Activity currentActivity = APP.getCurrActivity();
                if (currentActivity != null) {
                    Intent resultIntent = new Intent(currentActivity, HomeActivity.class);
                    resultIntent.putExtra("openShelf", true);
                    startActivitySafely(currentActivity, resultIntent);
                }
                break;
            case 10004:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (APP.getCurrActivity() == null) {
                    return;
                }
                Online.startOnlineURL(APP.getCurrActivity(), url, false);
                break;
            default:
                break;
        }
    }

    /***
     * 整个屏幕区域改版手势
     */
    @JavascriptInterface
    public void guestureLayoutScreen(final JSONObject json) {
        // Left and right scrolling in APP are always switched off, even when "isenable" is true;
        // only the cover container follows the flag, and only inside ActivityOnline.
        boolean isEnable = json.optBoolean("isenable", false);

        APP.setEnableScrollToRight(false);
        APP.setEnableScrollToLeft(false);
        Object obj = webView.getContext();
        if (obj instanceof ActivityOnline) {

            OnlineCoverViewContainer.setIsEnable(isEnable);
        }


    }


    @JavascriptInterface
    public void setEnableGesture(final JSONObject mJsonObject) {
        // A missing "isenable" reads as false, so an empty command disables gestures. An
        // ActivityOnline host is also an ActivityBase here, so both setters can run for the same
        // call.
        boolean isEnable = mJsonObject.optBoolean("isenable", false);
        Context context = webView.getContext();
        if (context != null) {
            if (context instanceof ActivityBase) {
                ((ActivityBase) context).setGuestureEnable(isEnable);
            }

            if (context instanceof ActivityOnline) {
                OnlineCoverViewContainer.setIsEnable(isEnable);
            }
        }

    }


    /**
     * 是否开启三屏模式
     */
    public void threeScreen(final JSONObject mJsonObject) {
        // Inside ActivityOnline the flag goes both to the cover container and, when the cover view
        // and its pager exist, to the pager. Other hosts ignore the command.
        boolean isEnable = mJsonObject.optBoolean("isenable", false);
        Context context = webView.getContext();
        if (context != null) {

            if (context instanceof ActivityOnline) {
                OnlineCoverViewContainer.setIsEnable(isEnable);
                ActivityOnline apk = (ActivityOnline) context;
                if (apk.getCoverView() != null && apk.getCoverView().getViewPager() != null)
                    apk.getCoverView().getViewPager().setEnable(isEnable);
            }


        }

    }


    /**
     * Reached through do_command's "setPullToRefresh" with the Data object; a missing "isEnable"
     * reads as false.
     */
    public void setPullToRefreshIsEnable(JSONObject data) {
        if (webView == null) {
            return;
        }
        if (data == null) {
            return;
        }
        boolean isEnable = data.optBoolean("isEnable");

        // Climbs the parent chain from the web view until it meets the first SwipeRefreshLayout or
        // a parent that is not a View, such as the window root. If no refresh layout is found,
        // nothing changes.
        SwipeRefreshLayout view = null;
        View loop = webView;
        ViewParent viewParent = loop.getParent();
        while (viewParent instanceof View) {
            if (viewParent instanceof SwipeRefreshLayout) {
                break;
            }
            loop = (View) viewParent;
            viewParent = loop.getParent();
        }

        if (viewParent instanceof SwipeRefreshLayout) {
            view = (SwipeRefreshLayout) viewParent;
        }
        if (view == null) {
            return;
        }

        // Any spinner still running is stopped before the gesture is enabled or disabled, so it
        // does not stay visible on a now disabled layout.
        view.setRefreshing(false);
        view.setEnabled(isEnable);
    }


    @JavascriptInterface
    public void do_clear_cache() {

        // Clearing is posted to the application handler rather than called on the bridge thread
        // that invoked this method.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                clearWebCache();
            }
        });

    }


    /**
     * 先通过 Google Play 打开应用详情页，失败后不指定应用商店再试一次
     */
    @JavascriptInterface
    public boolean downAppFormGp(String packageName) {
        // A blank or "null" package name falls back to this app's own package.
        if (StringUtil.isNullWord(packageName)) {
            packageName = APP.getPackageName();
        }

        // The first try pins the Play Store package. If starting it throws, for example when no
        // activity can take the intent, the second try sends the same market link to any handler.
        // True means one of the starts returned without throwing; false means both threw.
        try {
            Intent downIntent = new Intent();
            downIntent.setAction(Intent.ACTION_VIEW);
            downIntent.setData(Uri.parse("market://details?id=" + packageName));
            downIntent.setPackage("com.android.vending");
            startAppActivitySafely(downIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent downIntent = new Intent();
            downIntent.setAction(Intent.ACTION_VIEW);
            downIntent.setData(Uri.parse("market://details?id=" + packageName));
            startAppActivitySafely(downIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    // 判断是否安装了指定包名的应用
    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {
        // Result depends only on AppUtil's check of the given package name.
        return AppUtil.isAvailable(APP.getAppContext(), packageName);
    }

    @JavascriptInterface
    public boolean openApp(String packageName) {
        // True means the launch call returned without throwing; any exception is printed and
        // reported as false.
        try {
            AppUtil.launchPackage(APP.getAppContext(), packageName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 切换用户
     */
    @JavascriptInterface
    public void switchUser(final String data) {
        // Only a "result" of "changeUser" acts, and Data must supply "UserName", "Password" and
        // "Rgt"; a missing one makes getString throw, and the catch below only logs it.
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject mJsonObject = (JSONObject) jsonTokener.nextValue();
            String actionName = mJsonObject.getString("result");

            if (actionName.equalsIgnoreCase("changeUser")) {
                JSONObject obj = mJsonObject.getJSONObject("Data");
                String userId = obj.getString("UserName");
                String pwd = obj.getString("Password");
                String Rgt = obj.getString("Rgt");
                String nickName = obj.optString("NickName", null);
                // Without a nickname the account switches users by name and Rgt; with one, it logs
                // in with the nickname instead.
                if (TextUtils.isEmpty(nickName)) {
                    Account.getInstance().switchUser(userId, Rgt);
                } else {

                    Account.getInstance().login(userId, Rgt, nickName, null);
                }

            }
        } catch (Exception e) {
            LOG.E("json", "switchUser error");
        }


    }

    @JavascriptInterface
    public void openURL(final String url) {
        // The address goes to APP.openUrl exactly as the page supplied it, without any check here.
        APP.openUrl(url);
    }

    @JavascriptInterface
    public void goOnline(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            // A missing "WindowType" reads as 0, which matches no branch, so nothing happens. The
            // URL comes from Data's "ActionURL" and is "" when Data is absent.
            int windowType = jo.optInt("WindowType", 0);
            jo.optBoolean("GoBack", true);
            JSONObject data = jo.optJSONObject("Data");
            String url;
            if (data == null) {
                url = "";
            } else {
                url = data.optString("ActionURL", "");
            }
            // 1 loads the URL in this view; 2 opens it as a new online page; 3 finishes the
            // current activity and then opens the URL; 4 only finishes, so it needs no URL; 5 is
            // like 3 but passes "ActionIndex" (default 0). Cases 1, 2, 3 and 5 return without
            // doing anything when the URL is empty.
            if (windowType == 1) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                APP.runOnUiThread(() -> webView.loadUrl(url));
            } else if (windowType == 2) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                String actionUrl = data.optString("ActionURL", "");
                Online.startOnlineURL(APP.getCurrActivity(), actionUrl, false);
            } else if (windowType == 3) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                APP.getCurrActivity().finish();
                Online.startOnlineURL(APP.getCurrActivity(), url, false);
            } else if (windowType == 4) {
                APP.getCurrActivity().finish();
            } else if (windowType == 5) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                int actionIndex = data.optInt("ActionIndex", 0);
                APP.getCurrActivity().finish();
                Online.startOnlineURL(APP.getCurrActivity(), url, actionIndex, "");
            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void doNativeAction(final String actionUrl) {
        try {
            LOG.E("uilibcontrol", " doNativeAction " + actionUrl);
            // Only the "native" scheme is inspected here; a missing authority becomes "default" so
            // the switch never receives null.
            Uri uri = Uri.parse(actionUrl);
            if ("native".equals(uri.getScheme())) {
                String authority = uri.getAuthority();
                if (authority == null) authority = "default";
                switch (authority) {
                    // "closepage" finishes the current activity and returns at once. "closeapp"
                    // schedules the exit but then also falls through to UrlHandler, as do all
                    // other authorities and schemes.
                    case "closepage":
                        APP.runOnUiThread(() -> finishCurrActivity());
                        return;
                    case "closeapp":
                        APP.runOnUiThread(() -> APP.exitApp());

                        break;
                    default:
                        break;
                }
            }
            UrlHandler.handle(actionUrl, "web_js");
        } catch (Exception e) {
            // Any exception, including one raised inside UrlHandler, only shows this toast.
            APP.showToast("scheme is illegal \uff01\uff01\uff01");
        }
    }


    @JavascriptInterface
    public void openUpdateReminder(String url, int naviIndex) {
        // Message 173 carries the URL in obj and the navigation index in arg1 through APP's
        // message channel.
        Message msg = new Message();
        msg.what = 173;
        msg.obj = url;
        msg.arg1 = naviIndex;
        APP.sendMessage(msg);
    }

    @JavascriptInterface
    public void modal_dialog(String message) {
        // Type 1 marks a dialog being opened; modal_dialog_close sends type 2 for its untyped
        // results.
        PopupManager.getInstance().dispatchTyped(1, message);
    }

    /**
     * <p>Description:主要用于各种弹窗数据的回参处理</p>
     */
    @JavascriptInterface
    public void modal_dialog_close(String jsonStr) {
        // An empty string is ignored. A payload without "type" goes to the popup manager as type
        // 2. "bksfWindow" goes to dispatchJson and "bkrdMagazineWindow" to dispatchString; any
        // other type is ignored. Invalid JSON is only printed.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            if (!json.has("type")) {
                PopupManager.getInstance().dispatchTyped(2, jsonStr);
            } else {
                String type = json.optString("type", "");

                if ("bksfWindow".equalsIgnoreCase(type)) {
                    PopupManager.getInstance().dispatchJson(jsonStr);
                } else if ("bkrdMagazineWindow".equalsIgnoreCase(type)) {
                    PopupManager.getInstance().dispatchString(jsonStr);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void do_downAndInstallApk(final JSONObject mJsonObject) {
        APP.getCurrHandler().post(() -> noOp());
    }

    public static void openVipPage(){

    }

    public static void noOp(){

    }


    @JavascriptInterface
    public int getNativePermission() {
        return 1;
    }

    @JavascriptInterface
    public int getJSBridgeVersion() {
        return 2;
    }


    @JavascriptInterface
    public void loadFbAdByIdKey(String key, boolean requestHis) {
    }


    @JavascriptInterface
    public void traceEvent(String event) {
        try {
            LOG.E("serverDadain", " event " + event);
            JSONObject eventObj = new JSONObject(event);
            String eventId = eventObj.optString("event_name");
            JSONObject eventProperty = eventObj.optJSONObject("property");
            if (!eventProperty.has("event_time")) {
                eventProperty.put("event_time", ServerTime.INSTANCE.now() + "");
            }
            AnalyticsHelper.INSTANCE.track(eventId, eventProperty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void uploadTaskList(String data) {
        // Starts TaskMgr's upload; the page's data string plays no part here.
        TaskMgr.getInstance().startUpload();
    }

    @JavascriptInterface
    public void switchAppDownload(String url, String pkg) {
        // The URL and package are passed on with APP's current activity, which may be null when no
        // activity is current.
        WebActionHub.app.handleAppStatus(APP.getCurrActivity(), url, pkg);
    }

    /**
     * Every launch helper below logs the call it wraps and returns without doing anything when the
     * intent is null. This one starts through APP rather than through a given activity.
     */
    public static void startAppActivitySafely(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    /**
     * The request code is passed through unchanged, for example 28672 for the QR login screen and
     * 4100 for the Pay page.
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Plain start with no request code, used for ActivityDictOnline and for HomeActivity with
     * openShelf set.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
