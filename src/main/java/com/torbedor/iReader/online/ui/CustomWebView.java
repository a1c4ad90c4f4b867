/*
 * Extends the app's downloading WebView with load tracking, a progress dialog, session cookies and
 * URL interception. initWithListener must run before any load: it applies the settings and
 * installs the client callbacks. Those callbacks count pending loads, show and hide the host
 * activity's dialog through its handler, and send numbered events to the listener. Every
 * navigation the page starts goes through handleUrlLoading. loadUrl picks a cache mode and appends
 * URL parameters before each load, and per-URL load and back-button types are recorded on the app
 * handler and read back by the is* queries.
 */
package com.torbedor.iReader.online.ui;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.android.monitor.webview.WebViewMonitorHelper;
import com.bytedance.android.monitor.webview.WebViewMonitorWebChromeClient;
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;

import dialog.DialogListener;

import java.util.HashMap;

import pm.StringUtil;

import webview.WebViewEventListener;
import webview.WebViewScrollListener;

public class CustomWebView extends AbsDownloadWebView {

    /**
     * The cache constants are passed straight to WebSettings.setCacheMode, where -1, 1 and 2 match
     * LOAD_DEFAULT, LOAD_CACHE_ELSE_NETWORK and LOAD_NO_CACHE.
     */
    public static final int CACHE_MODE_DEFAULT = -1;
    public static final int LOAD_TYPE_NATIVE = 0;
    public static final int LOAD_TYPE_SPECIAL = 1;
    public static final int CACHE_MODE_PREFER_CACHE = 1;
    public static final int CACHE_MODE_NO_CACHE = 2;

    /**
     * Requested cache policy, read by applyCacheMode on every loadUrl; any value other than 1 or 2
     * lets the network state decide.
     */
    public int cacheMode;
    public WebViewEventListener listener;
    /**
     * Count of loads in flight: onPageStarted raises it and onPageFinished and
     * shouldOverrideUrlLoading lower it. The dialog is hidden only when it reaches exactly zero.
     */
    public int pendingLoads;
    public boolean pageLoaded;
    /**
     * Guards hideDialog so that each showDealingDialog sends at most one hide message.
     */
    public boolean dialogHidden;
    public UrlProcessor urlProcessor;
    public WebViewScrollListener scrollListener;
    /**
     * Set by onReceivedError and cleared by loadUrl and reload. While set, page starts show no
     * dialog and the received title is replaced by the network-error text.
     */
    public boolean loadError;
    /**
     * Both maps are keyed by the view's original URL at the time the posted setter runs, so each
     * page keeps its own value across back and forward navigation.
     */
    public HashMap<String, Integer> urlLoadTypes = new HashMap<>();
    public HashMap<String, Integer> urlBackButtonActions = new HashMap<>();
    public int pendingCacheMode = CACHE_MODE_DEFAULT;
    public boolean ready;

    public interface UrlProcessor {
        boolean process(CustomWebView view, String url);
    }

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 返回是否需要原生加载URL
     */
    public boolean isNativeLoadType() {
        // True when there is no URL, no recorded type, or type 0, so native loading is the
        // default.
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return true;
        }

        Integer loadType = urlLoadTypes.get(getOriginalUrl());
        if (loadType == null) {
            return true;
        }
        if (loadType != 0) {
            return false;
        }

        return true;
    }

    public boolean isSpecialLoadType() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return false;
        }

        Integer loadType = urlLoadTypes.get(getOriginalUrl());
        if (loadType == null) {
            return false;
        }

        // Only an explicit type 1 counts; a missing URL or missing entry gives false.
        if (1 == loadType) {
            return true;
        }

        return false;
    }

    public boolean isBackActionOne() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return false;
        }

        // Back actions 1 and 2 are checked separately; an unrecorded URL matches neither.
        Integer actionType = urlBackButtonActions.get(getOriginalUrl());
        if (actionType == null) {
            return false;
        }

        if (1 == actionType) {
            return true;
        }

        return false;
    }

    public boolean isBackActionTwo() {
        if (TextUtils.isEmpty(getOriginalUrl())) {
            return false;
        }

        Integer actionType = urlBackButtonActions.get(getOriginalUrl());
        if (actionType == null) {
            return false;
        }

        if (2 == actionType) {
            return true;
        }

        return false;
    }

    public boolean hasLoadError() {
        return loadError;
    }

    public boolean tryGoBack() {
        // Returns false instead of navigating when history is empty, so the caller can close the
        // screen itself.
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void setShowImage(boolean show) {
        // Passing false blocks network images; images already cached can still be shown.
        getSettings().setBlockNetworkImage(!show);
    }

    public void setCacheMode(int mode) {
        cacheMode = mode;
    }

    public void setLoadUrlProcesser(UrlProcessor processer) {
        urlProcessor = processer;
    }

    public void setWebViewScrollListener(WebViewScrollListener l) {
        scrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
    }

    /**
     * 记录当前页面的加载类型
     */
    public void setUrlLoadType(final int type) {
        // Posted to the application handler, so getOriginalUrl is read on that thread when the
        // runnable runs, not when this method is called. A type set before any page has loaded is
        // dropped.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            public void run() {

                try {
                    if (TextUtils.isEmpty(getOriginalUrl())) {
                        return;
                    }
                    urlLoadTypes.put(getOriginalUrl(), type);
                } catch (Exception e) {
                    return;
                }
            }
        });

    }

    /**
     * 回退按钮的动作
     */
    public void setUrlBackButtonAction(final int actionType) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            public void run() {

                // Unlike setUrlLoadType, exceptions here are not caught inside the runnable.
                if (TextUtils.isEmpty(getOriginalUrl())) {
                    return;
                }
                urlBackButtonActions.put(getOriginalUrl(), actionType);
            }
        });
    }

    public void reload() {
        // Clearing the flag lets the next onPageStarted show the dialog again.
        loadError = false;
        super.reload();
    }

    public final void showDealingDialog() {
        Context context = getContext();
        // 在线阅读页不显示处理中对话框
        if (context instanceof ActivityOnline) {
            return;
        }

        // Re-arms hideDialog for the load that is starting now.
        dialogHidden = false;
        if (context instanceof ActivityBase) {
            ((ActivityBase) getContext()).setDialogListener(new DialogListener() {
                @Override
                public void onEvent(Object obj) {
                    // The cancel path stops the load and tells the activity. A page that had
                    // already finished with an error is marked as failed again.
                    if (pageLoaded) {
                        loadError = true;
                    }
                    stopLoading();
                    ((ActivityBase) getContext()).getHandler().sendEmptyMessage(MSG.MSG_ONLINE_LOAD_CANCAL);
                }
            }, null);
            // The dialog is shown through a message to the activity's handler, with the processing
            // text as its object. Contexts of any other type get no dialog and no listener.
            Message msg = new Message();
            msg.what = MSG.MSG_APP_SHOW_PROGRESS_DIALOG;
            msg.obj = getResources().getString(R.string.dealing_tip);
            ((ActivityBase) getContext()).getHandler().sendMessage(msg);
        } else if (context instanceof FragmentActivityBase) {
            ((FragmentActivityBase) getContext()).setDialogListener(new DialogListener() {
                @Override
                public void onEvent(Object obj) {
                    if (pageLoaded) {
                        loadError = true;
                    }
                    stopLoading();
                    ((FragmentActivityBase) getContext()).getHandler().sendEmptyMessage(MSG.MSG_ONLINE_LOAD_CANCAL);
                }
            }, null);
            Message msg = new Message();
            msg.what = MSG.MSG_APP_SHOW_PROGRESS_DIALOG;
            msg.obj = getResources().getString(R.string.dealing_tip);
            ((FragmentActivityBase) getContext()).getHandler().sendMessage(msg);
        }
    }

    public final void hideDialog() {
        if (dialogHidden) return;
        dialogHidden = true;
        LOG.I("dialog", "WebView hide");
        Context context = getContext();
        if (context instanceof ActivityBase) {
            ((ActivityBase) getContext()).getHandler().sendEmptyMessage(MSG.MSG_APP_HIDE_PROGRESS_DIALOG);
        } else if (context instanceof FragmentActivityBase) {
            ((FragmentActivityBase) getContext()).getHandler().sendEmptyMessage(MSG.MSG_APP_HIDE_PROGRESS_DIALOG);
        }
    }

    public final void syncCookies(String url) {
        try {
            // Runs on every page start and merges this user's session entry into the cookie for
            // that URL. Failures are printed and swallowed so the load still goes on.
            CookieSyncManager.createInstance(getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            String currentCookie = cookieManager.getCookie(url);
            String cookie = buildCookie(currentCookie);
            cookieManager.setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markReady() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    @SuppressWarnings({"deprecation"})
    public void configureSettings() {
        Context context = getContext();
        WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);

        // 解决5.0的WebView http和https混合问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, compatibility mode lets an https page load some http content
            // that would otherwise be blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setCacheMode(CACHE_MODE_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setSupportZoom(true);

        // File access of all three kinds is turned off, so pages cannot read local files.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        JavascriptAction javaScriptAction = new JavascriptAction(this);
        // Page scripts reach JavascriptAction under the global name TorbeDorJS.
        addJavascriptInterface(javaScriptAction, "TorbeDorJS");
    }

    public void initWithListener(WebViewEventListener eventListener) {
        // Every callback below dereferences listener without a null check, so a non-null listener
        // is required.
        this.listener = eventListener;
        pendingLoads = 0;
        loadError = false;

        configureSettings();

        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

        setWebViewClient(new WebViewMonitorWebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A negative count can come from shouldOverrideUrlLoading decrements; it is reset
                // to 0 before counting this start.
                if (pendingLoads < 0) {
                    pendingLoads = 0;
                }
                pendingLoads++;
                if (!loadError) {
                    showDealingDialog();
                }

                syncCookies(url);
                listener.onWebEvent(CustomWebView.this, 1, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                String title = view.getTitle();
                // Blank pages return before any event, counter change or dialog hide.
                if ("about:blank".equals(url) || "about:blank".equals(title)) {
                    return;
                }
                if (!TextUtils.isEmpty(title)) {
                    ready = false;
                }
                // Event 4 carries the title, event 6 fires only for error-free finishes, and event
                // 0 with -1 fires once an errored load has no loads left pending. Event 3 follows
                // in every non-blank case.
                listener.onWebEvent(CustomWebView.this, 4, title);
                pendingLoads--;
                if (!loadError) {
                    pageLoaded = false;
                    listener.onWebEvent(CustomWebView.this, 6, url);
                }
                if (loadError && pendingLoads <= 0) {
                    listener.onWebEvent(CustomWebView.this, 0, -1);
                    pageLoaded = true;
                }
                listener.onWebEvent(CustomWebView.this, 3, url);
                super.onPageFinished(view, url);
                // With one redirect, the count goes start 1, override 0, start 1, finish 0, so the
                // dialog hides after the last page finishes.
                if (pendingLoads == 0) {
                    hideDialog();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                loadError = true;

                // Only on SDK below 14: a count of 0 becomes 2 and is then lowered to 1, and a
                // count of 3 becomes 2.
                if (DeviceInfor.sdkInt < 14 && pendingLoads == 0) {
                    pendingLoads = 2;
                }
                if (DeviceInfor.sdkInt < 14 && pendingLoads > 0) {
                    pendingLoads--;
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path through handleUrlLoading returns true, so the WebView never follows a
                // link itself; this class loads it or drops it.
                pendingLoads--;
                return handleUrlLoading(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                listener.onWebEvent(CustomWebView.this, 2, url);
                // The first .jpg or .png resource hides the dialog early and sends event 5 with
                // the page URL. indexOf > 0 ignores a match at index 0.
                if (url.indexOf(".jpg") > 0 || url.indexOf(".png") > 0) {
                    hideDialog();
                    listener.onWebEvent(CustomWebView.this, 5, view.getUrl());
                }
                super.onLoadResource(view, url);
            }
        });

        setWebChromeClient(new WebViewMonitorWebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress is scaled by 5/3 with integer math, so 30 becomes 50 and 60 becomes
                // 100.
                progress = progress * 5 / 3;
                listener.onWebEvent(CustomWebView.this, 7, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if ("about:blank".equals(title)) {
                    return;
                }
                LOG.I("ireader2", "onReceivedTitle:" + title);
                ready = false;

                // An errored load shows the network-error text instead of the page title.
                if (loadError) {
                    title = APP.getString(R.string.tip_online_internet_error);
                }
                hideDialog();
                listener.onWebEvent(CustomWebView.this, 4, title);
                super.onReceivedTitle(view, title);
            }

        });

    }

    public boolean handleUrlLoading(WebView view, String url) {
        try {
            // A launch=outside marker in any letter case sends the link to an external browser. If
            // that throws, a toast asks for a browser and the link is still consumed.
            if (url.toLowerCase().contains("launch=outside")) {
                APP.openInBrowser(url);
                return true;
            }
        } catch (Exception e) {
            APP.showToast(APP.getString(R.string.need_web_browser));
            return true;
        }

        if (handleSpecialUrl(url)) {
            return true;
        }

        // A processor returning true fully handles the link. If it returns false, nothing is
        // loaded, but event 8 is still sent.
        if (urlProcessor != null && (urlProcessor.process(CustomWebView.this, url))) {
            return true;
        }

        if (urlProcessor == null) {
            // view is this WebView, so the overridden loadUrl applies the cache mode and URL
            // parameters.
            view.loadUrl(url);
        }

        listener.onWebEvent(CustomWebView.this, 8, url);
        return true;
    }

    public boolean handleSpecialUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // 跳转到whatsapp
        if (url.startsWith("https://chat.whatsapp.com")) {
            // Chat invite links open in the installed WhatsApp app, or show a not-installed toast.
            // The link is consumed either way.
            if (pm.AppUtil.getPackageInfo(APP.getCurrActivity(), "com.whatsapp") == null) {
                APP.showToast(R.string.tips_not_install_app);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setPackage("com.whatsapp");
                startAppActivity(intent);
            }
            return true;
        }

        // paypal 订阅回调
        if (url.startsWith("http://paypalapproval/")) {
            Uri uri = Uri.parse(url);
            String baToken = uri.getQueryParameter("ba_token");
            // An approval URL without a ba_token falls through and returns false, so
            // handleUrlLoading treats it as an ordinary link.
            if (!TextUtils.isEmpty(baToken)) {
                events.EventHelper.post(new EventPaypalAgreementResult(true, baToken));
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return true;
            }
        } else if (url.startsWith("http://paypalapprovalcancel/")) {
            // A cancel posts a failed result with no token and closes the hosting activity if it
            // is one.
            events.EventHelper.post(new EventPaypalAgreementResult(false, null));
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }

        return false;
    }

    private String getCookieSN() {
        StringBuilder cookieSN = new StringBuilder();
        // Builds _CookieSN=si_<session>|sn_<user>|CookieEnd; buildCookie finds this block by its
        // first and last markers.
        cookieSN.append("_CookieSN=").append("si_").append(Account.getInstance().getSessionId())
                .append("|").append("sn_").append(Account.getInstance().getUserName()).append("|").append("CookieEnd");
        return cookieSN.toString();
    }

    public final String buildCookie(String currentCookie) {
        if (StringUtil.isBlank(currentCookie)) {
            currentCookie = "";
        }

        StringBuilder destCookie = new StringBuilder();
        destCookie.append(currentCookie);
        // For a=1;_CookieSN=si_x|sn_y|CookieEnd, the span from _CookieSN through the 10 characters
        // of |CookieEnd is replaced with fresh values. Otherwise the block is appended directly
        // with no separator.
        int start = currentCookie.indexOf("_CookieSN");
        int end = currentCookie.indexOf("|CookieEnd");
        if (start >= 0 && end > 0) {
            destCookie.replace(start, end + 10, getCookieSN());
        } else {
            destCookie.append(getCookieSN());
        }
        return destCookie.toString();
    }

    public void loadUrl(String url) {
        // Each explicit load starts error-free, so the dialog and page events behave as for a new
        // page.
        loadError = false;
        applyCacheMode();

        // Parameters are appended after the cache mode is set and before the monitor and the
        // WebView see the URL.
        url = URL.appendURLParam(url);

        WebViewMonitorHelper.getInstance().onLoadUrl(this, url);
        super.loadUrl(url);

    }

    public final void applyCacheMode() {
        int nextMode = CACHE_MODE_DEFAULT;
        // An explicit mode of 1 or 2 wins. Otherwise, a network type of -1 switches to
        // prefer-cache, and anything else uses the default.
        if (cacheMode == CACHE_MODE_PREFER_CACHE) {
            nextMode = CACHE_MODE_PREFER_CACHE;
        } else if (cacheMode == CACHE_MODE_NO_CACHE) {
            nextMode = CACHE_MODE_NO_CACHE;
        } else if (Device.getNetType() == -1) {
            // 无网络时优先使用缓存
            nextMode = CACHE_MODE_PREFER_CACHE;
        }

        try {
            getSettings().setCacheMode(nextMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null intent is ignored rather than passed on to APP.startActivity.
     */
    public static void startAppActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
