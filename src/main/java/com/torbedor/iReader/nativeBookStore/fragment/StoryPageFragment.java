/*
 * Shows a pull-to-refresh, load-more list of chat story covers with a row of sort options above
 * it, driven by a ChatStoryPresenter that reports back through showPage and showSortList.
 * onCreateView inflates the layout only once, runs initViews and then creates the presenter.
 * onViewCreated starts the first refresh when the adapter is empty and requests the sort list.
 * pageIndex2 holds the last page number applied: load-more and retry request pageIndex2 + 1, and
 * showPage advances or resets it. Sort taps are ignored while the presenter reports busy.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import statistics.EventParams;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bk.ChatStoryPresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.extend.RVPauseOnScrollListener;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.StoryCoverAdapter;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import yj.StoryCoverListener;

public class StoryPageFragment extends BaseListFragment implements StoryCoverListener, View.OnClickListener {

    public static final String TAP_KEY = "ID";
    public static final String TITLE_KEY3 = "TITLE";
    /**
     * Passed to the adapter as its page tag in initViews, so a subclass must set it before the
     * view is created.
     */
    public String fromPage = "bookStore";
    /**
     * Last page number applied to the list; refresh and non-incremental results reset it to 1.
     */
    public int pageIndex2 = 0;
    public ChatStoryPresenter presenter3;
    public StoryCoverAdapter adapter;
    /**
     * Stays false when the fragment has no arguments; with arguments it defaults to true.
     */
    public boolean showTitle;
    /**
     * Its children are TextViews. Child 0 is the toggle slot, and children 1 onward are the sort
     * options that animateSortItems shows and hides.
     */
    public ViewGroup sortContent;
    public View sortButton;

    public void initViews() {
        BEvent.umEvent("page_show",
                EventParams.of("page_name", "store_chatnovel_list_page"));
        rootLayout = (ZYShadowBottomLinearLayout) findViewById(R.id.store_homepage_root);
        titleBar = (ZYTitleBar) findViewById(R.id.home_title);
        recyclerView = (RecyclerView) findViewById(R.id.home_page_recycleview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.home_pull_loading);
        // The spinner starts 60dp above the top, hidden, and comes to rest 85dp below it.
        refreshLayout.setProgressViewOffset(false, -Util.dipToPixel(APP.getAppContext(), 60),
                Util.dipToPixel(APP.getAppContext(), 85));
        refreshLayout.setColorSchemeColors(APP.getResources().getColor(R.color.app_theme_color));
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean(TITLE_KEY3, true);
        }
        if (showTitle) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(this);
            // Reading getArguments() is only reached when showTitle is true, and that requires
            // arguments to be present.
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.adjustForStatusBar();
        } else {
            // With no title, the background and bottom shadow are removed so the list blends into
            // the host page.
            rootView.setBackground(null);
            titleBar.setVisibility(View.GONE);
            rootLayout.hideShadow();
        }
        adapter = new StoryCoverAdapter(getActivity());
        adapter.setPageTag(fromPage);
        recyclerView.setAdapter(adapter);
        // Pauses image loading from the Volley cache while the list is scrolling.
        recyclerView.addOnScrollListener(new RVPauseOnScrollListener(VolleyLoader.getInstance().getCache(), true));
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        // Load more asks for the page after the last one shown. Retry asks for that page again.
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter3.loadChatStories(pageIndex2 + 1, true, false);
                LOG.I("jdoe", "" + pageIndex2);
            }

            @Override
            public void onRetry() {
                presenter3.loadChatStories(pageIndex2 + 1, true, true);
            }

            @Override
            public void onItemClick(View fromView) {
            }
        });
        refreshLayout.setOnRefreshListener(this::onRefresh);

        ViewGroup view = (ViewGroup) findViewById(R.id.story_sort_content);
        sortContent = (ViewGroup) view.findViewById(R.id.story_sort_tv_content);
        sortButton = view.findViewById(R.id.sort_btn);
    }

    /**
     * Resets the page counter to 1 before asking the presenter for a fresh first page.
     */
    private void onRefresh() {
        pageIndex2 = 1;
        presenter3.refresh(true);
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return adapter;
    }

    /**
     * Refreshes without touching pageIndex2; showPage sets the counter when results arrive.
     */
    @Override
    public void loadData() {
        presenter3.refresh(true);
    }

    public int getLayoutId() {
        return R.layout.store_story_page_layout;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void showPage(int pageIndex, boolean istest, List<StoryCoverItemBean> beans) {
        // Posted to the handler so the adapter is changed from the handler's thread; results are
        // dropped if the activity is gone.
        handler.post(() -> {
            if (isCurrentActivityGone()) {
                return;
            }
            // When istest is true, only a page number above pageIndex2 is accepted, and the
            // counter grows by one. Example: with pageIndex2 at 2, a repeated page 2 is ignored,
            // while page 3 (or 5) makes it 3 and replaces the beans. Otherwise the refresh
            // indicator is ended, the counter becomes 1 and the beans are appended.
            if (istest) {
                if (pageIndex <= pageIndex2) {
                    return;
                }
                pageIndex2++;
                adapter.setBeans(beans);
            } else {
                onLoadComplete();
                pageIndex2 = 1;
                adapter.addBeans(beans);
            }
        });
    }

    @Override
    public void showItems(List<StoryCoverItemBean> bean) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_search_icon) {
            PluginFactory.openSearch(getActivity());
        } else if (v.getId() == R.id.title_iv_back) {
            BookStoreFragmentManager.getInstance().goBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached rootView means initViews and the presenter are created once per
        // fragment instance, even when the view is rebuilt.
        if (rootView != null) {
            return rootView;
        }
        rootView = attachGuesture(inflater.inflate(getLayoutId(), null));
        initViews();
        // Created after initViews. The listeners set up there only reach presenter3 when they
        // fire, which happens after this point.
        presenter3 = new ChatStoryPresenter(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showTitle && isCurrentFragment()) {
            BEvent.gaSendScreen("StoryPageFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null refreshLayout means initViews never ran, so there are no views to load into.
        if (refreshLayout == null) {
            return;
        }
        if (rootView != null) {
            if (adapter.getItemCount() == 0) {
                presenter3.refresh(false);
            }
        } else {
            if (adapter.isEmpty()) {
                presenter3.refresh(false);
            }
        }
        // Asked every time the view is created, so showSortList rebuilds the sort row each time.
        presenter3.initSortList();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showSortList(final List<StorySortBean> beans) {
        // beans must be non-empty and hold at least as many entries as sortContent has children. A
        // first value of "default" selects the mode: the separate sort button is shown and child 0
        // is hidden. Otherwise child 0 stays visible as the toggle, and the remaining children
        // each pick bean i.
        boolean isDefault = beans.get(0).mValue.equals("default");
        View.OnClickListener listener = view -> toggleSortList(isDefault, view);
        for (int i = 0; i < sortContent.getChildCount(); i++) {
            TextView childAt = (TextView) sortContent.getChildAt(i);
            StorySortBean sortBean = beans.get(i);
            childAt.setBackgroundResource(sortBean.mBgRes);
            childAt.setText(sortBean.mTextRes);
            if (i == 0 && !isDefault) {
                childAt.setVisibility(View.VISIBLE);
                childAt.setOnClickListener(listener);
            } else {
                childAt.setVisibility(View.INVISIBLE);
                int finalI = i;
                childAt.setOnClickListener(view -> onSortOptionClick(beans, finalI, view));
            }
        }
        // Any touch on the list collapses an open sort row. Returning false lets the list still
        // scroll.
        recyclerView.setOnTouchListener((view, motionEvent) -> onSortTouch(isDefault, view, motionEvent));
        if (isDefault) {
            sortButton.setVisibility(View.VISIBLE);
            sortContent.getChildAt(0).setVisibility(View.GONE);
            // The top padding becomes 0 (or 8dp in the other branch), and the old top padding is
            // moved to the bottom.
            sortContent.setPadding(sortContent.getPaddingLeft(), 0, sortContent.getPaddingRight(), sortContent.getPaddingTop());
        } else {
            sortButton.setVisibility(View.GONE);
            sortContent.setPadding(sortContent.getPaddingLeft(), Util.dipToPixel(APP.getAppContext(), 8), sortContent.getPaddingRight(), sortContent.getPaddingTop());
        }
        sortButton.setOnClickListener(view -> onRankButtonClick(listener, view));
    }

    @Override
    public String getScreenName() {
        return "StoryPageFragment";
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    private void toggleSortList(boolean defaultList, View view) {
        if (presenter3.isBusy()) {
            return;
        }
        // Whether the last option is shown stands for whether the row is open; the toggle animates
        // to the opposite state.
        int children = sortContent.getChildCount() - 1;
        View childAt = sortContent.getChildAt(children);
        boolean shown = childAt.isShown();
        animateSortItems(!shown, defaultList);
    }

    private void onSortOptionClick(List<StorySortBean> beans, int finalI, View view) {
        if (presenter3.isBusy()) {
            return;
        }
        // Saves the chosen value, rebuilds the sort row through initSortList and showSortList,
        // then reloads the list.
        presenter3.saveSort(beans.get(finalI).mValue);
        presenter3.initSortList();
        presenter3.refresh(true);
    }

    private boolean onSortTouch(boolean defaultList, View view, MotionEvent motionEvent) {
        int children = sortContent.getChildCount() - 1;
        View childAt = sortContent.getChildAt(children);
        if (childAt.isShown()) {
            animateSortItems(false, defaultList);
        }
        return false;
    }

    /**
     * Logs the rank-button event, then forwards to the same toggle listener used by child 0.
     */
    public static void onRankButtonClick(View.OnClickListener listener, View view) {
        BEvent.gaEvent("ChatStory", "rank_button", null, null);
        listener.onClick(view);
    }

    /**
     * Only children from index 1 are animated, each scaling horizontally from its left edge. Each
     * runs for 150ms and starts 150ms after the one before it: child 1 at 0ms, child 2 at 150ms,
     * child 3 at 300ms. Visibility is set before starting, and on hide it is set to INVISIBLE
     * again when the animation ends.
     */
    public final void animateSortItems(final boolean isShow, boolean defaultList) {
        int offset = 0;
        for (int i = 1; i < sortContent.getChildCount(); i++) {
            final View child = sortContent.getChildAt(i);
            child.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            child.clearAnimation();
            if (child.getAnimation() != null) {
                child.getAnimation().cancel();
            }
            ScaleAnimation animation;
            if (isShow) {
                animation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                animation = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isShow) {
                        child.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animation.setStartOffset(offset);
            offset += 150;
            animation.setDuration(150);
            child.startAnimation(animation);
        }
    }
}
