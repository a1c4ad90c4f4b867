/*
 * Shows the feedback screen: a title bar, a shadowed root layout and a vertical list of past
 * feedback records, with a header view above the records. The presenter loads records when the
 * view is created and when the adapter's load-more and retry callbacks fire. It hands each page
 * back through showRecords, which appends the items and marks the end of paging. After a post,
 * showEmpty clears the input, empties the list, cancels any pending load, reloads, and deletes the
 * files in the feedback directory. recordAdapter exists only after onCreateView, so presenter
 * callbacks that touch it depend on that order.
 */
package com.torbedor.iReader.feedback.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.adapter.FeedbackRecordAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackRecordItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import contract.FeedbackView;

import feedback.FeedbackPresenter;

import statistics.EventParams;

import java.util.List;

/**
 * 意见反馈 Fragment
 */
public class FeedbackMainFragment extends FeedbackBaseFragment implements FeedbackView {

    /**
     * Created in initViews. showRecords, showEmpty and onRetry dereference it, so none of them may
     * run before onCreateView.
     */
    public FeedbackRecordAdapter recordAdapter;

    @Override
    public void initPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void showDialog(String pageCode, String pageRecode) {
        // Both this and submitReply forward to onUploadResult and differ only in the boolean
        // passed first: true here, false there.
        onUploadResult(true, pageCode, pageRecode);
    }

    @Override
    public void submitReply(String pageCode, String pageRecode) {
        onUploadResult(false, pageCode, pageRecode);
    }

    @Override
    public void submitFeedback(String content, List<String> picture) {
        presenter.submitFeedback(content, picture);
    }

    @Override
    public void showRecords(FeedbackRecordsBean feedbackRecordsBuyAreaBean) {
        PageInfoBean pageInfo = feedbackRecordsBuyAreaBean.page;
        // Assume more pages remain unless the page info shows otherwise, so with no page info
        // load-more stays enabled. Example: current_page 3 with page_count 3 gives leftCount 0,
        // and the adapter is marked as ended after the items are added.
        int leftCount = 1;
        if (pageInfo != null) {
            int totalPage = pageInfo.page_count;
            if (pageInfo.current_page >= totalPage) {
                leftCount = 0;
            }
        }

        recordAdapter.addItems(feedbackRecordsBuyAreaBean.data);
        if (leftCount == 0) {
            recordAdapter.markLoadEnd();
        }
    }

    @Override
    public void showEmpty() {
        APP.hideProgressDialog();

        APP.showToast(R.string.feedback_post_success_tip);
        clearInput();
        // Order matters: the adapter is emptied and the earlier load cancelled before loadRecords
        // starts again, so the refreshed list starts empty.
        recordAdapter.resetRecords();
        presenter.cancelRecordsLoad();
        presenter.loadRecords();

        FILE.deleteFilesInDirectory(PATH.getFeedbackDir());
    }

    @Override
    public void onSubmitSuccess() {
        // Hides the progress dialog and shows the post-failure tip string. The input and the list
        // are left untouched.
        APP.hideProgressDialog();

        APP.showToast(R.string.feedback_post_failure_tip);
    }

    /**
     * Finds its views through rootView. Load-more and retry both call presenter.loadRecords, and
     * item clicks are ignored. The inflated header is passed to initViews(View) last.
     */
    public final void initViews() {
        ZYTitleBar zyTitleBar = rootView.findViewById(R.id.public_title);
        zyTitleBar.setTitleRes(R.string.slide_feedback);
        zyTitleBar.adjustForStatusBar();

        ZYShadowLinearLayout mainRootLayout = rootView.findViewById(R.id.feedback_main_root_layout);
        mainRootLayout.updateShadowBounds();

        RecyclerView recordList = rootView.findViewById(R.id.feedback_history_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recordList.setLayoutManager(layoutManager);
        FeedbackRecordItemDecoration itemDecoration = new FeedbackRecordItemDecoration();
        recordList.addItemDecoration(itemDecoration);

        // Inflated without a parent so it can be handed to the adapter as the list header.
        View headerView = View.inflate(getContext(), R.layout.feedback_main_top_item_layout, null);

        recordAdapter = new FeedbackRecordAdapter(getActivity());
        recordAdapter.setHeaderView(headerView);
        recordList.setAdapter(recordAdapter);
        recordAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadRecords();
            }

            @Override
            public void onItemClick(View view) {
            }

            @Override
            public void onRetry() {
                presenter.loadRecords();
            }
        });

        initViews(headerView);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onRetry() {
        // Puts the adapter into its load-error state. From there, the listener's onRetry set in
        // initViews reloads.
        recordAdapter.showLoadError();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void clearRecords() {

    }

    @Override
    public void showReplyTypes(List<FeedbackReplyTypeBean> feedbackReplyTypeBeans) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setGuestureEnabled(false);

        // initViews looks up its views through rootView, so it runs only after the layout has been
        // inflated and passed to attachGuesture.
        attachGuesture(inflater.inflate(R.layout.feedback_main_layout, container, false));
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load runs here, after onCreateView has created recordAdapter. A page_show
        // event is then logged for the account service page.
        presenter.loadRecords();
        BEvent.umEvent("page_show", EventParams.of("page_name", "me_account_service_page"));
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        return super.handleBackKey(keyCode, event);
    }

}
