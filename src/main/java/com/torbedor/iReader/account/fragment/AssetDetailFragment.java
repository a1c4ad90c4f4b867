/*
 * Builds a two-tab purchase record screen. Tab 0 lists purchased books and tab 1 lists CoinRecord
 * entries, and each page has its own RecyclerView, adapter and NoDataView. AssetRecordPresenter,
 * held in bookPresenter, loads both lists, while AssetDownloadPresenter, held in otherPresenter,
 * only fetches download info for tapped books. The book list loads as soon as its page is built;
 * the other list loads the first time tab 1 is selected, which the bookFirstLoad flag tracks.
 * Presenter callbacks are posted to the application handler and dropped once isActivityGone() is
 * true.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.account.adapter.AssetBookAdapter;
import com.torbedor.iReader.account.adapter.AssetOtherAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import purchase.BookPriceInfo;
import purchase.CoinRecord;

import contract.AssetDownloadView;
import contract.AssetRecordView;

import java.util.ArrayList;
import java.util.List;

import presenter.AssetDownloadPresenter;
import presenter.AssetRecordPresenter;

import em.TabLayoutUtil;

/**
 * 购买记录总览页面
 */
public class AssetDetailFragment extends CommonFragmentBase implements AssetRecordView
    , AssetDownloadView {

    /**
     * Serves both tabs: loadBookRecords feeds tab 0 and loadOtherRecords feeds tab 1, with results
     * arriving through the book and other callbacks.
     */
    private AssetRecordPresenter bookPresenter;
    /**
     * Used only for download-info requests from book taps; its results arrive through
     * onRequestFailed and onLoadingHidden.
     */
    private AssetDownloadPresenter otherPresenter;
    private AssetBookAdapter bookAdapter;
    private AssetOtherAdapter otherAdapter;
    /**
     * Stays true until tab 1 is first selected. onPageSelected then clears it and starts the first
     * load of other records, and createOtherView only loads when it is already false.
     */
    private boolean bookFirstLoad = true;

    /**
     * Each page has its own NoDataView, shown for an empty list or a failed first request. These
     * are assigned in createBookView and createOtherView, so they stay null until the pager builds
     * those pages.
     */
    private NoDataView bookNoDataView;
    private NoDataView otherNoDataView;

    public AssetDetailFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setGuestureEnabled(false);
        rootView = inflater.inflate(R.layout.fragment_asset_book_layout, container, false);
        // The presenters must exist before initTabs attaches the pager adapter, because building
        // page 0 calls bookPresenter.loadBookRecords().
        bookPresenter = new AssetRecordPresenter(this);
        otherPresenter = new AssetDownloadPresenter(this);
        initTabs();
        return attachGuesture(rootView);
    }

    /**
     * 初始化TabLayout及ViewPager控件
     */
    private void initTabs() {

        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setTitleRes(R.string.asset_record_title);
        final AssetDetailFragment fragment = this;
        // The back arrow finishes the whole activity rather than popping a fragment, the same as
        // the back key in handleBackKey.
        titleBar.getLeftIconView().setOnClickListener(view -> {
            fragment.goBack(view);
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.asset_type_tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.asset_type_view_pager);
        viewPager.setAdapter(new AssetPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // 第一次进入[其他]页面时，加载数据
                if (index == 1 && bookFirstLoad) {
                    bookFirstLoad = false;
                    if (otherAdapter != null) {
                        otherAdapter.resetFooter();
                    }
                    bookPresenter.loadOtherRecords();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TabLayoutUtil.applyDefaultTheme(tabLayout);

        // Titles are added in page order, books first and other second, to match the
        // AssetPagerAdapter positions 0 and 1.
        final List<String> tabList = new ArrayList<>();
        tabList.add(APP.getString(R.string.asset_book_tab));
        tabList.add(APP.getString(R.string.asset_other_tab));
        TabLayoutUtil.populateTabsFixedDefault(tabLayout, tabList);

        TabLayoutUtil.bindViewPager(tabLayout, viewPager);

    }

    private void goBack(View view) {
        // Skips finish when there is no activity or it is already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    private void onBookRetryClick(View view) {
        // Retry for the book NoDataView hides it, resets the footer and reloads; bookPresenter is
        // checked because onDestroy sets it to null.
        bookNoDataView.setVisibility(View.GONE);
        bookAdapter.resetFooter();
        if (bookPresenter != null) {
            bookPresenter.loadBookRecords();
        }
    }

    @Override
    public void onBookLoadFinished(final List<BookPriceInfo> beanList, final boolean hasMore) {
        final AssetDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.onBookDataLoaded(beanList, hasMore);
        });
    }

    private void onBookDataLoaded(List<BookPriceInfo> beanList, boolean hasMore) {
        if (isActivityGone()) {
            return;
        }

        // Pages are appended, and a false hasMore marks the book list as finished.
        bookAdapter.addItems(beanList);
        if (!hasMore) {
            bookAdapter.markLoadEnd();
        }

        // The empty view is judged after the append, by the adapter's total count, so an empty
        // later page does not show it once earlier rows exist.
        if (bookAdapter.getItemCount() <= 0) {
            // 无购买数据逻辑
            bookNoDataView.setVisibility(View.VISIBLE);
            bookNoDataView.showEmpty(ContextCompat.getDrawable(getContext(), R.drawable.no_data_record),
                    APP.getString(R.string.consume_empty), 0.66f, null, false, null);
        }
    }

    @Override
    public void onBookRequestFinished(final boolean isFirstRequest) {
        final AssetDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.onBookRequestResult(isFirstRequest);
        });
    }

    private void onBookRequestResult(boolean isFirstRequest) {
        if (isActivityGone()) {
            return;
        }

        // A failed first request ends loading in the adapter and reveals the NoDataView with a
        // retry listener; a failed later page only shows the adapter's footer error and keeps the
        // loaded rows.
        if (isFirstRequest) {
            bookAdapter.markLoadEnd();
            bookNoDataView.setVisibility(View.VISIBLE);
            bookNoDataView.setRetryListener(view -> {
                onBookRetryClick(view);
            });
        } else {
            bookAdapter.showLoadError();
        }
    }

    private void onOtherRetryClick(View view) {
        // Mirrors onBookRetryClick for tab 1, reloading through loadOtherRecords.
        otherNoDataView.setVisibility(View.GONE);
        otherAdapter.resetFooter();
        if (bookPresenter != null) {
            bookPresenter.loadOtherRecords();
        }
    }

    @Override
    public void onOtherLoadFinished(final List<CoinRecord> beanList, final boolean hasMore) {
        final AssetDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.onOtherDataLoaded(beanList, hasMore);
        });
    }

    private void onOtherDataLoaded(List<CoinRecord> beanList, boolean hasMore) {
        if (isActivityGone()) {
            return;
        }

        // Same append, end-marking and empty-view rule as onBookDataLoaded, applied to the other
        // list.
        otherAdapter.addItems(beanList);
        if (!hasMore) {
            otherAdapter.markLoadEnd();
        }

        if (otherAdapter.getItemCount() <= 0) {
            // 无购买数据逻辑
            otherNoDataView.setVisibility(View.VISIBLE);
            otherNoDataView.showEmpty(ContextCompat.getDrawable(getContext(), R.drawable.no_data_record),
                    APP.getString(R.string.consume_empty), 0.66f, null, false, null);
        }

    }

    @Override
    public void onOtherRequestFinished(final boolean isFirstRequest) {
        final AssetDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.onOtherRequestResult(isFirstRequest);
        });
    }

    private void onOtherRequestResult(boolean isFirstRequest) {
        if (isActivityGone()) {
            return;
        }

        // Same split as onBookRequestResult: a failed first load shows the other NoDataView with a
        // retry listener, and a failed later page shows the footer error.
        if (isFirstRequest) {
            otherAdapter.markLoadEnd();
            otherNoDataView.setVisibility(View.VISIBLE);
            otherNoDataView.setRetryListener(view -> {
                onOtherRetryClick(view);
            });
        } else {
            otherAdapter.showLoadError();
        }
    }

    @Override
    public void onRequestFailed() {
        final AssetDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.showLoadFailed();
        });
    }

    private void showLoadFailed() {
        if (isActivityGone()) {
            return;
        }

        // Closes the dialog opened for a book's download-info request and shows a failure toast.
        APP.hideProgressDialog();
        APP.showToast(R.string.asset_get_down_info_fail);
    }

    @Override
    public void onLoadingHidden() {
        final AssetDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.hideLoading();
        });
    }

    private void hideLoading() {

        if (isActivityGone()) {
            return;
        }

        // Closes that dialog without a toast when the download presenter reports that loading is
        // hidden.
        APP.hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bookPresenter.destroy();
        bookPresenter = null;
        otherPresenter.destroy();
        otherPresenter = null;
        // Resets the language that book taps store through APP.setAssetLang.
        APP.assetLang = "";
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // When Util.doubleClickFilter returns true the back key is consumed and nothing else
        // happens; otherwise the activity finishes and false is returned.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (Util.doubleClickFilter(0l)) {
                return true;
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
        return false;
    }

    private View createBookView() {
        // Builds tab 0 from the list layout that both pages share, wires the adapter to
        // bookPresenter and starts the first book load, so building this page is what loads the
        // book list.
        View view = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.asset_recycler_view);
        bookNoDataView = view.findViewById(R.id.no_data_view);
        bookAdapter = new AssetBookAdapter(getActivity());
        bookAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (bookPresenter != null) {
                    bookPresenter.loadBookRecords();
                }
            }

            @Override
            public void onItemClick(View view) {
                // Row views carry their BookPriceInfo as their tag, and a null tag ignores the
                // tap.
                final BookPriceInfo assetBean = (BookPriceInfo) view.getTag();
                if (assetBean == null) {
                    return;
                }

                // The tapped book's language is stored in APP before either branch runs.
                APP.setAssetLang(assetBean.lang);
                // A feeUnit of 10 requests download info for the book with a null second argument
                // while a progress dialog shows; any other value opens AssetBookDetailFragment for
                // that bookId.
                if (assetBean.feeUnit == 10) {
                    // 获取下载信息
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    otherPresenter.requestDownloadInfo(assetBean.bookId, null);
                } else {
                    // 进入购买记录详情页，先创建fragment
                    final AssetBookDetailFragment bookDetailFragment = new AssetBookDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("bookId", assetBean.bookId);
                    // The detail page only starts when the activity still exists and contains
                    // account_asset_main_container; otherwise the tap does nothing more.
                    if (getActivity() != null && getActivity().findViewById(R.id.account_asset_main_container) != null) {
                        BookStoreFragmentManager.getInstance()
                                .startFragment(R.id.account_asset_main_container, bookDetailFragment, bundle);
                    }
                }

            }

            @Override
            public void onRetry() {
                if (bookPresenter != null) {
                    bookPresenter.loadBookRecords();
                }
            }
        });
        // The footer is reset before the first load that follows.
        bookAdapter.resetFooter();
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(bookAdapter);

        bookPresenter.loadBookRecords();

        return view;
    }

    private View createOtherView() {
        // Builds tab 1 with the same layout. Its item taps do nothing, and its footer is reset by
        // onPageSelected and onOtherRetryClick rather than here.
        View view = View.inflate(getContext(), R.layout.asset_loading_recycler_view_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.asset_recycler_view);
        otherNoDataView = view.findViewById(R.id.no_data_view);
        otherAdapter = new AssetOtherAdapter(getActivity());
        otherAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (bookPresenter != null) {
                    bookPresenter.loadOtherRecords();
                }
            }

            @Override
            public void onRetry() {
                if (bookPresenter != null) {
                    bookPresenter.loadOtherRecords();
                }
            }

            @Override
            public void onItemClick(View view) {

            }
        });
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(otherAdapter);

        // onPageSelected requests other records on the first switch to tab 1. Building this page
        // starts a load only after that switch has happened.
        if (!bookFirstLoad) {
            bookPresenter.loadOtherRecords();
        }

        return view;
    }

    /**
     * Two fixed pages: position 0 is the book list and any other position is the other list. Each
     * instantiateItem builds a new view and adapter and overwrites the fragment's adapter and
     * NoDataView fields, while destroyItem only detaches the view. So a rebuilt page 0 gets a new
     * empty adapter and calls loadBookRecords again.
     */
    private class AssetPagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = createBookView();
            } else {
                view = createOtherView();
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
