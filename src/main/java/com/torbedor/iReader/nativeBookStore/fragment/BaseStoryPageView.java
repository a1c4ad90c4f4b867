/*
 * Base fragment for story list pages that maps load-state callbacks onto a swipe-refresh spinner,
 * a RecyclerView and an error view inflated on the first failure. Every callback posts its view
 * changes through the inherited handler instead of touching views directly, so the changes run in
 * posting order. Subclasses provide the adapter and the retry action, which the error view's
 * button calls.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import contract.LoadStateView;

import bk.ChatStoryPresenter;

public abstract class BaseStoryPageView extends BookStoreFragmentBase implements LoadStateView {
    /**
     * Bundle key for the title flag; it is the same string HomeCartoonView uses when it puts false
     * into its child pages' arguments.
     */
    public static final String titleKey = "TITLE";
    public ChatStoryPresenter presenter;
    public ZYTitleBar titleBar;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public int pageIndex = 0;
    public boolean loaded;
    /**
     * Null until the first failed load inflates the stub; later failures reuse it.
     */
    public View errorView;
    public ZYShadowBottomLinearLayout bottomBar;

    @Override
    public void setLoading(boolean loading) {
        // Shows the spinner while loading is true and hides it when loading is false.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(loading);
            }
        });
    }

    @Override
    public void onLoadResult(final boolean success) {
        stopRefreshing();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                if (!success) {
                    // A stub can be inflated only once, so inflation and the retry wiring happen
                    // on the first failure only.
                    if (errorView == null) {
                        ViewStub viewStub = (ViewStub) findView(R.id.store_loading_error);
                        errorView = viewStub.inflate();
                        TextView retry = errorView.findViewById(R.id.online_error_btn_retry);
                        String str = APP.getString(R.string.cartoon_chapter_load_error);
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color));
                        // Colours the text after the full-width comma: with the comma at index 4
                        // the span starts at 5; with no comma indexOf gives -1, so the span covers
                        // the whole string.
                        int start = str.indexOf('，') + 1;
                        retry.setTextColor(APP.getAppContext().getResources().getColor(R.color.cartoon_bookmark_page));
                        spannableString.setSpan(foregroundColorSpan, start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        retry.setText(spannableString);

                        retry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {

                                onRetry();

                                // Reports the click to Sensors analytics after the retry has been
                                // started.
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                    errorView.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the list's space in the layout while the
                    // error view is shown.
                    recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                    // Only load-more adapters get their footer reset; other adapters are left as
                    // they are.
                    if (adapter instanceof BaseRVLoadMoreAdapter)
                        ((BaseRVLoadMoreAdapter) adapter).resetFooter();
                }
            }
        });
    }

    public abstract BaseRVLoadMoreAdapter createAdapter();

    public abstract void onRetry();

    @Override
    public void stopRefreshing() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void showContent() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                // 再延后一次隐藏错误页
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Null when no load has failed yet, so there is nothing to hide.
                        if (errorView != null) {
                            errorView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

}
