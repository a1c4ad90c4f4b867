package logic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.iReader.ChatStory.ui.BookDetailCommentOnWindow;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.ui.window.WindowControl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.CommentListCallback;
import model.CommentAction;
import model.CommentListItem;
import model.CommentQuery;

/**
 * The comments of a topic (a chat story) on the server: pages of comments in the order chosen
 * (/store/comment/list), the replies of a comment (/store/comment/detail), and writing, liking and
 * deleting comments (/store/comment/add, like, delete). Results reach the page on the main thread.
 */
public class CommentPresenter {
    public static final int ORDER_TIME = 1;
    public static final int ORDER_HOT = 2;
    public static final int ORDER_EDITOR = 3;
    /** Window ids of the comment input and of the reply input. */
    public static final int WINDOW_COMMENT = 900000014;
    public static final int WINDOW_REPLY = 900000012;
    public static final int PAGE_SIZE = 10;

    public CommentListCallback callback;
    public String topicId;
    public String channel;
    public String editorUser;
    public int orderType = ORDER_TIME;
    public int page = 1;
    public boolean hasMore = true;
    public boolean loading;
    public boolean released;
    public String draft = "";
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommentPresenter(CommentListCallback callback, String topicId) {
        this.callback = callback;
        this.topicId = topicId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** The user whose comments the editor's order lists. */
    public void setEditorUser(String editorUser) {
        this.editorUser = editorUser;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean isLoading() {
        return loading;
    }

    public void release() {
        released = true;
    }

    /** Back to the first page. */
    public void reset() {
        page = 1;
        hasMore = true;
    }

    public void loadFirstPage() {
        reset();
        loadPage();
    }

    public void reload() {
        loadPage();
    }

    /** Loads the next page once the list is scrolled to its end. */
    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && hasMore && !loading && page > 1) {
            loadPage();
        }
    }

    private void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        final int requested = page;
        String url = URL.URL_COMMENT_LIST + "?topic_id=" + topicId + "&page=" + requested + "&size=" + PAGE_SIZE
                + "&type=" + (orderType == ORDER_HOT ? "hot" : "new");
        if (orderType == ORDER_EDITOR && !TextUtils.isEmpty(editorUser)) {
            url += "&user_name=" + editorUser;
        }
        RequestUtil.getJson(url, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                final ArrayList<CommentListItem> items = new ArrayList<>();
                if (requested == 1) {
                    items.add(CommentListItem.ofType(CommentListItem.TYPE_ALL_HEADER));
                }
                JSONArray data = body.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    CommentBean comment = CommentBean.parse(data.optJSONObject(i));
                    if (comment == null) {
                        continue;
                    }
                    items.add(CommentListItem.fromComment(comment));
                    if (comment.mReplyAll > 0) {
                        CommentQuery query = new CommentQuery();
                        query.commentId = comment.mId;
                        query.total = comment.mReplyAll;
                        items.add(CommentListItem.fromQuery(query));
                    }
                }
                JSONObject pageInfo = body.optJSONObject("page");
                final int total = pageInfo == null ? 0 : pageInfo.optInt("record_count");
                final boolean more = pageInfo != null && requested < pageInfo.optInt("page_count");
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        hasMore = more;
                        page = requested + 1;
                        boolean empty = items.size() <= 1;
                        callback.onDataLoaded();
                        callback.updateTitleCount(total);
                        callback.onCommentsLoaded(more, requested > 1, empty && requested == 1 ? new ArrayList<CommentListItem>() : items);
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        callback.onLoadError(requested == 1 ? 1 : 2);
                    }
                });
            }
        });
    }

    /** Loads a page of the replies of the comment at position (the row before its query row). */
    public void loadReplies(final int position, final CommentQuery query) {
        String url = URL.URL_COMMENT_DETAIL + "?comment_id=" + query.commentId + "&page=" + query.page + "&size=" + query.pageSize;
        RequestUtil.getJson(url, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                final List<CommentListItem> replies = new ArrayList<>();
                JSONArray list = body.optJSONArray("reply_list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    CommentReplyBean reply = CommentReplyBean.parse(list.optJSONObject(i));
                    if (reply != null) {
                        replies.add(CommentListItem.fromReply(reply));
                    }
                }
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        CommentQuery next = new CommentQuery();
                        next.commentId = query.commentId;
                        next.pageSize = query.pageSize;
                        next.total = query.total;
                        next.page = query.page + 1;
                        next.offset = query.offset + replies.size();
                        next.expanded = true;
                        callback.onReplyLoaded(position, next, replies);
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        APP.showToast(com.chaozh.iReader.ChatStory.R.string.chat_story_load_more_error);
                    }
                });
            }
        });
    }

    /** The replies of the one comment the page shows, from page on. */
    public void loadReplies(String commentId, int page, int pageSize, int offset) {
        CommentQuery query = new CommentQuery();
        query.commentId = commentId;
        query.page = page;
        query.pageSize = pageSize;
        query.offset = offset;
        loadReplies(0, query);
    }

    public void collapseReplies(int position) {
        callback.onCollapseReplies(position);
    }

    public WindowControl getWindowControl() {
        Activity activity = APP.getCurrActivity();
        return activity instanceof FragmentActivityBase ? ((FragmentActivityBase) activity).getWindowControl() : null;
    }

    /** Opens the input for a new comment on the topic. */
    public void showCommentInput() {
        showInput(WINDOW_COMMENT, null, -1);
    }

    /** Opens the input for a reply to the comment at position. */
    public void showReplyInput(CommentBean comment, int position) {
        showInput(WINDOW_REPLY, comment, position);
    }

    private void showInput(final int windowId, final CommentBean replyTo, final int position) {
        final WindowControl windowControl = getWindowControl();
        if (windowControl == null || windowControl.isShowing(windowId)) {
            return;
        }
        BookDetailCommentOnWindow window = new BookDetailCommentOnWindow(APP.getCurrActivity());
        if (replyTo != null) {
            window.setCommentType(BookDetailCommentOnWindow.TYPE_REPLY);
            window.setCommentTitle(replyTo.mUserNick);
        } else {
            window.setEditContent(draft);
        }
        window.setSendCommentListener(new BookDetailCommentOnWindow.CommentSendListener() {
            @Override
            public void onCommentSend(String comment, int sub) {
                windowControl.dissmiss(windowId);
                sendComment(comment, replyTo);
            }

            @Override
            public void onDraftSaved(String content) {
                if (replyTo == null) {
                    draft = content;
                }
            }

            @Override
            public void dismiss() {
                windowControl.dissmiss(windowId);
            }
        });
        windowControl.show(windowId, window);
    }

    public void sendComment(final String content, final CommentBean replyTo) {
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", topicId);
        params.put("content", content);
        if (replyTo != null) {
            params.put("comment_id", replyTo.mId);
        }
        RequestUtil.postJson(params, URL.URL_COMMENT_ADD, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                final CommentBean comment = new CommentBean();
                comment.mId = body.optString("id");
                comment.mContent = body.optString("content", content);
                comment.mCreateTime = body.optString("create_time");
                comment.mUserName = body.optString("user_name");
                comment.mUserNick = body.optString("user_nick");
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        APP.showToast(com.chaozh.iReader.ChatStory.R.string.book_comment_send_succ);
                        if (replyTo == null) {
                            draft = "";
                            callback.onCommentAdded(comment);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        APP.showToast(com.chaozh.iReader.ChatStory.R.string.book_comment_send_error);
                    }
                });
            }
        });
    }

    /** Likes the comment at position, or takes the like back. */
    public void like(final CommentBean comment, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", comment.mId);
        RequestUtil.postJson(params, URL.URL_COMMENT_LIKE, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                final CommentAction action = new CommentAction();
                action.commentId = comment.mId;
                action.liked = body.optBoolean("is_like");
                action.agreeCount = body.optInt("agree");
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onItemUpdated(action, position);
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
            }
        });
    }

    public void deleteComment(final String commentId, final int position) {
        APP.showProgressDialog(APP.getString(com.chaozh.iReader.ChatStory.R.string.comment_deleting_progress));
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        RequestUtil.postJson(params, URL.URL_COMMENT_DELETE, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDeleteSuccess(commentId, position);
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDeleteFailure(commentId, position);
                    }
                });
            }
        });
    }

    private void deliver(final Runnable task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    task.run();
                }
            }
        });
    }
}
