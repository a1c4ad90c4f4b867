/*
 * Shows a single feedback thread, picked by the fb_id argument that FeedbackRecordAdapter passes,
 * and lets the user post a reply with photos through the inherited input views. onCreate reads the
 * id, or pops the back stack when arguments are missing. onCreateView builds the title bar, the
 * shared input views and the reply list, then asks the presenter for the thread. Presenter
 * callbacks arrive through the FeedbackView methods. Reply types fill the list adapter, image
 * results go to onUploadResult, and clearRecords resets the input and reloads the thread after a
 * successful post.
 */
package com.torbedor.iReader.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.feedback.adapter.FeedbackInfoAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackInfoItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import contract.FeedbackView;
import feedback.FeedbackPresenter;

import java.util.List;

public class FeedbackDetailFragment extends FeedbackBaseFragment implements FeedbackView {
    public int feedbackId;
    public FeedbackInfoAdapter infoAdapter;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs initPresenter, so presenter exists before the argument checks and
        // onCreateView.
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Without arguments there is no thread id, so the fragment removes itself from the back
        // stack.
        if (bundle == null) {
            BookStoreFragmentManager.getInstance().popBackStack();
            return;
        }
        feedbackId = bundle.getInt("fb_id");
        // Swipe gestures on the host activity are turned off here and restored by refreshGuesture
        // in onDestroy.
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).setGuestureEnable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.feedback_detail_layout, container, false);
        attachGuesture(rootView);
        initDetailViews();
        // Starts the first load of the thread for the id read in onCreate.
        presenter.loadItem(feedbackId);
        return this.rootView;
    }

    private void initDetailViews() {
        ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
        titleBar.setTitleRes(R.string.slide_feedback);
        titleBar.adjustForStatusBar();
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFromTitleBar(FeedbackDetailFragment.this);
            }
        });
        initViews(rootView);
        rootView.findViewById(R.id.feedback_record_title_text).setVisibility(View.GONE);
        rootView.findViewById(R.id.feedback_main_top_root_layout).setBackgroundColor(getResources().getColor(R.color.public_white));
        RecyclerView recyclerView = rootView.findViewById(R.id.feedback_detail_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new FeedbackInfoItemDecoration());
        infoAdapter = new FeedbackInfoAdapter(getActivity());
        recyclerView.setAdapter(infoAdapter);
        // Both load more and retry request the same feedbackId again, and item clicks are ignored.
        infoAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadItem(feedbackId);
            }

            @Override
            public void onRetry() {
                presenter.loadItem(feedbackId);
            }

            @Override
            public void onItemClick(View view) {

            }
        });
    }

    /**
     * Sends the title-bar back icon down the same handleBackPressed path as the hardware back key.
     */
    public static void closeFromTitleBar(FeedbackDetailFragment fragment) {
        fragment.handleBackPressed();
    }

    @Override
    public void initPresenter() {
        // The fragment itself is the FeedbackView that receives the presenter's callbacks.
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void submitFeedback(String content, List<String> images) {
        // Reached from onSendClick: posts the trimmed text and the uploaded image URLs as a reply
        // to this thread.
        presenter.submitReply(feedbackId, content, images);
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void submitReply(String savePath, String imageUrl) {
        // Forwards with the success flag false, so handleMessage adds no photo and shows the error
        // toast.
        onUploadResult(false, savePath, imageUrl);
    }

    @Override
    public void showDialog(String savePath, String imageUrl) {
        // Forwards with the success flag true, so handleMessage adds the photo with this path and
        // URL.
        onUploadResult(true, savePath, imageUrl);
    }

    @Override
    public void clearRecords() {
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_success_tip);
        clearInput();
        infoAdapter.resetFooter();
        presenter.cancelItemLoad();
        presenter.loadItem(feedbackId);
        FILE.deleteFilesInDirectory(PATH.getFeedbackDir());
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading() {
        // Closes the send progress dialog and shows the post-failure toast.
        APP.hideProgressDialog();
        APP.showToast(R.string.feedback_post_failure_tip);
    }

    @Override
    public void showRecords(FeedbackRecordsBean recordsBean) {

    }

    @Override
    public void hideLoading() {
        // Switches the reply list to its load-error state.
        infoAdapter.showLoadError();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showReplyTypes(List<FeedbackReplyTypeBean> itemBeans) {
        // Replaces the whole reply list with the types the presenter supplies.
        infoAdapter.setAllItems(itemBeans);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (infoAdapter != null) {
            infoAdapter.loadMore();
        }
        // Pairs with setGuestureEnable(false) in onCreate, so the host activity regains its
        // gesture handling.
        if (getActivity() instanceof CommonFragmentActivityBase) {
            ((CommonFragmentActivityBase) getActivity()).refreshGuesture();
        }
    }
}
