/*
 * Wraps a CustomWebView in a pull-to-refresh layout and drives the refresh spinner from web
 * events. The view tree is this layout, then the refresh layout, then a FrameLayout holding the
 * web view and, while an error is shown, a lazily built no-data view. onWebEvent starts or stops
 * the spinner, swaps between the page and the no-data view, and then forwards every event to an
 * optional webListener. URLs the web view processes pass through process to an optional
 * UrlInterceptor.
 */
package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import webview.WebViewEventListener;

public class ProgressWebView extends RelativeLayout implements WebViewEventListener, CustomWebView.UrlProcessor {

    public CustomWebView          webView;
    public ZYSwipeRefreshLayout     refreshLayout;
    public UrlInterceptor         urlInterceptor;
    public WebViewEventListener        webListener;
    /**
     * When false, load-start events 1 and 8 do not start the spinner; a pull-to-refresh,
     * handleBack or setShouldShowProgressBar(true) sets it again.
     */
    public boolean                shouldShowProgressBar;
    public Context                context;
    public View                   noDataView        = null;

    /**
     * onWebEvent posts this 600 ms after events 3 and 0.
     */
    public Runnable refreshDoneRunnable = new Runnable() {

        @Override
        public void run() {
            stopRefreshing();
        }
    };

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ProgressWebView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void onNoDataClick(View v) {
        webView.reload();// 重新刷新
    }

    private void initView() {

        // Must run first, because every later step uses the refreshLayout and webView it creates.
        createWebView();

        shouldShowProgressBar = true;

        refreshLayout.setRefreshableView(webView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                shouldShowProgressBar = true;
                BEvent.event("pulldown_refresh");

                // Reloads from the original URL, not the current one; when it is empty no load
                // starts and nothing here stops the spinner.
                String url = webView.getOriginalUrl();
                if (!TextUtils.isEmpty(url)) {
                    webView.stopLoading();
                    // A URL containing this data: string is reloaded with reload() rather than
                    // passed back to loadUrl.
                    if (url.contains("data:text/html,chromewebdata")) {
                        webView.reload();
                    } else {
                        webView.loadUrl(url);
                    }
                }
            }
        });

        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setShowImage(true);

        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Takes focus on down and up, and returns false so the web view still handles the
                // touch itself.
                if ((action == MotionEvent.ACTION_DOWN) || (action == MotionEvent.ACTION_UP)) {
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                }
                return false;
            }
        });

        webView.initWithListener(this);

    }

    @Override
    public boolean process(CustomWebView view, String url) {
        if (urlInterceptor != null) {
            return urlInterceptor.shouldOverrideUrl(this, url);
        }
        return false;
    }

    public void createWebView() {
        refreshLayout = new ZYSwipeRefreshLayout(context);
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.app_theme_color));
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(refreshLayout, lp);

        // showNoData and hideRunnable reach this container through webView.getParent(). The web
        // view is its first child, and the no-data view is the only other child.
        FrameLayout webViewContainer = new FrameLayout(context);
        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        refreshLayout.addView(webViewContainer, containerLp);

        webView = new CustomWebView(context);
        webView.setUrlLoadType(1);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        webViewContainer.addView(webView, flp);
        webView.setLoadUrlProcesser(this);
    }

    public void showNoData() {
        // getHandler() is null while the view is detached. Cancelling here stops a hide posted by
        // showWebView from removing the no-data view added below.
        Handler mHandler = getHandler();
        if (mHandler != null) {
            mHandler.removeCallbacks(hideRunnable);
        }
        ViewGroup webViewContaner = (ViewGroup) webView.getParent();
        if (webViewContaner.getChildCount() > 1) {
            return;// 已经处于nodata状态了，返回
        }
        ensureNoDataView();
        webView.setVisibility(View.GONE);
        webViewContaner.addView(noDataView);
        webViewContaner.postInvalidate();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** loadUrl, under the name the cancel-account screen uses. */
    public void loadWebUrl(String url) {
        loadUrl(url);
    }

    public CustomWebView getWebView() {
        return webView;
    }

    public final void startRefreshing() {
        refreshLayout.startRefresh();
    }

    public final void stopRefreshing() {
        refreshLayout.stopRefresh();
    }

    public Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            // The child-count check makes this a no-op when no no-data view is attached.
            ViewGroup root = (ViewGroup) webView.getParent();
            if (root.getChildCount() > 1) root.removeView(noDataView);
            root.postInvalidate();
        }
    };

    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
        Handler mHander = getHandler();
        if (mHander != null) {
            // If the view is detached there is no handler, so the no-data view stays in the
            // container behind the now-visible page.
            mHander.postDelayed(hideRunnable, 200);
        }
    }

    public void clearWebView() {
        webView.stopLoading();
        webView.clearView();
    }

    public boolean handleBack() {
        // 能在webview内返回上一页时显示loading
        if (!webView.isBackActionOne() && webView.tryGoBack()) {
            setShouldShowProgressBar(true);
            return true;
        }
        return false;
    }

    @Override
    public void onWebEvent(CustomWebView view, int what, Object obj) {

        switch (what) {
            case 3:
                // The static flag is consumed by the first event 3 or 0 after it is set, so
                // history is cleared only once.
                if (ActivityOnline.clearHistoryPending) {
                    ActivityOnline.clearHistoryPending = false;
                    webView.clearHistory();
                }
                if (refreshLayout != null) {
                    refreshLayout.postDelayed(refreshDoneRunnable, 600);
                }
                break;
            // Event 0 does the same as event 3 and then shows the no-data view.
            case 0:
                if (ActivityOnline.clearHistoryPending) {
                    ActivityOnline.clearHistoryPending = false;
                    webView.clearHistory();
                }
                if (refreshLayout != null) {
                    refreshLayout.postDelayed(refreshDoneRunnable, 600);
                }
                showNoData();
                break;
            case 6:
                showWebView();
                break;
            case 7:
                // Only an Integer of 100 or more stops the spinner; for example, 99 leaves it
                // running and 100 stops it. Other payload types are ignored.
                if (obj instanceof Integer) {
                    int count = (Integer) obj;
                    if (count >= 100) {
                        stopRefreshing();
                    }
                }
                break;
            case 1:
                if (shouldShowProgressBar) {
                    startRefreshing();
                }
                break;
            case 8:
                if (shouldShowProgressBar) {
                    startRefreshing();
                }
                break;
            default:
                break;
        }
        // Every event is forwarded, including unhandled codes, after the local handling above, so
        // the listener sees the spinner and no-data state already updated.
        if (webListener != null) {
            webListener.onWebEvent(view, what, obj);
        }
    }

    public void setCacheMode(int cacheMode) {
        webView.setCacheMode(cacheMode);
    }

    public static interface UrlInterceptor {

        /**
         * 拦截webview内部加载的url
         */
        public boolean shouldOverrideUrl(ProgressWebView view, String url);
    }

    public void setLoadUrlProcesser(UrlInterceptor processer) {
        this.urlInterceptor = processer;
    }

    /**
     * Besides storing the flag, this starts or stops the spinner at once.
     */
    public void setShouldShowProgressBar(boolean shouldShowProgressBar) {
        this.shouldShowProgressBar = shouldShowProgressBar;
        if (refreshLayout != null) {
            if (shouldShowProgressBar) {
                startRefreshing();
            } else {
                stopRefreshing();
            }
        }
    }

    public void setWebListener(WebViewEventListener listener) {
        this.webListener = listener;
    }

    public void ensureNoDataView() {
        // Created once and then reused; its button reloads the page through onNoDataClick.
        if (noDataView == null) {
            NoDataView view = new NoDataView(context);
            noDataView = view;
            view.setOnButtonClickListener(this::onNoDataClick);
        }
    }

    public boolean cancelRefreshing() {
        // Loading is always stopped; the return value only reports whether the spinner was running
        // and has now been stopped.
        webView.stopLoading();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            stopRefreshing();
            return true;
        }
        return false;
    }
}
