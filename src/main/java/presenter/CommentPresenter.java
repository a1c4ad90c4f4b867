package presenter;

import android.text.TextUtils;

import bk.BasePresenter;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTopicBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.window.BookDetailCommentOnWindow;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import vm.HttpChannel;
import yj.CommentListener;
import pm.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter {
    public CommentListener view;
    public String topicId;
    public String channel;

    public String userNameFilter;

    public boolean loading = false;

    public boolean hasMore = true;

    public int page = 1;

    public int pageSize = 10;

    public int replyPageSize = 5;

    public int sortOrder = 1;

    public int viewTag = 0;

    public ArrayList<CommentTypeBean> cachedComments;

    public String commentId;

    public boolean fromAllComments = true;

    public static final int MODE_DEFAULT_ORDER = 0;

    public static final int MODE_NEWEST_ORDER = 1;

    public static final int MODE_HOT_ORDER = 2;

    public static final int MODE_USER_ORDER = 3;

    public static final int MODE_PUBLISH = 1;

    public static final int MODE_REPLY_FAILED = 5;

    public static final int MODE_DELETE_FAILED = 5;

    public CommentPresenter(CommentListener bookStoreFragmentBase, String topicId1) {
        // The view must also be a BookStoreFragmentBase, or this cast throws.
        super((BookStoreFragmentBase) bookStoreFragmentBase);
        this.view = bookStoreFragmentBase;
        this.topicId = topicId1;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final boolean beginRequest() {
        // loading is set before the network check, so callers must stop when this returns false.
        // The false path resets the flag itself. -1 from getNetType is treated as no network.
        loading = true;
        int type = DeviceInfor.getNetType(APP.getAppContext());
        // -1: no network available
        if (type == -1) {
            view.onCommentsLoaded(page);
            loading = false;
            return false;
        }
        view.onLoadStarted();
        return true;
    }

    public void confirmDeleteComment(final String commentId, final int position) {
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                APP.getString(R.string.local_item_delete), APP.getString(R.string.comment_confirm_delete_tip), R.array.alert_btn_d,
                new Listener_CompoundChange() {
                    @Override
                    public void onCompoundChangeListener(View host, CharSequence msg, int code, Object object) {
                        // The comment is deleted only when the dialog hands back Boolean true. Any
                        // other result, including null, does nothing.
                        if (object instanceof Boolean && (boolean) (Boolean) object)
                            deleteComment(commentId, position);
                    }
                });
    }

    public void setSortOrder(int order) {
        this.sortOrder = order;
    }

    public final ArrayList<CommentTypeBean> parseCommentList(JSONObject body) throws Exception {
        ArrayList<CommentTypeBean> comments = new ArrayList<>();
        // optJSONArray returns null when "data" is absent, so dataArray.length() throws here. Both
        // callers catch the exception.
        JSONArray dataArray = body.optJSONArray("data");
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject commentObj = dataArray.optJSONObject(i);
            CommentBean comment = new CommentBean();
            comment.mContent = commentObj.optString("content");
            comment.mId = commentObj.optString("id");
            comment.mAgree = commentObj.optInt("agree");
            comment.mReplyAll = commentObj.optInt("reply_all");
            comment.mVote = commentObj.optInt("vote");
            comment.mReply = commentObj.optInt("reply");
            comment.mCreateTime = commentObj.optString("create_time");
            comment.mStatus = commentObj.optString("status");
            JSONObject userObj = commentObj.optJSONObject("user");
            if (userObj != null) {
                comment.mUserNick = userObj.optString("nick");
                comment.mUserAvatar = userObj.optString("avatar");
                comment.mUserName = userObj.optString("name");
                comment.mIsVip = userObj.optBoolean("is_vip", false);
            }
            // The list is flat: each comment is followed by its inline replies and then by its
            // optional "more" row, so the order of these adds is the display order.
            comments.add(CommentTypeBean.create(comment));

            JSONArray topicReplies = commentObj.optJSONArray("reply_list");
            if (topicReplies != null) {
                int index = 0;
                // show at most replyPageSize replies inline
                int replyCount = topicReplies.length() > replyPageSize ? replyPageSize : topicReplies.length();
                while (index < replyCount) {
                    CommentReplyBean commentReply = CommentReplyBean.parse(topicReplies.getJSONObject(index));
                    commentReply.parentCommentId = comment.mId;
                    comments.add(CommentTypeBean.create(commentReply));
                    index++;
                }
                if (replyCount > 0 && replyCount < comment.mReplyAll) {
                    CommentMoreReplyBean more = new CommentMoreReplyBean();
                    more.page = 2;
                    more.pageSize = replyCount;
                    more.parentId = comment.mId;
                    comments.add(CommentTypeBean.create(more));
                }
            }
        }
        return comments;
    }

    public void resetPaging() {
        // This does not clear cachedComments, so pending hot comments are still prepended to the
        // next first page.
        page = 1;
        hasMore = true;
    }

    public final void deleteComment(final String commentId, final int position) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("comment_id", commentId);
        paramsMap.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel))
            paramsMap.put("channel", channel);
        APP.showProgressDialog(APP.getString(R.string.comment_deleting_progress));
        RequestUtil.onPostData("https://api.ireaderm.net/store/comment/delete", paramsMap, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object data) {
                // 0: request failed, 5: response data received
                switch (event) {
                    case 0:
                        if (!isViewAttached()) {
                            return;
                        }
                        // Per the comment above, event 0 is a failed request and 5 is response
                        // data. Both are ignored once the view is detached.
                        view.onReplySent(commentId, position);
                        break;
                    case 5:
                        if (!isViewAttached()) {
                            return;
                        }
                        String jsonString = (String) data;
                        boolean success = false;
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.optInt("code") == 0) {
                                success = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // success is true only for a parsable response with code 0. Anything else
                        // takes the same path as a failed request.
                        if (success)
                            view.onMoreLoaded(commentId, position);
                        else {
                            view.onReplySent(commentId, position);
                        }
                        break;
                }
            }
        });
        // The channel event and the book-detail event are mutually exclusive. The return keeps the
        // second event from also firing. Both are logged when the request is queued, not when it
        // succeeds.
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_delete_" + topicId, null);
            return;
        }
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_del_comment", "bookdetail_del_comment_" + topicId, null);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTopicIdForDisplay() {
        // An empty or null topic id is shown as the literal text "null".
        return TextUtils.isEmpty(topicId) ? "null" : topicId;
    }

    public void setUserNameFilter(String userNameFilter) {
        this.userNameFilter = userNameFilter;
    }

    public final void handleReplySent(String commentId, CommentReplyBean commentReply, Object data, final int position) {
        APP.hideProgressDialog();
        final CommentReplyBean commentReplyBean;
        try {
            String jsonString = (String) data;
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.optInt("code") == 0) {
                JSONObject body = jsonObject.optJSONObject("body");
                CommentReplyBean commentReply2 = new CommentReplyBean();
                commentReply2.id = body.optString("id");
                commentReply2.createTime = body.optString("create_time");
                commentReply2.userName = body.optString("user_name");
                commentReply2.nickName = body.optString("user_nick");
                commentReply2.content = body.optString("content");
                commentReply2.parentId = commentId;
                if (commentReply != null) {
                    // When replying to a reply, the new item hangs under that reply's parent. A
                    // direct reply hangs under the comment itself. This keeps all replies grouped
                    // under one root for display.
                    commentReply2.parentCommentId = commentReply.parentId;
                    commentReply2.repliedNickName = commentReply.nickName;
                    commentReply2.repliedUserName = commentReply.userName;
                } else {
                    commentReply2.parentCommentId = commentId;
                }
                APP.showToast(APP.getString(R.string.book_comment_send_succ));
                commentReplyBean = commentReply2;
                // The view update is posted to the main handler and skipped if the fragment's view
                // is gone by then. The reply window is closed first, under the same id it was
                // shown with in showReplyWindow.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getFragment() == null || getFragment().isViewDestroyed())
                            return;
                        if (getFragment().windowControl == null) {
                            getFragment().windowControl = new WindowControl(getActivity());
                        }
                        if (getFragment().windowControl.isShowing(900000014)) {
                            getFragment().windowControl.dissmiss(900000014);
                        }
                        view.showReplyItem(commentReplyBean, position);
                    }
                });
                return;
            }
        } catch (Exception e) {
        }
        // Any non-zero code or parse error lands here, after the progress dialog has already been
        // hidden.
        APP.showToast(APP.getString(R.string.book_comment_send_error));
    }

    public final void publishComment(String content, final int vote) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("topic_id", topicId);
        paramsMap.put("content", content);
        paramsMap.put("vote", String.valueOf(vote));
        if (!TextUtils.isEmpty(channel)) {
            paramsMap.put("channel", channel);
        }
        APP.showProgressDialog(APP.getString(R.string.book_comment_sending));
        RequestUtil.onPostData("https://api.ireaderm.net/store/comment/add", paramsMap, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object data) {
                switch (event) {
                    case 0:
                        if (!isViewAttached()) {
                            return;
                        }
                        APP.hideProgressDialog();
                        APP.showToast(APP.getString(R.string.book_comment_send_error));
                        break;
                    case 5:
                        if (!isViewAttached()) {
                            return;
                        }
                        handleCommentPublished(data, vote);
                        break;
                }
            }
        });
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_publishmaincomm_" + topicId, null);
        }
    }

    public void loadHotComments(final boolean nextLoadAll) {
        if (!beginRequest()) {
            return;
        }
        // Hot comments always come from page 1 with size 5, whatever page and pageSize are set to.
        String url = "https://api.ireaderm.net/store/comment/list?need_reply=1&type=hot&topic_id=" + topicId + "&page=1&size=5";
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isFromDiskCache, int event, Object data) {
                switch (event) {
                    case 0:
                        if (!isViewAttached()) {
                            return;
                        }
                        // Even when the hot request fails, the main list is still loaded when
                        // nextLoadAll is set. loadCommentList runs beginRequest again, which calls
                        // onLoadStarted a second time.
                        if (nextLoadAll)
                            loadCommentList();
                        else
                            view.showCommentsBatch(false, false, null);
                        break;
                    case 5:
                        if (!isViewAttached()) {
                            return;
                        }
                        String jsonStr = (String) data;
                        parseHotComments(nextLoadAll, jsonStr);
                        if (nextLoadAll)
                            loadCommentList();
                        else
                            view.showCommentsBatch(false, false, cachedComments);
                        break;
                }
            }
        });
    }

    public final void parseHotComments(boolean nextLoadAll, String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONObject body = json.optJSONObject("body");
            if (body == null)
                return;
            cachedComments = parseCommentList(body);
            // The header (3) and footer (4) rows wrap the hot block only when the full list
            // follows and the block is not empty. If there is no body, cachedComments keeps its
            // previous value.
            if (nextLoadAll && cachedComments.size() != 0) {
                cachedComments.add(0, CommentTypeBean.create(3));
                cachedComments.add(CommentTypeBean.create(4));
            }
        } catch (Exception e) {
        }
    }

    public void loadCommentDetail() {
        if (!beginRequest()) {
            return;
        }
        // commentId must be set with setCommentId before this is called. page and pageSize are
        // shared with the list paging, so resetPaging also restarts the detail view.
        String url = "https://api.ireaderm.net/store/comment/detail?comment_id=" + commentId + "&need_reply=1&topic_id=" + topicId + "&page=" + page + "&size=" + pageSize;
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isFromDiskCache, int event, Object data) {
                switch (event) {
                    case 0:
                        if (!isViewAttached()) {
                            return;
                        }
                        loading = false;
                        view.showCommentCount(0);
                        break;
                    case 5:
                        if (!isViewAttached()) {
                            return;
                        }
                        String jsonStr = (String) data;
                        parseCommentPage(commentId, jsonStr);
                        loading = false;
                        break;
                }
            }
        });
    }

    public final void handleCommentPublished(Object data, int vote) {
        APP.hideProgressDialog();
        final CommentBean bean;
        try {
            String jsonString = (String) data;
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.optInt("code") == 0) {
                JSONObject body = jsonObject.optJSONObject("body");
                bean = new CommentBean();
                bean.mId = body.optString("id");
                bean.mCreateTime = body.optString("create_time");
                bean.mUserName = body.optString("user_name");
                bean.mUserNick = body.optString("user_nick");
                bean.mContent = body.optString("content");
                // A freshly published comment starts with zero counts and can be liked. The avatar
                // comes from the local account, because the response body is not read for it.
                bean.mIsCanAgree = true;
                bean.mAgree = 0;
                bean.mReplyAll = 0;
                bean.mReply = 0;
                bean.mVote = vote;
                bean.mUserAvatar = Account.getInstance().getUserAvatar();

                APP.showToast(APP.getString(R.string.book_comment_send_succ));
                // The input window is closed under the id used by showCommentInput before the new
                // comment is shown, and only if the fragment's view still exists.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getFragment() == null || getFragment().isViewDestroyed())
                            return;
                        if (getFragment().windowControl == null) {
                            getFragment().windowControl = new WindowControl(getActivity());
                        }
                        if (getFragment().windowControl.isShowing(900000012)) {
                            getFragment().windowControl.dissmiss(900000012);
                        }
                        view.showComment(bean);
                    }
                });
                BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment_suc", "bookdetail_comment_suc_" + topicId, null);
                return;
            }
        } catch (Exception e) {
        }
        APP.showToast(APP.getString(R.string.book_comment_send_error));
    }

    public void setReplyPageSize(int replyPageSize) {
        this.replyPageSize = replyPageSize;
    }

    public void setViewTag(int tag) {
        this.viewTag = tag;
    }

    public void showCommentInput(final String eventName) {
        // getFragment() is dereferenced without a null check, so this must only be called while
        // the fragment is attached.
        if (getFragment().windowControl == null) {
            getFragment().windowControl = new WindowControl(getActivity());
        }
        BookDetailCommentOnWindow window = new BookDetailCommentOnWindow(getContext());
        if (!TextUtils.isEmpty(channel)) {
            // Comment type 3 is used only when a channel is set. Otherwise the window keeps its
            // own default type.
            window.setCommentType(3);
        }
        // The listener is set before the showing check. If the window is already open, this new
        // instance is dropped and no analytics fire.
        window.setSendCommentListener(new BookDetailCommentOnWindow.CommentSendListener() {
            @Override
            public void onSend(String content, int style) {
                publishComment(content, style);
                if (StringUtil.isNotNullOrNullWord(eventName)) {
                    BEvent.firebaseEvent(eventName, "all_comment_send");
                }
            }

            @Override
            public void dismiss() {
                if (getFragment() == null)
                    return;
                if (getFragment().windowControl != null && getFragment().windowControl.isShowing(900000012)) {
                    getFragment().windowControl.dissmiss(900000012);
                }
            }
        });
        if (getFragment().windowControl.isShowing(900000012)) {
            return;
        }
        getFragment().windowControl.show(900000012, window);
        if (TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_comment_" + topicId, null);
        }
        if (StringUtil.isNotNullOrNullWord(eventName)) {
            BEvent.firebaseEvent(eventName, "all_send_comment");
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Network callbacks check isViewAttached before touching the view, because it is nulled
        // here.
        view = null;
    }

    public void onScrollLoadComments(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads when the last visible item reaches the end. Example: first 15 plus 5 visible is at
        // least 20 total. The hasMore and loading checks allow only one request in flight.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && hasMore && !loading) {
            loadCommentList();
        }
    }

    public void onScrollLoadDetail(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Uses the same rule as onScrollLoadComments, but pages the detail view through
        // loadCommentDetail.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && hasMore && !loading) {
            loadCommentDetail();
        }
    }

    public final void parseCommentPage(String commentId1, String jsonStr) {
        List<CommentTypeBean> itemList = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optInt("code") == 0) {
                JSONObject body = jsonObject.optJSONObject("body");
                if (body != null) {
                    JSONObject comments = body.optJSONObject("comments");
                    if (comments != null) {
                        itemList = new ArrayList<>();
                        // Only the first page carries the root comment, or the topic with the root
                        // comment attached. Later pages add replies only.
                        if (page == 1) {
                            CommentBean commentBean = CommentBean.parse(comments.optJSONObject("info"));
                            CommentTopicBean comment = CommentTopicBean.parse(body.optJSONObject("topic"));
                            if (comment != null) {
                                comment.mCommentBean = commentBean;
                                // topicType is 0 only for the "book" channel. Any other channel,
                                // and a null channel, gives 1.
                                if ("book".equals(channel))
                                    comment.topicType = 0;
                                else
                                    comment.topicType = 1;
                                itemList.add(CommentTypeBean.create(comment));
                            } else {
                                itemList.add(CommentTypeBean.create(commentBean));
                            }
                        }
                        JSONArray replyList = comments.optJSONArray("reply_list");
                        if (replyList != null) {
                            for (int i = 0; i < replyList.length(); i++) {
                                CommentReplyBean bean = CommentReplyBean.parse(replyList.getJSONObject(i));
                                if (bean != null) {
                                    bean.parentCommentId = commentId1;
                                    itemList.add(CommentTypeBean.createTopicReply(bean));
                                }
                            }
                        }
                        JSONObject pageInfo = comments.optJSONObject("page");
                        if (pageInfo != null) {
                            // Here hasMore is computed from the server's current_page, not from
                            // the local page counter used in the list view.
                            hasMore = pageInfo.optInt("current_page") < pageInfo.optInt("page_count");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-zero code, a missing body or a missing "comments" object all end paging. The view
        // is still called, with a null list.
        if (itemList == null) {
            hasMore = false;
        }
        view.showCommentsBatch(hasMore, page != 1, itemList);
        if (itemList != null && itemList.size() > 0) {
            page++;
        }
    }

    public void loadCommentList() {
        if (!beginRequest()) {
            return;
        }
        String url = "https://api.ireaderm.net/store/comment/list?need_reply=1&topic_id=" + topicId + "&page=" + page + "&size=" + pageSize;
        // Only the hot and user orders change the request. The default and newest orders send no
        // order parameter. The user filter is sent only when it is non-empty.
        if (sortOrder == MODE_HOT_ORDER) {
            url += "&order=hot";
        } else if (sortOrder == MODE_USER_ORDER) {
            if (!TextUtils.isEmpty(userNameFilter)) {
                url += "&user_names=" + userNameFilter;
            }
        }
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isFromDiskCache, int event, Object data) {
                switch (event) {
                    case 0:
                        if (!isViewAttached()) {
                            return;
                        }
                        loading = false;
                        view.onCommentsLoaded(page);
                        break;
                    case 5:
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null response returns without clearing loading.
                        if (data == null)
                            return;
                        String jsonString = (String) data;
                        parseCommentListResponse(jsonString);
                        break;
                }
            }
        });
    }

    public final void parseCommentListResponse(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            JSONObject bodyJSONObject = jsonObject.optJSONObject("body");
            if (bodyJSONObject == null) {
                loading = false;
                view.onCommentsLoaded(page);
                return;
            }
            ArrayList<CommentTypeBean> arrayList = parseCommentList(bodyJSONObject);
            JSONObject pageJSONObject = bodyJSONObject.optJSONObject("page");
            if (pageJSONObject != null) {
                // page is still the page just requested, because the increment happens below.
                // Example: page_count 3 and page 3 gives hasMore false. A missing "page" object
                // leaves hasMore as it was.
                if (pageJSONObject.optInt("page_count") > page) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
            // the hot comments loaded before go on top of the first page
            if (page == 1 && cachedComments != null) {
                arrayList.addAll(0, cachedComments);
                cachedComments = null;
            }
            if (arrayList.size() == 0) {
                hasMore = false;
            }
            // The second argument tells the view to append rather than replace for every page
            // after the first.
            view.showCommentsBatch(hasMore, page != 1, arrayList);
            // The page only advances when items arrived, so an empty or failed page is requested
            // again on the next load.
            if (arrayList.size() > 0) {
                page++;
            }
            loading = false;
        } catch (Exception e) {
            loading = false;
            view.onCommentsLoaded(page);
        }
    }

    public void showReplyWindow(String nickName, final String topicId1, final String commentId1, final CommentReplyBean commentReply, final int position) {
        if (getFragment().windowControl == null) {
            getFragment().windowControl = new WindowControl(getActivity());
        }
        final BookDetailCommentOnWindow window = new BookDetailCommentOnWindow(getContext());
        // Type 2 marks the window as a reply, with the replied-to nickname as its title. Its id
        // must match the one dismissed in handleReplySent.
        window.setCommentType(2);
        window.setCommentTitle(nickName);
        window.setSendCommentListener(new BookDetailCommentOnWindow.CommentSendListener() {
            @Override
            public void onSend(String content, int style) {
                sendReplyToComment(content, topicId1, commentId1, commentReply, position);
            }

            @Override
            public void dismiss() {
                if (getFragment() == null)
                    return;
                WindowControl windowControl = getFragment().windowControl;
                if (windowControl != null) {
                    if (windowControl.isShowing(900000014)) {
                        windowControl.dissmiss(900000014);
                    }
                }
            }
        });
        if (getFragment().windowControl.isShowing(900000014)) {
            return;
        }
        getFragment().windowControl.show(900000014, window);
        BEvent.firebaseEvent("comment_click", fromAllComments ? "all_comment_reply" : "detail_comment_reply", commentId1);
    }

    public final void parseMoreReplies(String commentId1, int position, String jsonStr) {
        CommentMoreReplyBean moreBean = null;
        ArrayList<CommentTypeBean> comments = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optInt("code") == 0) {
                JSONObject body = jsonObject.optJSONObject("body");
                JSONArray replies = body.optJSONArray("reply_list");
                comments = new ArrayList<>();
                for (int i = 0; i < replies.length(); i++) {
                    CommentReplyBean bean = CommentReplyBean.parse(replies.getJSONObject(i));
                    bean.parentCommentId = commentId1;
                    comments.add(CommentTypeBean.create(bean));
                }

                JSONObject pageJSONObject = body.optJSONObject("page");
                int currentPage = pageJSONObject.optInt("current_page");
                int pageCount = pageJSONObject.optInt("page_count");
                moreBean = new CommentMoreReplyBean();
                // The next "more" row points at the page after the one just received. If "page" is
                // missing, moreBean stays null while the parsed replies are kept.
                moreBean.page = currentPage + 1;
                moreBean.pageCount = pageCount;
                moreBean.isLoadingMore = false;
            }
        } catch (Exception ex) {

        }
        // On a parse failure, both moreBean and comments may reach the view as null.
        view.showMoreReplies(position, moreBean, comments);
    }

    public void likeComment(String commentId1) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("comment_id", commentId1);
        paramsMap.put("topic_id", topicId);
        if (!TextUtils.isEmpty(channel)) {
            paramsMap.put("channel", channel);
        }
        // A like sends the same id as both the comment and the root comment. The response is
        // ignored, so the view gets no confirmation or rollback.
        paramsMap.put("root_comment_id", commentId1);
        RequestUtil.onPostData("https://api.ireaderm.net/store/comment/like", paramsMap, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object data) {
            }
        });
        BEvent.firebaseEvent("comment_click", fromAllComments ? "all_comment_like" : "detail_comment_like", commentId1);
    }

    public void setChannel(String channel1) {
        channel = channel1;
    }

    /**
     * Loads the comment list again from its first page.
     */
    public void refresh() {
        resetPaging();
        loadCommentList();
    }

    public final void sendReplyToComment(String content, String topicId1, final String commentId1, final CommentReplyBean commentReply, final int position) {
        Map<String, String> paramsMap = new HashMap<>();
        // topic_id always comes from the presenter's field. The topicId1 argument is sent as
        // root_comment_id, and commentId1 is the comment being replied to.
        paramsMap.put("topic_id", topicId);
        paramsMap.put("content", content);
        paramsMap.put("comment_id", commentId1);
        paramsMap.put("root_comment_id", topicId1);
        if (!TextUtils.isEmpty(channel))
            paramsMap.put("channel", channel);
        APP.showProgressDialog(APP.getString(R.string.book_comment_sending));
        RequestUtil.onPostData("https://api.ireaderm.net/store/comment/add", paramsMap, new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel task, int event, Object data) {
                switch (event) {
                    case 0:
                        if (!isViewAttached()) {
                            return;
                        }
                        APP.hideProgressDialog();
                        APP.showToast(APP.getString(R.string.book_comment_send_error));
                        break;
                    case 5:
                        if (!isViewAttached()) {
                            return;
                        }
                        handleReplySent(commentId1, commentReply, data, position);
                        break;
                }
            }
        });
        if (!TextUtils.isEmpty(channel))
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "homecomment_replyadditionalcomm_" + topicId, null);
        else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_comment", "bookdetail_reply_" + topicId, null);
        }
    }

    public void setCommentId(String id) {
        commentId = id;
    }

    public void showCommentWindow() {
        showCommentInput("");
    }

    /**
     * This bypasses beginRequest, so it neither checks the network nor touches loading, page or
     * hasMore. Reply paging is independent of list paging.
     */
    public void loadMoreReplies(final String commentId1, int page1, int size, final int position) {
        String url = "https://api.ireaderm.net/store/comment/info?need_reply=1&comment_id=" + commentId1 + "&page=" + page1 + "&size=" + size;
        if (!TextUtils.isEmpty(channel))
            url += "&channel=" + channel;
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isFromDiskCache, int event, Object data) {
                switch (event) {
                    case 0:
                        if (!isViewAttached()) {
                            return;
                        }
                        // On failure the view gets the row position, so it can restore that row.
                        view.showCommentCount(position);
                        break;
                    case 5:
                        if (!isViewAttached()) {
                            return;
                        }
                        String tokenWallResult = (String) data;
                        parseMoreReplies(commentId1, position, tokenWallResult);
                        break;
                }
            }
        });
        if (!TextUtils.isEmpty(channel)) {
            BEvent.gaEvent("NativeStoreActivity", "homecomment", "channel_more_comment_" + topicId, null);
        } else {
            BEvent.gaEvent("NativeStoreActivity", "bookdetail_more_comment", "bookdetail_more_comment_" + topicId, null);
        }
    }
}
