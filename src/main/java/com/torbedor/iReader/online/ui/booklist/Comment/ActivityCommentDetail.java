/*
 * Shows one book-list comment as a header, with its replies as a paged list under it, and lets the
 * user reply, like or delete it. onCreate reads the intent extras before calling super.onCreate,
 * and only after that uses titleBar and replenishContainer. requestComments asks for a page of the
 * reply panel, and parseCommentList turns the JSON response into the header (renderComment) and
 * list rows (showItems). ReplyState is the shared record of what the next submission from
 * replenishContainer answers: the comment itself, or one reply at a list position. finish hands
 * the updated reply count, like count and deletion flag back to the caller.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.online.ui.booklist.detail.AbsActivityDetailLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.BookListRequest;
import com.torbedor.iReader.online.ui.booklist.detail.BookListParser;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import comment.CommentDetailAdapter;
import comment.DetailComment;

import uk.BookListBaseAdapter;
import common.CommentUtil;

import vm.HttpChannel;

import BitmapCache.BitmapUtil;

import launcher.BookListLauncher;

public class ActivityCommentDetail extends AbsActivityDetailLoadMore {
    /**
     * Written into bookListId once the comment is deleted, and then passed to replenishContainer
     * along with an empty name.
     */
    public static final String INVALIDATE_FLAG = "invalidate";
    /**
     * Id of the displayed comment. It is used for the reply-panel request, the like request and as
     * the default reply target.
     */
    public String commentId;
    public String bookListName;
    /**
     * Only the value "yes", in any case, makes the replenish area visible in initViews.
     */
    public String canAdd;
    /**
     * onCreate overwrites this default with the extra. A missing extra gives null, and
     * "true".equalsIgnoreCase(null) is false, so the source title stays hidden.
     */
    public String isShowTitle = "false";
    /**
     * Kept as a string and set to "true" only after a successful delete, then returned through
     * finish.
     */
    public String isDelete = "false";
    /**
     * Stays null until parseCommentList parses a comment, so every handler checks it before use.
     */
    public DetailComment currentComment;
    public ReplyState replyState;

    public CircleImageView avatarView;
    public TextView nameView;
    public TextView timeView;
    public TextView contentView;
    public TextView numView;
    public TextView likeNumView;
    public TextView fromBooklistNameView;
    public TextView emptyView;
    public LinearLayout headLayout;
    public LinearLayout headTopLayout;

    public ViewReplenishContainer replenishContainer;

    public class IntentKeys {
        public static final String COMMENT_ID_KEY = "cmnt_id";
        public static final String BOOK_ID_KEY = "book_id";
        public static final String NICK_NAME_KEY = "nick_name";
        public static final String AUTHOR_KEY = "author";
        public static final String NAME_KEY = "book_name";

    }

    /**
     * Inner rather than static, so reset can read the enclosing activity's commentId.
     */
    public class ReplyState {
        public static final int TYPE_COMMENT = 1;
        public static final int TYPE_REPLY = 2;
        /**
         * Id passed to replenishContainer as the parent of the next submitted text.
         */
        public String replyToId;
        /**
         * Adapter position where a submitted reply is inserted. It only matters while replyType is
         * TYPE_REPLY.
         */
        public int replyPosition;
        public int replyType = TYPE_COMMENT;

        /**
         * Returns to the default target: the comment itself, at position 0.
         */
        public void reset() {
            replyPosition = 0;
            replyToId = commentId;
            replyType = TYPE_COMMENT;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 解析ID提交到数据接口里边
        Intent intent = getIntent();
        // These must be set before super.onCreate, because initViews and createAdapter read
        // bookListId, bookListName and canAdd.
        commentId = intent.getStringExtra("commentId");
        bookListName = intent.getStringExtra("bookListName");
        bookListId = intent.getStringExtra("bookListId");
        canAdd = intent.getStringExtra("canAdd");
        isShowTitle = intent.getStringExtra("isShowTitle");

        super.onCreate(savedInstanceState);
        titleBar.setTitleText(APP.getString(R.string.booklist_detail_comment));

        // Created after super.onCreate because replenishContainer only exists once the views are
        // bound.
        replyState = new ReplyState();
        replyState.replyToId = commentId;
        replenishContainer.setParentId(replyState.replyToId);
        replenishContainer.setISumbitListener(new ViewReplenishContainer.ISubmitListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onSubmitSuccess(JSONObject jsonObject, int flag, JSONArray books) {
                // The new item comes from the response's "body" object. An unparseable body or a
                // comment that never loaded drops the update.
                DetailComment reply = BookListParser.parseComment(jsonObject.optJSONObject("body"));
                if (reply == null || currentComment == null) {
                    return;
                }
                reply.targetId = replyState.replyToId;
                // Example: setReplyTarget(reply, 3) makes the new item go to adapter position 3,
                // and the header count stays the same.
                if (replyState.replyType == ReplyState.TYPE_REPLY) {
                    // A reply to a floor goes under that floor.
                    ((CommentDetailAdapter) adapter).addComment(replyState.replyPosition, reply);
                } else {
                    // Before the first page arrives the adapter has no list, since createAdapter
                    // passes null.
                    if (adapter.items == null) {
                        adapter.items = new ArrayList<DetailComment>();
                    }
                    // A direct comment goes to the top. For example, replyCount 4 becomes 5,
                    // totalCount is synced to 5, and numView shows "5". loadedCount goes up by one
                    // to match the extra row.
                    adapter.items.add(0, reply);
                    loadedCount++;
                    currentComment.replyCount++;
                    totalCount = currentComment.replyCount;
                    numView.setText(currentComment.replyCount + "");
                }
                adapter.notifyDataSetChanged();
                // Puts the target back to the comment and clears the text box after every accepted
                // submission.
                resetInput();
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.booklist_comment_detail);
        // The decor child's background is set inside a catch-all, so any failure there still lets
        // initViews run.
        try {
            ((ViewGroup) getWindow().getDecorView()).getChildAt(0)
                    .setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable e) {
        }
        initViews();
    }

    @Override
    public BookListBaseAdapter createAdapter() {
        // Starts with no items. The list is filled later by showItems, once parseCommentList has a
        // page.
        adapter = new CommentDetailAdapter(ActivityCommentDetail.this, null, "", bookListId);
        return adapter;
    }

    @Override
    public void requestComments(int curIndex, OnHttpEventListener httpListener) {
        BookListRequest httpItem = new BookListRequest();
        // curIndex is passed straight through, so the base class decides which page is fetched.
        httpItem.loadReplyPanel(commentId, curIndex, httpListener);
    }

    @Override
    public void parseCommentList(Object o) {
        // The response is expected as a JSON string, and only a "msg" of "OK" (any case) is acted
        // on. The "cmnt" object fills the header, and "reply_list" fills the rows.
        if (o != null) {
            String detailCommentStr = (String) o;
            try {
                JSONObject detail_comment = new JSONObject(detailCommentStr);
                String msg = detail_comment.getString("msg");
                if ("OK".equalsIgnoreCase(msg)) {
                    JSONObject body = detail_comment.optJSONObject("body");
                    JSONObject commentJson = body.optJSONObject("cmnt");
                    currentComment = BookListParser.parseComment(commentJson);
                    if (currentComment == null)
                        return;
                    // The total used for paging comes from the comment's own reply count, not from
                    // the length of the list.
                    totalCount = currentComment.replyCount;
                    renderComment(currentComment);
                    JSONArray replies = body.optJSONArray("reply_list");
                    if (replies != null) {
                        // An empty reply array means there is nothing more to page, so the end
                        // marker is shown on the UI thread.
                        if (replies.length() == 0) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    showEnd();
                                }
                            });

                        } else {
                            // The replies are parsed from the whole body into a host object. That
                            // host is also handed to the adapter as the selected comment.
                            DetailComment replyHost = BookListParser.parseReplyDetail(body);
                            ArrayList<DetailComment> replyList = replyHost.replies;
                            ((CommentDetailAdapter) adapter).setSelectedComment(replyHost);
                            if (replyList != null) {
                                showItems(replyList);
                                onItemsLoaded(replyList.size());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or cast failure, including a missing body, is reported to the base
                // listener as a protocol 0 event with no message.
                httpListener.onHttpEvent(null, 0, null);
            }
        }
    }

    /**
     * Posts all view updates to the UI thread, so it can be called from the response handler.
     */
    public final void renderComment(final DetailComment comment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (comment != null) {
                    // The "from" line, which links back to the book list detail, only appears when
                    // isShowTitle is "true".
                    if ("true".equalsIgnoreCase(isShowTitle)) {
                        fromBooklistNameView.setVisibility(View.VISIBLE);
                        fromBooklistNameView.setText(APP.getString(R.string.booklist_detail_from) + ":" + bookListName);
                        fromBooklistNameView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                BookListLauncher.openDetail(ActivityCommentDetail.this, bookListId);

                            }
                        });

                    }

                    nameView.setText(comment.userNick);
                    timeView.setText(CommentUtil.formatTime(comment.time));
                    contentView.setText(comment.getContent());
                    numView.setText(comment.replyCount + "");
                    likeNumView.setText(comment.agreeCount + "");

                    // The avatar is cached under the image directory, with the avatar string
                    // appended as the file name.
                    final String avatarSavePath = PATH.getImageSaveDir() + comment.avatar;

                    VolleyLoader.getInstance().get(comment.avatar, avatarSavePath, new ImageListener() {
                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {

                            // A recycled or null bitmap is ignored. A bitmap whose cache path is
                            // not this avatar's path is also ignored, so a late response for
                            // another image cannot overwrite the view.
                            if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
                                // 只显示属于当前头像路径的图片
                                if (response.cachePath.equals(avatarSavePath)) {
                                    avatarView.setImageBitmap(response.bitmap);

                                }

                            }

                        }
                    });

                }
            }
        });
    }

    @Override
    public void finish() {
        // A result is set only if a comment was loaded. The "doLike" extra carries the agree
        // count, not a flag.
        if (currentComment != null) {
            Intent intent = new Intent();
            intent.putExtra("commentCount", currentComment.replyCount);
            intent.putExtra("doLike", currentComment.agreeCount);
            intent.putExtra("commentId", currentComment.id);
            intent.putExtra("isDelete", isDelete);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    public final void resetInput() {
        // The text and hint are cleared along with the target, so the input box no longer shows
        // "reply to" a previous user.
        replyState.reset();
        replenishContainer.setParentId(replyState.replyToId);
        replenishContainer.setEtvText("");
        replenishContainer.setEditHit(APP.getString(R.string.booklist_detail_input_comment));
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();

        // These listeners are attached only after the base class finishes a load, so taps before
        // that do nothing.
        numView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToComment();

            }
        });
        headTopLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetToComment();

            }
        });
        likeNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookListRequest httpItem = new BookListRequest();
                // Only protocol 5 with a message is parsed. "OK" raises the count by one on the
                // view's thread. A "code" of "31201" shows the already-liked toast. Other replies
                // are ignored, and a parse failure, including a missing "code", shows the failure
                // toast.
                httpItem.likeComment(bookListId, commentId, new OnHttpEventListener() {

                    @Override
                    public void onHttpEvent(HttpChannel httpChannel, int protocol, Object msg) {
                        if (protocol == 5) {
                            if (msg != null) {
                                String doLikeStr = (String) msg;
                                try {
                                    JSONObject detail_comment = new JSONObject(doLikeStr);
                                    String doLikeString = detail_comment.getString("msg");
                                    if ("OK".equalsIgnoreCase(doLikeString)) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_do_like_sucess));
                                        likeNumView.post(new Runnable() {
                                            public void run() {
                                                if (currentComment != null) {
                                                    currentComment.agreeCount = currentComment.agreeCount + 1;
                                                    likeNumView.setText(currentComment.agreeCount + "");

                                                }
                                            }
                                        });
                                    } else if (detail_comment.getString("code").equalsIgnoreCase("31201")) {
                                        APP.showToast(APP.getString(R.string.booklist_detail_has_do_like));
                                    }

                                } catch (Exception e) {
                                    APP.showToast(APP.getString(R.string.booklist_detail_do_like_fail));

                                }
                            }
                        }

                    }
                });

            }
        });
        // The long press is always consumed. The delete menu opens only when the comment's author
        // matches the signed-in account.
        headTopLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (currentComment == null)
                    return true;
                if (CommentUtil.isSameUser(currentComment.userName,
                        Account.getInstance().getUserName())) {
                    showCommentMenu(currentComment);
                }
                return true;
            }
        });
    }

    public void showCommentMenu(final DetailComment comment) {
        final ZYContextMenu menu = new ZYContextMenu(ActivityCommentDetail.this);
        // Of the menu items, only the one whose aliquot id is 1 acts, and it deletes; any other
        // choice just closes the menu.
        menu.build(IMenu.initAliquotMenuBookListComment(), 19,
                new ListenerSlideText() {
                    public void onSlideClick(View v) {
                        Aliquot aliquot = (Aliquot) v.getTag();
                        menu.dismiss();
                        if (aliquot.mAliquotId == 1) {
                            deleteComment(comment);

                        }

                    }
                });

        menu.show();
    }

    public void deleteComment(final DetailComment comment) {
        BookListRequest httpItem = new BookListRequest();
        // Protocol 0 is treated as a failed request. Protocol 5 carries the server's JSON, and a
        // "code" of 0 means it was deleted. Any other code shows the server's "msg" text.
        httpItem.deleteComment(bookListId,
                comment.id, new OnHttpEventListener() {
                    @Override
                    public void onHttpEvent(HttpChannel httpChannel, int protocol,
                                            Object msg) {
                        if (protocol == 0) {
                            APP.showToast(APP
                                    .getString(R.string.booklist_detail_delete_fail));

                        } else if (protocol == 5) {
                            if (msg != null) {
                                try {
                                    JSONObject detail_comment = new JSONObject((String) msg);
                                    int code = detail_comment.getInt("code");
                                    if (code == 0) {
                                        APP.showToast(APP
                                                .getString(R.string.booklist_detail_delete_sucess));

                                        // Set before the UI reset is posted, so finish reports the
                                        // deletion even if the user leaves at once.
                                        isDelete = "true";
                                        APP.getCurrHandler().post(new Runnable() {
                                            public void run() {
                                                // The head views, list and adapter are dropped and
                                                // the empty view is shown. replenishContainer then
                                                // receives the invalidated id and an empty name.
                                                bookListId = INVALIDATE_FLAG;
                                                bookListName = "";
                                                headLayout.removeAllViews();
                                                listView.setAdapter(null);
                                                listView.setVisibility(View.GONE);
                                                emptyView.setText(APP.getString(R.string.booklist_detail_has_no_comment));
                                                emptyView2.setVisibility(View.VISIBLE);
                                                replenishContainer.setBookListInfo(bookListId, bookListName);


                                            }
                                        });



                                    } else {
                                        // A non-zero code shows the server's own message. If "msg"
                                        // is absent, getString throws and the failure toast is
                                        // shown instead.
                                        APP.showToast(detail_comment.getString("msg"));

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    APP
                                            .showToast(APP
                                                    .getString(R.string.booklist_detail_delete_fail));
                                }

                            } else {
                                APP.showToast(APP
                                        .getString(R.string.booklist_detail_delete_fail));

                            }
                        }
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 is checked, whatever the requestCode, before the base class handles
        // the result.
        if (resultCode == 1) {
            // 有添加书动作
            replenishContainer.addBookFromIntent(data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.comment_avatar_iv);
        avatarView.setImageResource(R.drawable.profile_default_avatar);
        nameView = (TextView) findViewById(R.id.comment_name_tv);
        timeView = (TextView) findViewById(R.id.comment_time_tv);
        contentView = (TextView) findViewById(R.id.comment_content_tv);
        numView = (TextView) findViewById(R.id.comment_num_tv);
        likeNumView = (TextView) findViewById(R.id.comment_like_num_tv);
        fromBooklistNameView = (TextView) findViewById(R.id.from_booklist_name_tv);
        // emptyView2 is the "no net" container, and it is what deleteComment makes visible.
        // emptyView is the text inside the default view.
        emptyView2 = findViewById(R.id.booklist_channel_no_net);
        emptyView = (TextView) findViewById(R.id.default_tv);
        headLayout = (LinearLayout) findViewById(R.id.comment_detail_head_ll);
        headTopLayout = (LinearLayout) findViewById(R.id.comment_detail_head_top_ll);
        replenishContainer = (ViewReplenishContainer) findViewById(R.id.replenish_container_ll);
        // Receives the ids read in onCreate, which is why onCreate reads the extras before
        // super.onCreate.
        replenishContainer.setBookListInfo(bookListId, bookListName);
        if ("yes".equalsIgnoreCase(canAdd)) {
            replenishContainer.setReplenishVisibility(View.VISIBLE);

        } else {
            replenishContainer.setReplenishVisibility(View.GONE);

        }
        headLayout.setBackgroundColor((APP.getResources().getColor(R.color.book_list__general__fcfcfc)));
    }

    /**
     * Unlike resetInput, this keeps the typed text and hint. It only moves the target back to the
     * comment and opens the keyboard.
     */
    public final void resetToComment() {
        // 重置为评论，设置目标为宿主id，类型为评论
        replenishContainer.showKeyboard();
        replyState.replyToId = commentId;
        replenishContainer.setParentId(replyState.replyToId);
        replyState.replyType = ReplyState.TYPE_COMMENT;
    }

    /**
     * 回复指定评论
     */

    public void setReplyTarget(DetailComment comment, int position) {
        // The position is kept so onSubmitSuccess can insert the new reply under this row. The
        // hint reads the reply prefix, a space and the nickname.
        replyState.replyToId = comment.id;
        replyState.replyType = ReplyState.TYPE_REPLY;
        replyState.replyPosition = position;
        replenishContainer.setParentId(replyState.replyToId);
        replenishContainer.setEditHit(APP.getString(R.string.booklist_detail_comment_reply) + " "
                + comment.userNick);
        replenishContainer.showKeyboard();

    }

    /**
     * Posted to the UI thread. The count is clamped at zero, so 3 becomes 2 and 0 stays 0, but
     * totalCount is left unchanged.
     */
    public void decrementCommentCount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentComment != null) {
                    currentComment.replyCount = currentComment.replyCount - 1 < 0 ? 0
                            : currentComment.replyCount - 1;
                    numView.setText(currentComment.replyCount + "");
                }
            }
        });
    }
}
