package comment;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import java.util.List;

/**
 * The book detail page's comment section, as the comment loading and posting code updates it.
 */
public interface CommentView {
    void onCommentsLoaded(int page);

    void onMoreLoaded(String commentId, int deletePosition);

    void onLoadStarted();

    void onReplySent(String commentId, int deletePosition);

    void showComment(CommentBean comment);

    void showCommentCount(int parentPosition);

    void showCommentsBatch(boolean isCanLoad, boolean isMoreComments, List<CommentTypeBean> comments);

    void showMoreReplies(int parentPosition, CommentMoreReplyBean pageBean, List<CommentTypeBean> comments);

    void showReplyItem(CommentReplyBean reply, int parentPosition);
}
