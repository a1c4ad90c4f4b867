/*
 * Shows the comments of one book list as a paged list, with a panel for posting a comment that can
 * carry extra books. The book list id, name and "canAdd" flag come from the launching Intent.
 * createAdapter and initView build the adapter and views, requestComments fetches one page, and
 * parseCommentList turns each JSON reply into DetailComment rows or the empty view. totalCount is
 * shared by several paths: the server's count sets it, a posted comment raises it, and a deletion
 * reported by a detail screen or by onCommentRemoved lowers it. finish hands it back to the caller
 * as "commentCount".
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.booklist.detail.AbsActivityDetailLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.BookListParser;
import com.torbedor.iReader.online.ui.booklist.detail.BookListRequest;
import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import bookcomment.BookListCommentAdapter;
import comment.DetailComment;
import uk.BookListBaseAdapter;

/**
 * 评论界面
 */
public class ActivityComment extends AbsActivityDetailLoadMore {

    /**
     * Built in createAdapter with a null item list, so onSubmitSuccess creates the list if it is
     * still null before inserting.
     */
    public BookListCommentAdapter commentAdapter;
    public ViewCenterDrawableTV emptyView;
    public ViewReplenishContainer replenishContainer;
    /**
     * Raw Intent extra. Only "yes", in any letter case, shows the add panel in initView, and the
     * same value is passed to the adapter. A missing extra counts as not allowed, since
     * equalsIgnoreCase(null) is false.
     */
    public String canAdd;
    public String bookListName;

    /**
     * String constants naming comment fields; nothing in this class reads them.
     */
    public class CommentKeys {

        public static final String USER_NAME = "user_name";
        public static final String AVATAR = "avatar";
        public static final String REPLY_ALL = "reply_all";
        public static final String REPLY = "reply";
        public static final String ADDITION_BOOKS = "addition_books";
        public static final String USER_NICK = "user_nick";

        public static final String ID = "id";
        public static final String CONTENT = "content";
        public static final String TIME = "time";
        public static final String AGREE = "agree";
        public static final String PARENT = "parent";
        public static final String TITLE = "title";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because createAdapter and initView read
        // bookListId, bookListName and canAdd. replenishContainer, used just below, is only
        // assigned in initView, so that must have run inside super.onCreate.
        Intent intent = getIntent();
        bookListId = intent.getStringExtra("bookListId");
        bookListName = intent.getStringExtra("bookListName");
        canAdd = intent.getStringExtra("canAdd");

        super.onCreate(savedInstanceState);

        titleBar.setTitleText(APP.getString(R.string.booklist_detail_comment));
        replenishContainer.setBookListInfo(bookListId, bookListName);
        replenishContainer.setISumbitListener(new ViewReplenishContainer.ISubmitListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onSubmitSuccess(JSONObject jsonObject, int flag, JSONArray books) {
                // The sent comment goes on top, where the server lists it.
                DetailComment comment = BookListParser.parseComment(jsonObject.optJSONObject("body"));
                if (comment == null) {
                    return;
                }
                if (commentAdapter.items == null) {
                    commentAdapter.items = new ArrayList<DetailComment>();
                }
                commentAdapter.items.add(0, comment);
                // Both counts go up by one so they include the inserted row, and the list replaces
                // the empty view in case this is the first comment.
                totalCount++;
                loadedCount++;
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public BookListBaseAdapter createAdapter() {
        // Starts with no items; rows arrive through showItems from parseCommentList or through
        // onSubmitSuccess.
        commentAdapter = new BookListCommentAdapter(this, null, bookListId, bookListName, canAdd);
        return commentAdapter;
    }

    @Override
    public void requestComments(int page, OnHttpEventListener requestHttpListener) {
        BookListRequest request = new BookListRequest();
        // Fetches one page of this list's comments; the reply goes to requestHttpListener and is
        // not parsed here.
        request.loadBookListComments(bookListId, page, requestHttpListener);
    }

    @Override
    public void initView() {

        setContentView(R.layout.booklist_comment);
        // Tints the first child of the decor view. Any failure, such as a missing child or color,
        // is swallowed so the screen still opens.
        try {
            ((ViewGroup) this.getWindow().getDecorView()).getChildAt(0).setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable e) {
        }

        replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
        emptyView = (ViewCenterDrawableTV) findViewById(R.id.comment_default_tv);

        if ("yes".equalsIgnoreCase(canAdd)) {
            replenishContainer.setReplenishVisibility(View.VISIBLE);
        } else {
            replenishContainer.setReplenishVisibility(View.GONE);
        }
    }

    @Override
    public void parseCommentList(Object object) {
        if (object != null) {
            // A parse error, a missing "msg" or a missing "body" lands in the catch below, which
            // shows the footer's error text like a failed request.
            String json = (String) object;
            try {
                JSONObject jsonRoot = new JSONObject(json);
                JSONArray jslist = new JSONArray();
                // A "msg" other than "OK" (case ignored) falls through with no change to the list,
                // the counts or the footer.
                String msg = jsonRoot.getString("msg");
                if ("OK".equalsIgnoreCase(msg)) {
                    JSONObject jsonBody = jsonRoot.optJSONObject("body");
                    // The server's count replaces totalCount on every page, so any local additions
                    // or deletions are overwritten here.
                    totalCount = jsonBody.optInt("count");
                    jslist = jsonBody.optJSONArray("list");
                    // A body without a "list" array returns quietly, with no empty view and no
                    // footer change.
                    if (jslist == null) {
                        return;
                    }

                    if (jslist.length() == 0) {
                        // empty view
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                showEnd();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                        });
                        ArrayList<DetailComment> comments = BookListParser.parseComments(jslist);
                        // A null result from parseComments shows nothing and reports no loaded
                        // rows.
                        if (comments != null) {
                            showItems(comments);
                            onItemsLoaded(comments.size());
                        }
                    }
                }
            } catch (Exception e) {
                httpListener.onHttpEvent(null, 0, null);
            }
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // The caller receives the final totalCount, including local additions and deletions, as
        // "commentCount" with RESULT_OK. This runs on every finish, including back navigation.
        data.putExtra("commentCount", totalCount);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked apart from requestCode: any result with code 1 is treated as books chosen for
        // the add panel.
        if (resultCode == 1) {
            // 补充书籍回调
            replenishContainer.addBookFromIntent(data);
        }

        if (requestCode == 65540) {
            // 跳转详情的回调
            if (data != null) {
                String commentId = data.getStringExtra("commentId");
                String delete = data.getStringExtra("isDelete");
                ArrayList<DetailComment> comments = commentAdapter.getItems();
                if (comments != null) {
                    // Linear search by id. When no loaded row matches, nothing changes and the
                    // empty state is not rechecked.
                    int position = -1;
                    for (int i = 0; i < comments.size(); i++) {
                        if (commentId.equals(comments.get(i).id)) {
                            position = i;
                            break;
                        }
                    }
                    if (-1 != position) {
                        if ("true".equals(delete)) {
                            // A deletion lowers totalCount and drops the row; the remaining rows
                            // keep their order.
                            totalCount--;
                            comments.remove(position);
                        } else {
                            DetailComment comment = comments.get(position);
                            // Both extras default to 0, so a detail screen that omits one resets
                            // that count to zero on the row.
                            int sub_comement_count = data.getIntExtra("commentCount", 0);
                            int commentLike = data.getIntExtra("doLike", 0);
                            comment.agreeCount = commentLike;
                            comment.replyCount = sub_comement_count;
                        }
                        if (commentAdapter != null)
                            commentAdapter.notifyDataSetChanged();
                        updateEmptyState();
                    }
                }
            }
        }
        // The superclass still receives every result after the local handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void updateEmptyState() {
        // Only switches to the empty view, never back. For example, totalCount 1 and one deletion
        // gives 0, which hides the list and shows the end footer.
        if (totalCount <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            showEnd();
        }
    }

    /**
     * 评论被删除后更新评论数
     */
    public void onCommentRemoved() {
        // Unlike the detail-result path, this lowers only the count and does not touch the
        // adapter's rows.
        totalCount--;
        updateEmptyState();
    }
}
