/*
 * Receives comment screen events: comment counts, a single comment, batches of typed comment items
 * with refresh and hasMore flags, expanded replies at a list position, a reply item at a position,
 * and the results of sending a reply or loading more, each given as a message and a position.
 */
package yj;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

public interface CommentListener {
    void showCommentCount(int count);

    void onCommentsLoaded(int count);

    void onReplySent(String message, int position);

    void showComment(CommentBean comment);

    void onLoadStarted();

    void showCommentsBatch(boolean refresh, boolean hasMore, List<CommentTypeBean> comments);

    void showMoreReplies(int position, CommentMoreReplyBean moreReply, List<CommentTypeBean> comments);

    void onMoreLoaded(String message, int position);

    void showReplyItem(CommentReplyBean reply, int position);
}
