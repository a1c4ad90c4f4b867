package callback;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;

import java.util.ArrayList;
import java.util.List;

import model.CommentAction;
import model.CommentListItem;
import model.CommentQuery;

/**
 * The comment page, as CommentPresenter loads and changes its comments. Calls come on the main
 * thread.
 */
public interface CommentListCallback {
    /** A page of comments arrived (possibly empty). */
    void onDataLoaded();

    void updateTitleCount(int count);

    /** 1: the first page failed; any other value: a later page failed. */
    void onLoadError(int type);

    void onCommentsLoaded(boolean hasMore, boolean isRefresh, ArrayList<CommentListItem> result);

    void onReplyLoaded(int position, CommentQuery query, List<CommentListItem> result);

    void onCollapseReplies(int position);

    void onCommentAdded(CommentBean comment);

    void onItemUpdated(CommentAction action, int position);

    void onDeleteSuccess(String commentId, int position);

    void onDeleteFailure(String commentId, int position);
}
