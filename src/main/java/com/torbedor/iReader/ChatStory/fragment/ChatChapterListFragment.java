/*
 * Shows the chapter list of one chat story in a recycler view, loading pages through a
 * chapter-list presenter keyed by the story id from the arguments. The presenter is created in
 * onCreateView, the views and adapter in initViews, and the first load starts in onViewCreated
 * once the id is known. Load-more, footer retry, error-text taps and reload all request the same
 * id again. Presenter results come back through hideNetErrorContainer, showLoadError and
 * onChapterListLoaded, each of which posts its view changes to the application's handler and drops
 * them if the activity is gone.
 */
package com.torbedor.iReader.ChatStory.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.ChatStory.adapter.ChapterListRecyclerAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;

import model.ChapterBean2;

import java.util.List;

import l9.ChapterListPresenter;

import util.ResourceUtil;

public class ChatChapterListFragment extends BaseLoadingView {
    /**
     * Argument key read in onViewCreated; its value is the story id passed to every chapter load
     * and to the back-key event.
     */
    public static final String ARG_TID = "tid";

    private RecyclerView recyclerView;
    private ZYTitleBar titleBar;
    private ChapterListPresenter presenter;
    private String storyId;
    private ChapterListRecyclerAdapter adapter;
    private View netErrorContainer;
    private TextView netErrorText;
    private ImageView netErrorImage;
    /**
     * Retry handler set on the error text in showLoadError; it repeats the load for the current
     * storyId, then records the click for analytics.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            presenter.loadChapters(storyId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Spacer above the title bar, visible only while the host is in multi-window mode; set in
     * initViews and kept in step by onMultiWindowModeChanged.
     */
    private View topStatusBarView;


    @Override
    public void reload() {
        presenter.loadChapters(storyId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setGestureEnabled(false);
        // Inflated without a parent and stored in rootView before initViews looks up its views.
        rootView = inflater.inflate(R.layout.fragment_chapter_list_layout, null);
        // Created before initViews and onViewCreated because the load-more listener and the first
        // load both call it; it receives this fragment as its view.
        presenter = new ChapterListPresenter(this);
        initViews();
        return rootView;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        topStatusBarView.setVisibility(isInMultiWindowMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            storyId = bundle.getString(ARG_TID);
            // The adapter is built in initViews from onCreateView, which runs before this, so it
            // is normally set; the guard only skips the cover id when it is not.
            if (adapter != null) {
                adapter.coverId = storyId;
            }
            presenter.loadChapters(storyId);
        }
    }

    public void hideNetErrorContainer() {
        // View changes go through the application handler rather than running in the caller, and
        // are skipped once the activity is unavailable.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {

                if (isActivityUnavailable()) {
                    return;
                }
                netErrorContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initScreenName() {
        screenName = "ChatChapterListFragment";
    }

    public void initViews() {
        titleBar = (ZYTitleBar) findView(R.id.chat_chapter_list_title);
        topStatusBarView = findView(R.id.v_top_status_bar_view);

        // Multi-window mode exists only from Android N, so older versions and a missing host
        // always hide the spacer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && getHostActivity() != null && getHostActivity().isInMultiWindowMode()) {
            topStatusBarView.setVisibility(View.VISIBLE);
        } else {
            topStatusBarView.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) findView(R.id.chat_chapter_list_recyclerview);
        netErrorContainer = findView(R.id.net_error_container);
        netErrorText = (TextView) findView(R.id.net_error_tv);
        netErrorImage = (ImageView) findView(R.id.net_error_iv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChapterListRecyclerAdapter(getHostActivity());
        recyclerView.setAdapter(adapter);
        if (getHostActivity() != null)
            titleBar.setTitleText(getHostActivity().getResources().getString(R.string.chat_story_list_title_text));
        // Both the next-page request and the footer retry pass only storyId; the fragment itself
        // keeps no page number.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadChapters(storyId);
            }

            @Override
            public void onRetry() {
                presenter.loadChapters(storyId);
            }
        });

        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                closeFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * errorType 1 means a full-page error: the container is shown with its own click listener
     * cleared, so only taps on the text retry. Any other value keeps the list, marks the adapter
     * footer as failed and shows a network toast.
     */
    public void showLoadError(int errorType) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {

                if (isActivityUnavailable()) {
                    return;
                }

                if (errorType == 1) {
                    netErrorContainer.setVisibility(View.VISIBLE);
                    netErrorContainer.setOnClickListener(null);

                    String loadErrorText = APP.getString(ResourceUtil.getResId("cartoon_chapter_load_error", "string"));
                    SpannableStringBuilder ssb = new SpannableStringBuilder(loadErrorText);
                    // Colours the text after the first full-width comma, so for "X，Y" only "Y" is
                    // coloured; if there is no such comma, indexOf gives -1, the start becomes 0
                    // and the whole message is coloured.
                    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.plugin_top_bg)), loadErrorText.indexOf('\uff0c') + 1, loadErrorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    netErrorText.setText(ssb);
                    netErrorText.setOnClickListener(retryClickListener);
                    netErrorImage.setVisibility(View.VISIBLE);
                } else {
                    adapter.showLoadFailed();
                    APP.showToast(ResourceUtil.getResId("net_error_toast", "string"));
                }
            }
        });
    }


    /**
     * "refresh" here means "append the next page": true calls addItems, false calls setItems to
     * replace the list. An empty first page shows the no-chapter message instead. A success of
     * false ends load-more.
     */
    public void onChapterListLoaded(final boolean success, final boolean refresh, final List<ChapterBean2> chapterBeans) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }

                // The empty-state message appears only for a first page; it hides the error image
                // and reuses the error container.
                if (!refresh) {
                    if (chapterBeans == null || chapterBeans.size() == 0) {
                        netErrorContainer.setVisibility(View.VISIBLE);
                        netErrorImage.setVisibility(View.GONE);
                        netErrorText.setText(R.string.chat_story_no_chapter);
                    }
                }
                // A null or empty page never reaches the adapter, so an empty appended page leaves
                // the existing rows as they are.
                if (chapterBeans != null && chapterBeans.size() > 0) {
                    if (refresh) {
                        adapter.addItems(chapterBeans);
                    } else {
                        adapter.setItems(chapterBeans);
                    }
                }

                if (!success) {
                    adapter.showLoadEnd();
                }
            }
        });
    }

    @Override
    public boolean onBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key is logged, tagged with the story id; the event is sent before the
            // base class handles the key, and its result is returned unchanged.
            BEvent.gaEvent("ChatStory", "cover_content_back", "cover_" + storyId, null);
        }
        return super.onBackKey(keyCode, event);
    }
}
