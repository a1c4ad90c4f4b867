/*
 * Shows a book topic's comments in one of two modes, chosen by the fragment's arguments. When a
 * commentBean is passed, it shows that single comment with its paged replies. Otherwise it shows
 * the full comment list, with sort buttons when a channel is given. onCreateView reads the
 * arguments, builds the CommentPresenter, calls initViews to set up the list and adapter, then
 * starts the first load. The presenter reports back through the CommentListener methods, most of
 * which post a private view-updating method to the application handler. Those methods return early
 * when isActivityGone is true, otherwise they edit the CommentListAdapter rows and the error
 * panel; scrolling, retry taps and sort clicks feed requests back to the presenter.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import presenter.CommentPresenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import login.LoginHelper;

import java.util.List;

import commentlist.CommentListAdapter;

import yj.CommentListener;

public class DetailCommentFragment extends BookStoreFragmentBase implements CommentListener, View.OnClickListener {

    public CommentPresenter commentPresenter;
    /**
     * When non-null the screen is in single-comment mode: the list shows this comment and its
     * replies, scroll paging is not forwarded and the title is the detail title.
     */
    public CommentBean comment;
    public CommentListAdapter commentAdapter;
    public ZYTitleBar titleBar;
    public PinnedSectionListView listView;
    public LinearLayout addCommentLayout;
    public ZYShadowLinearLayout shadowLayout;
    public ViewStub orderViewStub;
    /**
     * Read from isNeedLoadSystemBar with a default of true; initViews uses it to choose between
     * adjusting the title bar for the status bar and resetting the shadow layout's top.
     */
    public boolean loadSystemBar = true;
    public String topicId;

    /**
     * A non-empty channel inflates the sort bar, hides ratings and makes the first load
     * loadCommentList instead of loadHotComments.
     */
    public String channel;
    public TextView timeConditionView;
    public TextView authorConditionView;
    public TextView hotConditionView;
    /**
     * The sort button currently highlighted; it is set to the time button only when the sort bar
     * is inflated, so it stays null without a channel.
     */
    public TextView selectedConditionView;
    public View rootView2;
    public BookStoreMainActivity mainActivity;


    /**
     * Looked up at the end of initViews; this panel shows either an empty-list text or the retry
     * prompt over the list.
     */
    public View netErrorContainer;
    public TextView netErrorText;
    public ImageView netErrorIcon;

    /** openCommentList under the name the reader pages call. */
    public static void startCommentFragment(String id, boolean isShowWriteCommentsWindow) {
        openCommentList(id, isShowWriteCommentsWindow);
    }

    /**
     * Stores the topic id and the write-window flag under the keys onCreateView reads, then pushes
     * this screen on the book store fragment stack.
     */
    public static void openCommentList(String id, boolean isShowWriteCommentsWindow) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", id);
        bundle.putBoolean("KEY_IS_SHOW_WRITE_COMMENTS_WINDOW", isShowWriteCommentsWindow);
        BookStoreFragmentManager.getInstance().startFragment(2, bundle, true);
    }

    /**
     * Runs when a load starts: it hides the error panel and puts the adapter footer in status 1,
     * the same status renderComments sets when a page arrives.
     */
    private void hideErrorView() {
        if (isActivityGone()) {
            return;
        }
        netErrorContainer.setVisibility(View.GONE);
        commentAdapter.setFooterStatus(1);
    }

    /**
     * The comment input opens only when LoginHelper.checkLogin passes for the current activity.
     */
    private void onCommentBoxClick(View view) {
        if (LoginHelper.checkLogin(getActivity())) {
            commentPresenter.showCommentInput("comment_click");
        }
    }

    public static void goBack(View v) {
        BookStoreFragmentManager.getInstance().popFragment();
    }

    /**
     * Runs 300 ms after onCreateView when requested, by which time onDestroy may already have set
     * commentPresenter to null.
     */
    private void showWriteCommentWindow() {
        if (commentPresenter == null) {
            return;
        }
        commentPresenter.showCommentWindow();
    }

    private void showCommentDetail(CommentBean commentBean) {
        if (isActivityGone()) {
            return;
        }
        netErrorContainer.setVisibility(View.GONE);
        netErrorIcon.setVisibility(View.GONE);
        commentAdapter.updateComment(commentBean);
        // Its row may lie below those on screen (under the top comments): the list shows from its header.
        for (int i = 0; i < commentAdapter.getCount(); i++) {
            // Rows are matched by identity. A match at row 3 selects row 2, and a match at row 0
            // stays at 0, so the row above the comment stays in view; a later match overrides an
            // earlier one.
            if (((CommentTypeBean) commentAdapter.getItem(i)).mCommentBean == commentBean) {
                listView.setSelection(Math.max(0, i - 1));
            }
        }
    }

    private void showReplyDetail(CommentReplyBean commentReplyBean, int position) {
        if (isActivityGone()) {
            return;
        }
        commentAdapter.addReply(commentReplyBean, position);
    }

    /**
     * The eof argument carries the presenter's hasMore flag (see showCommentsBatch). A first page
     * (more false) replaces the rows, a later page goes before the footer, and an empty batch
     * leaves the rows as they are.
     */
    private void renderComments(boolean more, List comments, boolean eof) {
        if (isActivityGone()) {
            return;
        }
        // Sort order 3 is the value the author button sets, and an empty first page in that order
        // gets its own message.
        if (!more && commentPresenter.getSortOrder() == 3 &&
                (comments == null || comments.size() == 0)) {
            netErrorContainer.setVisibility(View.VISIBLE);
            netErrorIcon.setVisibility(View.GONE);
            netErrorText.setText(R.string.comment_only_editor_no_content);
        } else {
            netErrorContainer.setVisibility(View.GONE);
        }
        commentAdapter.setFooterStatus(1);
        if (comments != null && comments.size() > 0) {
            if (more) {
                commentAdapter.addItemsBeforeFooter(comments);
            } else {
                commentAdapter.replaceItems(comments);
            }
        }
        // With at most one row left there is nothing to show, and this text replaces whichever
        // message was set above.
        if (commentAdapter.getCount() <= 1) {
            netErrorContainer.setVisibility(View.VISIBLE);
            netErrorIcon.setVisibility(View.GONE);
            netErrorText.setText(R.string.book_comment_send_empty);
        }
        // When hasMore is false the footer is removed, so no further page is offered.
        if (!eof) {
            refreshList();
        }
    }

    /**
     * Type 0 rows hold a comment and type 1 rows a reply; any other type keeps its status, but the
     * list is still redrawn.
     */
    private void markCommentDeleted(int position) {
        if (isActivityGone()) {
            return;
        }
        CommentTypeBean bean = (CommentTypeBean) commentAdapter.getItem(position);
        if (bean.mType == 0) {
            bean.mCommentBean.mStatus = "delete";
        } else if (bean.mType == 1) {
            bean.mCommentReplyBean.status = "delete";
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Row position is the parent and position + 1 is expected to be its more-replies row, whose
     * paging state is copied from the presenter's bean. New replies go right after the parent;
     * with none, and the parent being a comment (type 0), the more-replies row is removed. In
     * single-comment mode, initViews seeds row 0 with the comment and row 1 with its more-replies
     * row.
     */
    private void applyMoreReplies(int position, CommentMoreReplyBean moreReplyBean, List replies) {
        if (isActivityGone()) {
            return;
        }
        if (position + 1 < commentAdapter.getCount()) {
            CommentTypeBean typeBean = (CommentTypeBean) commentAdapter.getItem(position + 1);
            if (typeBean.mCommentMoreReplyBean != null && moreReplyBean != null) {
                CommentMoreReplyBean impl = typeBean.mCommentMoreReplyBean;
                impl.isLoadingMore = moreReplyBean.isLoadingMore;
                impl.page = moreReplyBean.page;
                impl.pageCount = moreReplyBean.pageCount;
            }
        }
        if (replies != null && replies.size() > 0) {
            commentAdapter.insertItemsAfter(replies, position);
        } else if (position >= 0 && ((CommentTypeBean) commentAdapter.getItem(position)).mType == 0) {
            commentAdapter.removeItem(position + 1);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the loading flag on the more-replies row after position, if that row exists, and
     * redraws the list.
     */
    private void stopLoadingMore(int position) {
        if (isActivityGone()) {
            return;
        }
        try {
            if (position + 1 >= commentAdapter.getCount()) {
                return;
            }
            CommentTypeBean typeBean = (CommentTypeBean) commentAdapter.getItem(position + 1);
            if (typeBean.mCommentMoreReplyBean == null) {
                return;
            }

            CommentMoreReplyBean impl = typeBean.mCommentMoreReplyBean;
            impl.isLoadingMore = false;
            commentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Type 1 shows the full retry panel over the list; any other type keeps the rows, sets footer
     * status 2 and shows a network error toast.
     */
    private void showLoadError(int type) {
        if (isActivityGone()) {
            return;
        }
        if (type == 1) {//重新加载
            netErrorContainer.setVisibility(View.VISIBLE);
            netErrorContainer.setOnClickListener(null);
            String mContentStr = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder style = new SpannableStringBuilder(mContentStr);
            // Colors the text after the full-width comma; with no such comma, indexOf gives -1 and
            // the span starts at 0, so the whole text is colored.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.md_text_color)),
                    mContentStr.indexOf('，') + 1, mContentStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            netErrorText.setText(style);
            // Only the text takes retry taps, since the container's own listener is cleared just
            // above.
            netErrorText.setOnClickListener(retryClickListener);
            netErrorIcon.setVisibility(View.VISIBLE);
        } else {//再次加载
            commentAdapter.setFooterStatus(2);
            APP.showToast(R.string.net_error_toast);
        }
    }

    @Override
    public void showCommentCount(final int position) {
        // Despite its name, this callback only ends the loading state of the more-replies row
        // after position.
        IreaderApplication.getInstance().getHandler().post(() -> stopLoadingMore(position));
    }

    @Override
    public void onCommentsLoaded(final int type) {
        IreaderApplication.getInstance().getHandler().post(() -> { showLoadError(type); });
    }

    /**
     * Must run after commentPresenter is created, because both adapter constructors take it.
     */
    public void initViews(View view) {
        listView = (PinnedSectionListView) view.findViewById(R.id.book_detail_comment_list);
        listView.setShadowVisible(false);
        titleBar = view.findViewById(R.id.public_title);
        orderViewStub = (ViewStub) view.findViewById(R.id.comment_order_viewStub);
        shadowLayout = view.findViewById(R.id.detail_comment_root_layout);
        addCommentLayout = view.findViewById(R.id.add_comment_root_layout);
        // Single-comment mode seeds two rows: the comment, then a more-replies row already marked
        // loading at page 1 with size 10. These values match the loadMoreReplies(comment.mId, 1,
        // 10, 0) call that onCreateView makes right after.
        if (comment != null) {
            commentAdapter = new CommentListAdapter(commentPresenter, false);
            commentAdapter.addItem(CommentTypeBean.create(comment));
            CommentMoreReplyBean moreBean = new CommentMoreReplyBean();
            moreBean.isLoadingMore = true;
            moreBean.page = 1;
            moreBean.pageSize = 10;
            moreBean.parentId = comment.mId;
            commentAdapter.addItem(CommentTypeBean.create(moreBean));
            titleBar.setTitleText(APP.getString(R.string.comment_detail_title));
        } else {
            commentAdapter = new CommentListAdapter(commentPresenter);
            titleBar.setTitleText(APP.getString(R.string.comment_detail_all_title));
        }
        // The sort stub is inflated only with a channel, and the time button starts highlighted.
        if (!TextUtils.isEmpty(channel)) {
            commentAdapter.setHideRating(true);

            View orderView = orderViewStub.inflate();
            timeConditionView = orderView.findViewById(R.id.comment_time_condition);
            hotConditionView = orderView.findViewById(R.id.comment_hot_condition);
            authorConditionView = orderView.findViewById(R.id.comment_author_condition);
            timeConditionView.setOnClickListener(this);
            hotConditionView.setOnClickListener(this);
            authorConditionView.setOnClickListener(this);
            selectedConditionView = timeConditionView;

        } else {
            commentAdapter.setHideRating(false);
        }
        listView.setAdapter(commentAdapter);

        if (loadSystemBar) {
            titleBar.adjustForStatusBar();
        } else {
            shadowLayout.resetShadowTop();
        }

        addCommentLayout.setOnClickListener(v -> onCommentBoxClick(v));

        titleBar.setIconOnClickListener(v -> goBack(v));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        // The error panel views are found only here, at the end, so the callbacks that use them
        // depend on initViews having run.
        netErrorContainer = view.findViewById(R.id.net_error_container);
        netErrorText = view.findViewById(R.id.net_error_tv);
        netErrorIcon = view.findViewById(R.id.net_error_iv);
    }

    @Override
    public void onReplySent(String id, final int position) {
        // Hides the progress dialog and shows the delete-failure toast, and leaves the list
        // unchanged.
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    @Override
    public void showComment(final CommentBean comment) {
        IreaderApplication.getInstance().getHandler().post(() -> showCommentDetail(comment));
    }

    @Override
    public void onLoadStarted() {
        IreaderApplication.getInstance().getHandler().post(() -> hideErrorView());
    }

    @Override
    public void showCommentsBatch(final boolean hasMore, final boolean more, final List<CommentTypeBean> comments) {
        IreaderApplication.getInstance().getHandler().post(() -> renderComments(more, comments, hasMore));
    }

    /**
     * Scroll positions are passed to the presenter for paging only in list mode, when no single
     * comment is shown.
     */
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (commentPresenter != null && comment == null) {
            commentPresenter.onScrollLoadComments(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Reads commentPresenter at tap time, so a tap after onDestroy does nothing.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommentPresenter commentPresenter = DetailCommentFragment.this.commentPresenter;
            if (commentPresenter != null) {
                commentPresenter.loadCommentList();
            }
        }
    };

    /**
     * renderComments calls this when the presenter reports no further pages.
     */
    public void refreshList() {
        commentAdapter.removeFooter();
    }

    @Override
    public void showMoreReplies(final int position, final CommentMoreReplyBean moreBean, final List<CommentTypeBean> replies) {
        IreaderApplication.getInstance().getHandler().post(() -> applyMoreReplies(position, moreBean, replies));
    }

    /**
     * The previous button is recolored before the field moves, which needs selectedConditionView
     * to be non-null, as it is only when the sort bar was inflated.
     */
    public final void selectConditionView(TextView view) {
        if (selectedConditionView == view) {
            return;
        }
        selectedConditionView.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
        selectedConditionView = view;
        selectedConditionView.setTextColor(getResources().getColor(R.color.md_text_color));
    }

    @Override
    public void onMoreLoaded(String id, final int position) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(() -> markCommentDeleted(position));
    }

    @Override
    public void showReplyItem(final CommentReplyBean replyBean, final int position) {
        IreaderApplication.getInstance().getHandler().post(() -> showReplyDetail(replyBean, position));
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the presenter is loading, and a click on the already
        // highlighted button does nothing. The sort orders set below are 1 for time, 2 for hot and
        // 3 for author.
        if (commentPresenter.isLoading()) {
            return;
        }
        if (v == timeConditionView) {
            if (selectedConditionView == timeConditionView) {
                return;
            }
            commentPresenter.setSortOrder(1);
            selectConditionView(timeConditionView);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_bytime_" + topicId, null);
        } else if (v == hotConditionView) {
            if (selectedConditionView == hotConditionView) {
                return;
            }
            commentPresenter.setSortOrder(2);
            selectConditionView(hotConditionView);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_byhot_" + topicId, null);
        } else if (v == authorConditionView) {
            if (selectedConditionView == authorConditionView) {
                return;
            }
            commentPresenter.setSortOrder(3);
            selectConditionView(authorConditionView);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_selecteditor_" + topicId, null);
        }
        // Paging is reset before the reload, and replaceItems(null) empties the adapter right away
        // while the new first page loads.
        commentPresenter.resetPaging();
        commentPresenter.loadCommentList();
        commentAdapter.replaceItems(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gestures on the book store activity are off while this fragment lives, and onDestroy
        // calls refreshGuesture on the same activity.
        if (getActivity() instanceof BookStoreMainActivity) {
            mainActivity = (BookStoreMainActivity) getActivity();
            mainActivity.setGuestureEnable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments nothing is built, and rootView2 is returned as it stands.
        if (getArguments() == null) return rootView2;
        topicId = getArguments().getString("topicId");
        // The presenter is created before initViews because the adapter is built with it.
        commentPresenter = new CommentPresenter(this, topicId);
        channel = getArguments().getString("channel");
        loadSystemBar = getArguments().getBoolean("isNeedLoadSystemBar", true);
        Object bean = getArguments().getSerializable("commentBean");
        if (bean != null) {
            comment = (CommentBean) bean;
            commentPresenter.fromAllComments = false;
        }
        commentPresenter.setUserNameFilter(getArguments().getString("editorUser"));
        if (!TextUtils.isEmpty(channel)) {
            commentPresenter.setChannel(channel);
        }

        rootView2 = inflater.inflate(R.layout.book_detail_comment_list, null);
        initViews(rootView2);
        // The write window is opened 300 ms later, after the view has been built and returned.
        if (getArguments().getBoolean("KEY_IS_SHOW_WRITE_COMMENTS_WINDOW", false)) {
            APP.runDelayed(300L, () -> showWriteCommentWindow());
        }
        // The first load is the single comment's replies, or the sorted list when a channel is
        // set, or else the hot comments.
        if (comment != null) {
            commentPresenter.loadMoreReplies(comment.mId, 1, 10, 0);
        } else {
            if (!TextUtils.isEmpty(channel)) {
                commentPresenter.loadCommentList();
            } else {
                commentPresenter.loadHotComments(true);
            }
        }
        return attachGuesture(rootView2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is shut down and dropped; delayed and posted work checks for this null or
        // for isActivityGone.
        if (commentPresenter != null) {
            commentPresenter.onDestroy();
        }
        commentPresenter = null;
        if (mainActivity != null) {
            mainActivity.refreshGuesture();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
        // The page timer starts on every resume, but the screen view is sent only when this
        // fragment is the current one.
        if (isCurrentFragment()) {
            BEvent.gaSendScreen("DetailCommentFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Each back press first closes one of two windows if it is showing; with no window open,
        // an activity holding at most one fragment is finished. Otherwise the base class handles
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WindowControl windowControl = this.windowControl;
            if (windowControl != null) {
                if (windowControl.isShowing(900000014)) {
                    windowControl.dissmiss(900000014);
                    return true;
                }
                if (windowControl.isShowing(900000012)) {
                    windowControl.dissmiss(900000012);
                    return true;
                }

            }
            if (getActivity() != null && getActivity().getSupportFragmentManager().getFragments().size() <= 1) {
                getActivity().finish();
                return true;
            }
        }
        return super.handleBackKey(keyCode, event);
    }

    @Override
    public String getScreenName() {
        return "DetailCommentFragment";
    }

    @Override
    public String getPageName() {
        return "store_bookdetails_comment_page";
    }
}
