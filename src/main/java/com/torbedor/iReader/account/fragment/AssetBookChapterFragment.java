/*
 * Shows a paged list of chapter purchase records for one book and fetches download info when a
 * record is tapped. The arguments supply bookId and rowKey. AssetChapterPresenter loads pages and
 * reports through the AssetChapterView callbacks. AssetDownloadPresenter handles download-info
 * requests and reports through AssetDownloadView. Every callback posts its work to the application
 * handler, which drops it if isActivityGone() is true, so results that arrive after the screen has
 * closed are ignored.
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

import com.torbedor.iReader.account.adapter.AssetBookChapterAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import bean.ChapterRecordBean;

import contract.AssetChapterView;
import contract.AssetDownloadView;

import java.util.List;

import errorview.LoadErrorView;

import presenter.AssetChapterPresenter;
import presenter.AssetDownloadPresenter;

public class AssetBookChapterFragment extends CommonFragmentBase implements AssetChapterView, AssetDownloadView {

    /**
     * Requests download info for a tapped record; it is created after the chapter presenter and
     * released in onDestroy.
     */
    private AssetDownloadPresenter bookPresenter;
    private AssetChapterPresenter chapterPresenter;
    /**
     * Holds the rows from every page loaded so far; addItems appends, so each page adds to the
     * earlier ones instead of replacing them.
     */
    private AssetBookChapterAdapter adapter;

    /**
     * Read from the arguments in initPresenter and sent with every download-info request.
     */
    private String bookId;
    private RecyclerView recyclerView;
    /**
     * Full-page loading and error view inflated from a ViewStub; its retry button runs
     * onRetryClick.
     */
    private LoadErrorView loadingView;

    public AssetBookChapterFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_asset_book_detail_layout, container, false);
        attachGuesture(root);
        // initView must run before initPresenter, because it creates adapter and loadingView,
        // which the callbacks from the first load use.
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
        final AssetBookChapterFragment fragment = this;
        // The back arrow pops this fragment through BookStoreFragmentManager rather than finishing
        // the activity.
        titleBar.getLeftIconView().setOnClickListener(view -> {
            fragment.goBack(view);
        });

        recyclerView = rootView.findViewById(R.id.asset_recycler_view);
        recyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        adapter = new AssetBookChapterAdapter(getActivity());
        adapter.resetFooter();
        recyclerView.setAdapter(adapter);
        ViewStub stub = rootView.findViewById(R.id.loading_error_view_stub);
        loadingView = LoadErrorView.create(stub, view2 -> {
            fragment.onRetryClick(view2);
        });

        adapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                chapterPresenter.load();
            }

            @Override
            public void onItemClick(View view) {
                // Each row view carries its ChapterRecordBean as its tag, and a null tag makes the
                // tap do nothing. Otherwise a progress dialog opens, and showLoadFailed or
                // hideLoading closes it once the download presenter reports back.
                final ChapterRecordBean recordBean = (ChapterRecordBean) view.getTag();
                if (recordBean != null) {
                    APP.showProgressDialog(APP.getString(R.string.asset_get_down_info));
                    bookPresenter.requestDownloadInfo(bookId, recordBean.path);
                }
            }

            @Override
            public void onRetry() {
                chapterPresenter.load();
            }
        });
    }

    private void initPresenter() {
        // Stays empty when there is no arguments bundle; if the bundle lacks the key, getString
        // returns null instead.
        String rowKey = "";
        final Bundle bundle = getArguments();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            rowKey = bundle.getString("rowKey");
        }
        // A null or empty bookId asks the manager to go back, but the presenters below are still
        // created with that bookId.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreFragmentManager.getInstance().goBack();
        }

        chapterPresenter = new AssetChapterPresenter(this, bookId, rowKey);
        // Starts the first page load; later pages come from the adapter's onLoadMore and onRetry.
        chapterPresenter.load();

        bookPresenter = new AssetDownloadPresenter(this);
    }

    private static void goBack(View view) {
        BookStoreFragmentManager.getInstance().goBack();
    }

    private void onRetryClick(View view) {
        adapter.resetFooter();
        chapterPresenter.load();
    }

    @Override
    public void onLoadFinished(final List<ChapterRecordBean> beanList, final boolean hasMore) {
        final AssetBookChapterFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.onDataLoaded(beanList, hasMore);
        });
    }

    private void onDataLoaded(List<ChapterRecordBean> beanList, boolean hasMore) {
        if (isActivityGone()) {
            return;
        }
        // Appends the page, and a false hasMore marks the list as finished. loadingView then
        // decides what to show from the total count, so an empty first page with hasMore false
        // gives updateByItemCount the adapter's count with no rows added.
        adapter.addItems(beanList);
        if (!hasMore) {
            adapter.markLoadEnd();
        }

        loadingView.updateByItemCount(adapter.getItemCount());
    }

    @Override
    public void onRequestFinished(final boolean isFirstRequest) {
        final AssetBookChapterFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.onRequestResult(isFirstRequest);
        });
    }

    private void onRequestResult(boolean isFirstRequest) {
        if (isActivityGone()) {
            return;
        }

        // A failure on the first request replaces the page with the error view; a failure on a
        // later page only switches the adapter footer to its error state, so rows already shown
        // stay.
        if (isFirstRequest) {
            loadingView.showError();
        } else {
            adapter.showLoadError();
        }
    }

    @Override
    public void onRequestFailed() {
        final AssetBookChapterFragment fragment = this;
        (IreaderApplication.getInstance()).getHandler().post(() -> {
            fragment.showLoadFailed();
        });
    }

    private void showLoadFailed() {
        if (isActivityGone()) {
            return;
        }

        // Closes the progress dialog that onItemClick opened and reports the failure with a toast.
        APP.hideProgressDialog();
        APP.showToast(R.string.asset_get_down_info_fail);
    }

    @Override
    public void onLoadingHidden() {
        final AssetBookChapterFragment fragment = this;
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
        // Releases both presenters created in initPresenter.
        super.onDestroy();
        chapterPresenter.destroy();
        chapterPresenter = null;
        bookPresenter.destroy();
        bookPresenter = null;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
