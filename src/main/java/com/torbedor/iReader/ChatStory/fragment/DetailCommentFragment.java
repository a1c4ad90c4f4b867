/*
 * Shows a comment list for one topic, either the full list with sort tabs or, when a comment is
 * passed in, that comment's detail view with its replies. The fragment reads its arguments, builds
 * a CommentPresenter and a CommentListAdapter, and starts the first load. It then acts as the
 * presenter's CommentListCallback: most result callbacks are posted to the application handler and
 * skip their work once the activity is unavailable. The commentCount field counts comments added
 * minus comments deleted. On back, a positive count makes the fragment return a result bundle
 * instead of a plain back.
 */
package com.torbedor.iReader.ChatStory.fragment;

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
import android.widget.TextView;

import com.chaozh.iReader.ChatStory.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.torbedor.iReader.ChatStory.ChatStoryMainActivity;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.WindowControl;

import model.CommentAction;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import model.CommentQuery;
import model.CommentListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import logic.CommentPresenter;

import listadapter.CommentListAdapter;

import callback.CommentListCallback;

import navigation.ChatStoryNavigator;

public class DetailCommentFragment extends ChatStoryFragmentBase implements CommentListCallback, View.OnClickListener {

    public PinnedSectionListView commentListView;
    public CommentListAdapter adapter;
    public ZYTitleBar titleBar;

    /**
     * Read from the "topicId" argument; it is passed to the presenter and appended to each tab
     * analytics label.
     */
    public String topicId; //对话ID
    public ViewStub orderViewStub;
    public TextView timeTab;
    public TextView hotTab;
    public TextView editorTab;

    public View rootView2;
    public CommentPresenter presenter;

    public View netErrorContainer;
    public TextView netErrorText;
    public ImageView netErrorIcon;
    public String channel;

    /**
     * Incremented in onCommentAdded and decremented in onDeleteSuccess, so it can go negative;
     * onBackKey only checks whether it is above zero.
     */
    public int commentCount = 0;
    /**
     * Tracks the highlighted sort tab so that selectTab and onClick can ignore a click on the tab
     * already chosen.
     */
    public TextView selectedTab;
    /**
     * Non-null only when the "commentBean" argument was supplied; it switches the fragment into
     * single-comment detail mode in onCreateView, initViews and the scroll listener.
     */
    public CommentBean commentBean;
    public View toCommentView;

    /**
     * Shows the shared error panel in one of two modes: isEmpty true means "no comments yet" and
     * the prompt opens the comment input, false means a load failure and the prompt retries. The
     * container's own click listener is cleared so only the text reacts.
     */
    private void showLoadErrorView(boolean isEmpty) {
        netErrorContainer.setVisibility(View.VISIBLE);
        netErrorContainer.setOnClickListener(null);
        String promptMsg;
        if (isEmpty) {
            netErrorIcon.setImageResource(R.mipmap.story_no_comment);
            promptMsg = APP.getString(R.string.book_comment_empty);
            netErrorText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    presenter.showCommentInput();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            netErrorIcon.setImageResource(R.mipmap.plugin_online_error);
            promptMsg = APP.getString(R.string.chat_story_load_more_error);
            netErrorText.setOnClickListener(retryListener);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(promptMsg);
        // Colours the prompt from just after the first occurrence of the given separator character
        // to its end; if the character is absent, indexOf gives -1, so the span starts at 0 and
        // covers the whole text.
        builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.md_text_color)),
                promptMsg.indexOf((char) 65292) + 1, promptMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        netErrorText.setText(builder);
        netErrorIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Used by the load-failure prompt; the null check matters because onDestroy sets presenter to
     * null while the view may still get a click.
     */
    public View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (presenter != null) {
                presenter.reload();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Called when a load reports no more pages, so the adapter shows its end-of-list footer
     * instead of loading more.
     */
    private void refreshCommentList() {
        adapter.showNoMore();
    }

    // 标签切换
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // While a load is running, clicks are dropped so the order type cannot change mid-request;
        // the tracking call still runs before every early return.
        if (presenter.isLoading()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Each tab maps to an order type: 1 for the time tab, 2 for the hot tab, 3 for the editor
        // tab.
        if (v == timeTab) {
            if (selectedTab == timeTab) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            presenter.setOrderType(1);
            selectTab(timeTab);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_bytime" + "_" + topicId, null);
        } else if (v == hotTab) {
            if (selectedTab == hotTab) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            presenter.setOrderType(2);
            selectTab(hotTab);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_byhot" + "_" + topicId, null);
        } else if (v == editorTab) {
            if (selectedTab == editorTab) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            presenter.setOrderType(3);
            selectTab(editorTab);
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_all_selecteditor" + "_" + topicId, null);
        } else if (v == toCommentView) {
            presenter.showCommentInput();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Reached only after a real tab change: the presenter drops its paging state, reloads with
        // the new order, and the adapter is handed null data.
        presenter.reset();
        presenter.reload();
        adapter.setData((ArrayList<CommentListItem>) null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the host activity's main content while this fragment is shown; onDestroy makes it
        // visible again.
        if (getHostActivity() != null) {
            ((ChatStoryMainActivity) getHostActivity()).setMainContentVisible(false);
        }
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        topicId = getArguments().getString("topicId");
        presenter = new CommentPresenter(this, topicId);
        channel = getArguments().getString("channel");
        Serializable serializable = getArguments().getSerializable("commentBean");
        if (serializable != null) {
            commentBean = (CommentBean) serializable;
        }
        presenter.setEditorUser(getArguments().getString("editorUser"));
        if (!TextUtils.isEmpty(channel)) {
            presenter.setChannel(channel);
        }
        rootView2 = inflater.inflate(R.layout.chat_story_book_detail_comment_list, null);
        initViews(rootView2);
        if (commentBean != null) {
            // Detail mode loads replies for the passed comment with 1, 10 and 0, matching the page
            // 1 and page size 10 seeded into the query row in initViews.
            presenter.loadReplies(commentBean.mId, 1, 10, 0);
        } else {
            // In list mode the first page is requested only when a channel was given; with no
            // channel nothing loads here.
            if (!TextUtils.isEmpty(channel)) {
                presenter.loadFirstPage();
            }
        }
        return wrapWithGesture(rootView2);
    }

    @Override
    public void onDestroy() {
        // Restores the host's main content hidden in onCreateView; the presenter and adapter are
        // then released and nulled, which is why later callbacks and listeners check for null or
        // for an unavailable activity.
        if (getHostActivity() != null) {
            ((ChatStoryMainActivity) getHostActivity()).setMainContentVisible(true);
        }
        super.onDestroy();
        presenter.release();
        presenter = null;
        adapter.release();
        adapter = null;
    }

    @Override
    public void initScreenName() {
    }

    @Override
    public void onDataLoaded() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                netErrorContainer.setVisibility(View.GONE);
                adapter.setFooterState(1);
            }
        });
    }

    /**
     * Must run after presenter and commentBean are set, since the adapter is built around the
     * presenter and detail mode depends on commentBean.
     */
    private void initViews(View view) {
        commentListView = (PinnedSectionListView) view.findViewById(R.id.book_detail_comment_list);
        commentListView.setShadowVisible(false);
        titleBar = (ZYTitleBar) view.findViewById(R.id.public_title);
        orderViewStub = (ViewStub) view.findViewById(R.id.comment_order_viewStub);
        toCommentView = view.findViewById(R.id.to_comment);
        toCommentView.setOnClickListener(this);
        if (commentBean != null) {
            // Detail mode seeds the list with two rows: the passed comment itself, then an
            // expanded query row for page 1 with 10 replies per page. onReplyLoaded later updates
            // that query row at position + 1.
            adapter = new CommentListAdapter(this.getContext(), presenter, false);
            CommentListItem top = CommentListItem.fromComment(commentBean);
            adapter.addItem(top);
            CommentQuery query = new CommentQuery();
            query.expanded = true;
            query.page = 1;
            query.pageSize = 10;
            query.commentId = commentBean.mId;
            adapter.addItem(CommentListItem.fromQuery(query));
            titleBar.setTitleText(APP.getString(R.string.comment_detail_title));
        } else {
            adapter = new CommentListAdapter(this.getContext(), presenter);
            titleBar.setTitleText(APP.getString(R.string.comment_detail_all_title));
        }
        adapter.setHeaderEnabled(true);
        commentListView.setAdapter(adapter);
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                closeFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        commentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The presenter is nulled in onDestroy, and scroll events can still arrive
                // afterwards.
                if (presenter == null) {
                    return;
                }
                // Only list mode forwards scrolls for paging; detail mode pages its replies
                // through the query row instead.
                if (commentBean == null) {
                    presenter.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                }

            }
        });
        netErrorContainer = view.findViewById(R.id.net_error_container);
        netErrorText = (TextView) view.findViewById(R.id.net_error_tv);
        netErrorIcon = (ImageView) view.findViewById(R.id.net_error_iv);
    }


    @Override
    public void updateTitleCount(final int count) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A count of zero or below leaves the current title unchanged; a count of 25 gives
                // the all-comments title followed by " (25)".
                if (count <= 0) {
                    return;
                }
                titleBar.setTitleText(APP.getString(R.string.comment_detail_all_title) + " (" + count + ")");
            }
        });
    }

    @Override
    public void onLoadError(final int type) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                // Type 1 replaces the list with the full error panel and its retry prompt; any
                // other type only marks the footer as failed (state 2) and shows a toast, leaving
                // loaded rows in place.
                if (type == 1) {
                    showLoadErrorView(false);
                } else {
                    adapter.setFooterState(2);
                    APP.showToast(R.string.chat_story_load_more_error);
                }
            }
        });
    }


    @Override
    public void onCommentAdded(CommentBean commentBean) {
        // Not posted to the handler, unlike the other callbacks, so it changes the adapter's item
        // list on whatever thread calls it.
        List<CommentListItem> commentListItems = adapter.getItems();
        // An empty list is reloaded from the first page rather than patched.
        if (commentListItems.isEmpty()) {
            presenter.loadFirstPage();
        } else {
            // 新评论插到类型为 4 的项后面
            for (int i = 0; i < commentListItems.size(); i++) {
                if (commentListItems.get(i).type == 4) {
                    commentListItems.add(i + 1, CommentListItem.fromComment(commentBean));
                }
            }
            adapter.notifyDataSetChanged();
        }
        commentCount++;
    }

    @Override
    public void onItemUpdated(final CommentAction action, final int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                adapter.updateItem(action, position);
            }
        });
    }

    @Override
    public void onCommentsLoaded(final boolean hasMore, final boolean isRefresh, final ArrayList<CommentListItem> result) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                // isRefresh false means a first or replacing load: an empty result shows the "no
                // comments" panel, and a non-empty one replaces the data. isRefresh true appends
                // the result and never shows the empty panel.
                if (!isRefresh && (result == null || result.size() == 0)) {
                    showLoadErrorView(true);
                } else {
                    netErrorContainer.setVisibility(View.GONE);
                }
                adapter.setFooterState(1);
                if (result != null && result.size() > 0) {
                    if (isRefresh) {
                        adapter.appendData(result);
                    } else {
                        adapter.setData(result);
                    }
                }
                // hasMore false switches the footer to the no-more state after footer state 1 was
                // set above.
                if (!hasMore) {
                    refreshCommentList();
                }
            }
        });

    }

    @Override
    public void onReplyLoaded(final int position, final CommentQuery query, final List<CommentListItem> result) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                // 必须要把设置在原来item上的记录继承过来，比如页号和isExpand
                if (position + 1 < adapter.getCount()) {
                    CommentQuery cq = ((CommentListItem) adapter.getItem(position + 1)).query;
                    if (cq != null) {
                        if (query != null) {
                            cq.expanded = query.expanded;
                            cq.page = query.page;
                            cq.offset = query.offset;
                        }
                    }
                }
                // With replies, they are inserted after the parent row. With none, a type 0 parent
                // loses its following query row; any other case, including a negative position,
                // only redraws.
                if (result != null && result.size() > 0) {
                    adapter.insertReplies(result, position);
                } else {
                    if (position >= 0 && ((CommentListItem) adapter.getItem(position)).type == 0) {
                        adapter.removeItem(position + 1);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onDeleteSuccess(final String commentId, final int position) {
        // The progress dialog and toast run before the handler post, so they happen even when the
        // activity is already unavailable.
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_success);
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Decremented before the availability check, so the count still drops when the
                // screen is gone.
                commentCount--;
                if (isActivityUnavailable()) {
                    return;
                }
                CommentListItem item = (CommentListItem) adapter.getItem(position);
                // The row stays in the list and is only marked as deleted: a type 0 row marks its
                // comment, a type 1 row marks its reply, and other types just redraw.
                if (item.type == 0) {
                    item.comment.mStatus = "delete";
                } else if (item.type == 1) {
                    item.reply.status = "delete";
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDeleteFailure(String commentId, int position) {
        APP.hideProgressDialog();
        APP.showToast(R.string.comment_delete_failure);
    }

    @Override
    public void onCollapseReplies(final int position) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityUnavailable()) {
                    return;
                }
                try {
                    if (position + 1 < adapter.getCount()) {
                        CommentQuery cq = ((CommentListItem) adapter.getItem(position + 1)).query;
                        if (cq == null) {
                            return;
                        }
                        cq.expanded = false;
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Moves the highlight colour from the old tab to the new one; selecting the current tab does
     * nothing.
     */
    private void selectTab(TextView tab) {
        if (selectedTab == tab) {
            return;
        }
        selectedTab.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
        selectedTab = tab;
        selectedTab.setTextColor(getResources().getColor(R.color.md_text_color));
    }

    @Override
    public boolean onBackKey(int keyCode, KeyEvent event) {
        // The two input windows, identified by their window ids, are closed first, each consuming
        // the back key and logging an input-cancel event for the topic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (windowControl != null) {
                if (windowControl.isShowing(900000014)) {
                    BEvent.gaEvent("ChatStory", "input_cancel_id", topicId, null);
                    windowControl.dissmiss(900000014);
                    return true;
                }
                if (windowControl.isShowing(900000012)) {
                    BEvent.gaEvent("ChatStory", "input_cancel_id", topicId, null);
                    windowControl.dissmiss(900000012);
                    return true;
                }
            }
        }
        // Every back key that reaches here is consumed, even when Util.doubleClickFilter(0) blocks
        // a repeated press. With a positive commentCount, navigation returns a bundle with "type"
        // set to 1 so the previous screen gets a result; otherwise it is a plain back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!Util.doubleClickFilter(0)) {
                if (commentCount >0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ChatStoryNavigator.getInstance().backWithData(false, bundle);
                } else {
                    ChatStoryNavigator.getInstance().back();
                }
            }
            return true;
        }
        return false;
    }
}
