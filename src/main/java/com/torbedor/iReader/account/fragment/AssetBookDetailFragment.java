/*
 * Lists the purchase records of one book, and for each tapped record either fetches download info
 * directly or opens AssetBookChapterFragment for it, depending on the record's count. The bookId
 * comes from the arguments. AssetBookDetailPresenter pages the records and AssetDownloadPresenter
 * fetches download info; each reports through its view interface. Callbacks are posted to the
 * application handler and skipped once isActivityGone() is true. The host's swipe gesture is
 * turned off in onCreate and back on in onDestroy, so those two steps must stay paired.
 */
package com.torbedor.iReader.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.account.adapter.AssetBookDetailAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import purchase.BuyRecord;

import contract.AssetBookDetailView;
import contract.AssetDownloadView;

import java.util.List;

import errorview.LoadErrorView;

import presenter.AssetBookDetailPresenter;
import presenter.AssetDownloadPresenter;

/**
 * 查看购买记录详情
 */
public class AssetBookDetailFragment extends CommonFragmentBase implements AssetBookDetailView, AssetDownloadView {

    /**
     * Taken from the arguments; used for paging and download-info requests, and passed on to the
     * chapter page.
     */
    private String bookId;
    private AssetBookDetailPresenter detailPresenter;
    private AssetDownloadPresenter bookPresenter;
    private AssetBookDetailAdapter adapter;

    private RecyclerView recyclerView;
    private LoadErrorView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a FragmentActivityBase host gets setGuestureEnable; other hosts are left alone, and
        // onDestroy applies the same check when it turns the gesture back on.
        if (getActivity() instanceof FragmentActivityBase) {
            (((FragmentActivityBase) getActivity())).setGuestureEnable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_asset_book_detail_layout, container, false);
        attachGuesture(root);
        // initView runs before initPresenter, so that adapter and loadingView exist before the
        // first load's callbacks reach them.
        initView();
        initPresenter();
        return rootView;
    }

    /**
     * 初始化所有的View控件
     */
    private void initView() {

        ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
        titleBar.setTitleRes(R.string.asset_record_title);
        final AssetBookDetailFragment fragment = this;
        titleBar.getLeftIconView().setOnClickListener(view -> {
            fragment.goBack(view);
        });

        recyclerView = rootView.findViewById(R.id.asset_recycler_view);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        adapter = new AssetBookDetailAdapter(getActivity());
        adapter.resetFooter();
        recyclerView.setAdapter(adapter);
        ViewStub stub = rootView.findViewById(R.id.loading_error_view_stub);
        loadingView = LoadErrorView.create(stub, view2 -> {
            fragment.onRetryClick(view2);
        });

        // The adapter calls onLoadMore to fetch the next page and onRetry after a page fails; both
        // go through detailPresenter.load().
        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                detailPresenter.load();
            }

            @Override
            public void onItemClick(View view) {
                // Row views carry their BuyRecord as their tag, and a null tag makes the tap do
                // nothing.
                final BuyRecord recordBean = (BuyRecord) view.getTag();
                if (recordBean == null) {
                    return;
                }

                // 直接获取下载信息
                if (recordBean.count == 1) {
                    // Example: a record with count 1 asks for download info for its chapterId
                    // while a progress dialog shows; a count of 3 or 0 goes to the else branch
                    // instead.
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    bookPresenter.requestDownloadInfo(bookId, recordBean.chapterId);
                } else {
                    // 图书章节，进入章节页
                    final AssetBookChapterFragment bookChapterFragment = new AssetBookChapterFragment();
                    Bundle bundle = new Bundle();
                    // AssetBookChapterFragment reads back "bookId" and "rowKey" under these same
                    // keys, so the key strings must match on both sides.
                    bundle.putString("bookId", bookId);
                    bundle.putString("rowKey", recordBean.rowKey);
                    // The chapter page is placed in account_asset_main_container, so this
                    // fragment's host must contain that container.
                    BookStoreFragmentManager.getInstance()
                            .startFragment(R.id.account_asset_main_container, bookChapterFragment, bundle);
                }

            }

            @Override
            public void onRetry() {
                detailPresenter.load();
            }
        });
    }

    private void initPresenter() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
        }
        // A null or empty bookId asks the manager to go back, but the presenters below are still
        // created with it.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreFragmentManager.getInstance().goBack();
        }

        detailPresenter = new AssetBookDetailPresenter(this, bookId);
        detailPresenter.load();

        bookPresenter = new AssetDownloadPresenter(this);
    }

    private static void goBack(View view) {
        BookStoreFragmentManager.getInstance().goBack();
    }

    private void onRetryClick(View view) {
        // Resets the adapter footer before reloading, the same step initView takes before the
        // first load.
        adapter.resetFooter();
        detailPresenter.load();
    }

    @Override
    public void onLoadFinished(final List<BuyRecord> beanList, final boolean hasMore) {
        final AssetBookDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.onDataLoaded(beanList, hasMore);
        });
    }

    private void onDataLoaded(List<BuyRecord> beanList, boolean hasMore) {
        if (isActivityGone()) {
            return;
        }
        // Pages are appended, and a false hasMore marks the list as finished; loadingView then
        // decides what to show from the adapter's total item count.
        adapter.addItems(beanList);
        if (!hasMore) {
            adapter.markLoadEnd();
        }

        loadingView.updateByItemCount(adapter.getItemCount());
    }

    @Override
    public void onRequestFinished(final boolean isFirstRequest) {
        final AssetBookDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.onRequestResult(isFirstRequest);
        });
    }

    private void onRequestResult(boolean isFirstRequest) {
        if (isActivityGone()) {
            return;
        }

        // A failed first request shows the full-page error view; a failed later page only shows
        // the adapter's footer error, so loaded rows stay visible.
        if (isFirstRequest) {
            loadingView.showError();
        } else {
            adapter.showLoadError();
        }
    }

    @Override
    public void onRequestFailed() {
        final AssetBookDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.showLoadFailed();
        });
    }

    private void showLoadFailed() {
        if (isActivityGone()) {
            return;
        }

        // Closes the progress dialog that a count-1 tap opened, then reports the failure with a
        // toast.
        APP.hideProgressDialog();
        APP.showToast(R.string.asset_get_down_info_fail);
    }

    @Override
    public void onLoadingHidden() {
        final AssetBookDetailFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.hideLoading();
        });
    }

    private void hideLoading() {

        if (isActivityGone()) {
            return;
        }

        // Closes the progress dialog without a toast when the download presenter reports that
        // loading is hidden.
        APP.hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are destroyed and cleared before the gesture is restored below.
        detailPresenter.destroy();
        detailPresenter = null;
        bookPresenter.destroy();
        bookPresenter = null;

        // Turns back on the swipe gesture that onCreate turned off.
        if (getActivity() instanceof FragmentActivityBase) {
            (((FragmentActivityBase) getActivity())).setGuestureEnable(true);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

}
