/*
 * Receives the list of store comment types and a reply chosen at a given position.
 */
package yj;

import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.StoreCommentTypeBean;

import java.util.List;

public interface CommentTypeListener {
    void showCommentTypes(List<StoreCommentTypeBean> commentTypes);

    void onReplySelected(CommentReplyBean reply, int position);
}
