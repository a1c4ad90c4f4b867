/*
 * Shows a tabbed set of web pages whose tabs come from a JSON list fetched from a URL. The
 * constructor starts loadTabs, which shows a loading view and issues a request through
 * HttpChannel. The response is handled on the UI thread and turned into Chapter objects, which
 * build the tab layout and view pager; the first page then loads its chapter URL.
 * getProgressWebView returns the pager's selected page, and loading and error views are inflated
 * lazily and reused.
 */
package com.torbedor.iReader.online.ui;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import vm.HttpChannel;

import model.Chapter;

import em.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineTabCoverView extends OnlineCoverView {

    public HttpChannel loader;
    public ProgressWebView progressWebView;
    public View loadingView;
    public View errorView;
    /**
     * Interceptor stored by setLoadUrlProcesser and handed to every page once the tabs are built.
     */
    public ProgressWebView.UrlInterceptor loadUrlProcessor;


    public OnlineTabCoverView(
            Context context,
            String url) {
        super(context);
        setOrientation(LinearLayoutCompat.VERTICAL);
        loadTabs(url);
    }

    /**
     * Before any pages exist, each call creates a new ProgressWebView that is not added to the
     * layout, and only the latest is kept in progressWebView.
     */
    @Override
    public ProgressWebView getProgressWebView() {
        if (pages != null && pages.size() != 0)
            return pages.get(viewPager.getCurrentItem());
        else {
            progressWebView = new ProgressWebView(getContext());
            return progressWebView;
        }
    }

    public final void showLoading() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // Any error view is hidden first; the loading view is inflated and added full size only
        // once, then only made visible.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_layout, null);
            addView(loadingView, new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Pages receive the stored interceptor only when the response builds them, so setting it
     * afterwards does not reach existing pages.
     */
    @Override
    public void setLoadUrlProcesser(ProgressWebView.UrlInterceptor loadUrlProcessor) {
        this.loadUrlProcessor = loadUrlProcessor;
    }

    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void loadTabs(final String url) {
        pages = new ArrayList<ProgressWebView>();
        initTitleBar(false);
        showLoading();
        // The channel, its listener and the request are created only on the first call; later
        // calls reset pages and show loading without a new request.
        if (loader == null) {
            loader = new HttpChannel();
            loader.setListener(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(final HttpChannel httpClient, final int eventType, final Object data) {
                    // post runs the handling on the UI thread, where the views below may be
                    // changed.
                    post(new Runnable() {

                        @Override
                        public void run() {
                            // Event type 0 shows the error view; every type other than 5 is then
                            // ignored, and only a String payload is parsed.
                            if (eventType == 0) {
                                showErrorView();
                            }
                            if (eventType != 5) {
                                return;
                            }
                            if (eventType == 0) {
                                showErrorView();
                                return;
                            }
                            if (!(data instanceof String)) {
                                return;
                            }
                            try {
                                JSONObject jObject = null;
                                String json = (String) data;
                                List<Chapter> cs = new ArrayList<Chapter>();

                                // Expects a JSON array of objects; each becomes a Chapter with its
                                // title and url strings, and a missing key gives an empty string.
                                JSONArray jArray = new JSONArray(json);
                                for (int i = 0; i < jArray.length(); i++) {
                                    jObject = jArray.optJSONObject(i);
                                    Chapter cBean = new Chapter();
                                    cBean.setTitle(jObject.optString("title"));
                                    cBean.setUrl(jObject.optString("url"));
                                    cs.add(cBean);
                                }
                                chapters = cs;
                                hideLoading();
                                initTabLayout();
                                initViewPager();
                                // Only the first tab is loaded here, through URL.buildUrl, and its
                                // chapter is marked as not needing a refresh.
                                if (!pages.isEmpty() && !chapters.isEmpty()) {
                                    pages.get(0).loadUrl(URL.buildUrl(chapters.get(0).getUrl()));
                                    chapters.get(0).setNeedRefresh(false);
                                }
                                for (ProgressWebView view : pages) {
                                    view.setLoadUrlProcesser(loadUrlProcessor);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showErrorView();
                            }
                        }
                    });

                }
            });
            loader.get(url);

        }

    }

    @Override
    public void initTabLayout() {
        super.initTabLayout();
        // The default theme is applied after the base class has built the tab layout.
        TabLayoutUtil.applyDefaultTheme(tabLayout);
    }

    /**
     * Loading is hidden, and the error layout is inflated and added once, with its retry button
     * made invisible.
     */
    public final void showErrorView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.online_error, null);
            addView(errorView, new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            errorView.findViewById(R.id.online_error_btn_retry).setVisibility(View.INVISIBLE);
        }
    }

}
