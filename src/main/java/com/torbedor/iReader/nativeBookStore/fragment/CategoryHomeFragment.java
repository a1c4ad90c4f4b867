/*
 * Shows a book-store category page: a horizontal strip of first-level categories above a
 * pull-to-refresh list of the selected category's second-level entries. The fragment is the view
 * for CategoryHomePresenter. onCreate binds the presenter, onCreateView reads the arguments,
 * builds the views and starts the first load, and the presenter then calls back showArea,
 * showCategory, setVisibleState, onLoadFinished and setMoreState. Most callbacks post their work
 * to the application handler and return early once the activity is gone. Tapping a strip item asks
 * the presenter to select it, while tapping a list entry opens a detail page through
 * BookStoreFragmentManager with the area and category ids.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import statistics.EventParams;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import presentation.CategoryHomePresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.CategoryHomeRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.IndicateItemLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import BitmapCache.BitmapUtil;

import yj.CategoryView;

/**
 * 书城本地分类ui,展示一级 二级分类数据
 */
public class CategoryHomeFragment extends BookStoreFragmentBase implements CategoryView {

    /**
     * Bundle key for the category id, which readArguments hands to the presenter before the first
     * load.
     */
    public static final String ARG_KEY = "KEY";
    /**
     * Bundle key for whether the title bar shows; initViews defaults it to true, and
     * CommonFragmentBase.setShowTitleBar writes the same key.
     */
    public static final String ARG_TITLE = "TITLE";
    /**
     * Bundle key marking a page opened from the store channel; it defaults to false and is read
     * both in onCreate and in readArguments.
     */
    public static final String ARG_STORE_CHANNEL = "STORE_CHANNEL";
    public boolean showTitleBar;
    public boolean isStoreChannel;

    public ZYTitleBar titleBar;

    public View topScrollView;
    public View topSpaceView;

    public LinearLayout mainLayout;

    public ZYSwipeRefreshLayout refreshLayout;
    public IndicateItemLinearLayout categoryLayout;
    public RecyclerView detailList;
    public CategoryHomeRecyclerAdapter adapter;
    public View errorView;
    public CategoryHomePresenter presenter;
    public View.OnClickListener categoryClickListener;
    /**
     * setVisibleState sets this and onLoadFinished clears it; the posted spinner start checks it,
     * so a load that ends before that post runs does not leave the spinner turning.
     */
    public boolean dataLoaded = false;
    //延时加载的时间
    public static final int DELAY_TIME = 150;

    public String categoryKey;

    @Override
    public String getScreenName() {
        return "CategoryHomeFragment";
    }

    @Override
    public String getPageName() {
        return "store_category_page";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter left from an earlier onCreate of this instance is reused, and setView binds
        // it to this view either way.
        if (null == presenter) {
            presenter = new CategoryHomePresenter(this);
        }
        presenter.setView(this);
        // getArguments() is dereferenced directly, so the fragment must be given an arguments
        // bundle before it is created.
        isStoreChannel = getArguments().getBoolean(ARG_STORE_CHANNEL, false);
        if (isStoreChannel) {
            BEvent.gaEvent("NativeStoreActivity", "class1", "class1_open", null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached root, so views are built and the presenter's first load is
        // started only once per instance; the cached value is the wrapped view from
        // attachGuesture.
        if (null != rootView) {
            return rootView;
        }
        // Arguments are read before initViews and load(true) so that the presenter holds its
        // category id when the first request starts.
        readArguments();
        rootView = inflater.inflate(R.layout.category_fragment_layout, null, false);
        initViews();
        presenter.load(true);
        // Wraps the inflated layout in the gesture layout when gestures are enabled; whatever is
        // returned also becomes rootView.
        return attachGuesture(rootView);
    }

    public final void readArguments() {
        Bundle b = getArguments();
        categoryKey = b.getString(ARG_KEY);
        presenter.setCategoryId(categoryKey);
        isStoreChannel = b.getBoolean(ARG_STORE_CHANNEL, false);
    }

    public final void setupAdapterListener() {
        adapter.setCategoryClickListener(new CategoryHomeRecyclerAdapter.OnCategoryClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap that comes before the presenter has an area is ignored, since both the
                // area id and the detail entry come from it.
                if (presenter != null && presenter.getCategoryArea() != null) {
                    CategoryDetailBean categoryDetailBean = presenter.getCategoryDetail(position);

                    Bundle bundle = new Bundle();
                    bundle.putString("categoryAreaKey", presenter.getCategoryArea().getId());
                    bundle.putInt("categoryId", categoryDetailBean.getCategoryId());
                    bundle.putString("TITLE_NAME", categoryDetailBean.getName());
                    // The next page receives this page's category key behind a fixed prefix as its
                    // previous-page info.
                    bundle.putString("PrePageInfo", "pp:category_pt:pt_pi:" + categoryKey);
                    BookStoreFragmentManager.getInstance().startFragment(4, bundle);

                    // Analytics errors are swallowed here, after the page has already been
                    // started, so they cannot undo the navigation.
                    try {
                        BEvent.gaEvent("NativeStoreActivity", "class1", "class2_id_" + categoryDetailBean.getCategoryId(), null);
                        BEvent.umEvent("category_operation", EventParams.build(
                                "operation", "click_second_category",
                                "category_id", String.valueOf(categoryDetailBean.getCategoryId()),
                                "category_name", categoryDetailBean.getName()));
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public final void initViews() {
        // The root shadow layout is only needed to hide its shadow when the title bar is hidden.
        ZYShadowLinearLayout rootview = findViewById(R.id.category_home_root);

        titleBar = findViewById(R.id.category_home_titlebar);
        // With the title bar hidden, a spacer view is shown instead and the root drops its shadow.
        showTitleBar = getArguments().getBoolean(ARG_TITLE, true);
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookStoreFragmentManager.getInstance().goBack();
                }
            });
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.adjustForStatusBar();
        } else {
            titleBar.setVisibility(View.GONE);
            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            rootview.hideShadow();
        }

        topScrollView = findViewById(R.id.category_top_scrollview);
        topSpaceView = findViewById(R.id.category_top_space_view);

        mainLayout = findViewById(R.id.category_main_layout);

        refreshLayout = findViewById(R.id.category_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        refreshLayout = findViewById(R.id.category_refresh_layout);
        categoryLayout = findViewById(R.id.category_layout);
        detailList = findViewById(R.id.category_detail_list);

        detailList.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        refreshLayout.setRefreshableView(detailList);

        // The adapter starts without data; showCategoryDetails fills it once the presenter
        // delivers a list.
        adapter = new CategoryHomeRecyclerAdapter(getContext(), null);

        // The item click listener is attached before the adapter goes to the list.
        setupAdapterListener();

        detailList.setAdapter(adapter);

        // One listener serves every strip item; the item's index comes from the view tag that
        // showCategoryList sets.
        categoryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                int currentIndex = presenter.getSelectedIndex();
                // Tapping the item that is already selected returns before any request, e.g. tag 2
                // while index 2 is selected.
                if (index == currentIndex) {      //防止重复请求
                    return;
                }
                // The presenter changes its selection first, and then the strip indicator slides
                // to the tapped item.
                presenter.selectCategory(index);
                categoryLayout.slideTo(index);

                //数据统计
                try {
                    // The index lookups can throw, for instance while the area is still null, so
                    // they stay inside the try and only print the trace.
                    CategoryAreaBean categoryAreaBean = presenter.getCategoryArea();
                    CategoryBean categoryBean = categoryAreaBean.getCategoryBeanList().get(index);
                    BEvent.gaEvent("NativeStoreActivity", "class1", "class1_top_" + categoryBean.getCategoryId(), null);
                    BEvent.umEvent("category_operation", EventParams.build(
                            "operation", "click_first_category",
                            "category_id", String.valueOf(categoryBean.getCategoryId()),
                            "category_name", categoryBean.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A pull to refresh reloads as a non-first request, which fills the list through the
        // delayed path in showCategoryDetails.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.load(false);
            }
        });
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
        // Screen views are only sent when this page shows its own title bar and is the current
        // fragment.
        if (showTitleBar && isCurrentFragment()) {
            BEvent.gaSendScreen("CategoryHomeFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so that it stops calling back into a destroyed view.
        presenter.detach();
    }

    @Override
    public void showArea(final boolean isFirstRequest, final CategoryAreaBean categoryAreaBean) {
        // The work is posted to the application handler and is skipped if the activity has gone by
        // the time it runs.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                // A null area leaves the current views unchanged.
                if (null != categoryAreaBean) {
                    if (null != errorView) {
                        errorView.setVisibility(View.GONE);
                    }
                    topSpaceView.setVisibility(View.VISIBLE);
                    List<CategoryBean> categoryList = categoryAreaBean.getCategoryBeanList();
                    // An empty first-level list only queries the adapter and does not rebuild the
                    // strip.
                    if (null != categoryList && 0 != categoryList.size()) {
                        showCategoryList(categoryList);                //解析展示一级categoryList
                        int currentCategory = 0;
                        // An index past the end shows the empty state instead, e.g. selected index
                        // 5 with 3 categories.
                        if ((currentCategory = presenter.getSelectedIndex()) < categoryList.size()) {
                            // isFirstRequest becomes isRequestData, so the first load fills the
                            // list at once and later loads go through the clear-and-delay path.
                            showCategoryDetails(isFirstRequest, categoryList.get(currentCategory).getCategoryDetailBeanList());    //解析展示二级list
                        } else {
                            showEmptyView();
                        }
                    } else {
                        checkAdapterItems();
                    }
                }
            }
        });
    }

    @Override
    public void showCategory(CategoryBean categoryBean) {
        // Runs on the caller's thread with no activity check, and always takes the delayed refill
        // path because isRequestData is false.
        List<CategoryDetailBean> categoryDetailBeanList = categoryBean.getCategoryDetailBeanList();
        if (null != categoryDetailBeanList && categoryDetailBeanList.size() >= 0) {
            showCategoryDetails(false, categoryBean.getCategoryDetailBeanList());                //解析展示二级list
        } else {
            showEmptyView();
        }
    }

    @Override
    public void setMoreState(boolean isFirstRequest) {
        // Any failed load, first or not, shows the inline error view.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                showErrorView();
            }
        });
    }

    @Override
    public void onLoadFinished(boolean isFirstRequest) {
        //结束刷新
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                // dataLoaded is cleared before the spinner stops, so a spinner start that
                // setVisibleState posted and that has not yet run returns without effect.
                dataLoaded = false;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void setVisibleState(boolean isFirstRequest) {
        // Before initViews there is no refresh layout, so no spinner can be shown.
        if (null == refreshLayout) {
            return;
        }
        dataLoaded = true;
        // The post goes to the refresh layout itself, so the spinner starts on the UI thread after
        // pending layout work.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                if (!dataLoaded) return;
                refreshLayout.setRefreshing(true);
            }
        });
    }

    public void checkAdapterItems() {
        if (null != adapter) {
            adapter.getItemCount();
        }
    }

    public void showEmptyView() {
    }

    /**
     * With isRequestData the new list replaces the adapter data at once; otherwise the adapter is
     * locked and emptied, and after DELAY_TIME (150 ms) it is unlocked and given the new list. A
     * null or empty list goes to showEmptyView and leaves the adapter untouched.
     */
    public final void showCategoryDetails(boolean isRequestData, final List<CategoryDetailBean> categoryDetailBeanList) {
        if (null == categoryDetailBeanList || 0 == categoryDetailBeanList.size()) {
            showEmptyView();
            return;
        }
        if (isRequestData) {
            adapter.setCategories(categoryDetailBeanList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setLocked(true);
            adapter.clearData();
            adapter.notifyDataSetChanged();
            // The refill captures the list given in this call, so if two selections arrive within
            // 150 ms both runnables fire in turn and the later one's list is shown last.
            IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setLocked(false);
                    adapter.setCategories(categoryDetailBeanList);
                    adapter.notifyDataSetChanged();
                }
            }, DELAY_TIME);
        }
    }

    /**
     * The strip is cleared before the check, so a null or empty list leaves it blank and returns
     * false; otherwise one item view is added per category and true is returned.
     */
    public final boolean showCategoryList(final List<CategoryBean> categoryList) {
        categoryLayout.removeAllViews();
        if (null == categoryList || 0 == categoryList.size()) return false;

        int c = categoryList.size();
        // With a single category the strip and its spacer are hidden, because there is nothing to
        // choose.
        if (c == 1) {
            topScrollView.setVisibility(View.GONE);
            topSpaceView.setVisibility(View.GONE);
        } else {
            topScrollView.setVisibility(View.VISIBLE);
            topSpaceView.setVisibility(View.VISIBLE);
        }

        // Up to four items share the screen width, e.g. 1080 px / 3 = 360 px each; from five on
        // each item is a quarter wide (270 px), so the strip is wider than the screen.
        int itemWidth = 0;
        if (c < 5) {
            itemWidth = DeviceInfor.DisplayWidth() / c;
        } else {
            itemWidth = DeviceInfor.DisplayWidth() / 4;
        }
        categoryLayout.setItemWidth(itemWidth);

        for (int i = 0; i < categoryList.size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.category_item_layout, null, false);
            TextView categoryName = item.findViewById(R.id.category_name);
            final ImageView categoryImage = item.findViewById(R.id.category_image);
            categoryName.setText(categoryList.get(i).getName());

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            item.setLayoutParams(itemParams);

            // The tag holds the item's index, which categoryClickListener compares with the
            // presenter's selection.
            item.setTag(i);
            item.setOnClickListener(categoryClickListener);
            categoryLayout.addView(item);
            String categoryImageUrl = categoryList.get(i).getImageUrl();
            // The cache path is derived from the image URL and serves as the key for the bitmap
            // cache lookup.
            final String categoryImagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(categoryImageUrl);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(categoryImagePath);
            // A missing or recycled cached bitmap triggers a download; the ImageView is only set
            // when a usable bitmap arrives, and on error it stays empty.
            if (BitmapUtil.isNullOrRecycled(bitmap)) {
                VolleyLoader.getInstance().get(categoryImageUrl, categoryImagePath, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
                            categoryImage.setImageBitmap(response.bitmap);
                        }
                    }
                });
            } else {
                categoryImage.setImageBitmap(bitmap);
            }
        }
        return true;
    }

    /**
     * The error stub is inflated once on the first error, and later calls only make the existing
     * view visible again.
     */
    public final void showErrorView() {
        if (null == errorView) {
            ViewStub errorViewstub = findViewById(R.id.store_loading_error);
            errorView = errorViewstub.inflate();
            TextView errorbtn = errorView.findViewById(R.id.online_error_btn_retry);
            String errorMsg = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder s = new SpannableStringBuilder(errorMsg);
            ForegroundColorSpan p = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // The span starts after the full-width comma; if the message has none, indexOf returns
            // -1 and the start becomes 0, so the whole message takes md_text_color.
            int startIndex = errorMsg.indexOf('，') + 1;
            errorbtn.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            s.setSpan(p, startIndex, errorMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            errorbtn.setText(s);
            errorbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reloads as a non-first request; the error view is hidden again when
                    // showArea receives data.
                    presenter.load(false);
                }
            });
        }
        errorView.setVisibility(View.VISIBLE);
    }
}
