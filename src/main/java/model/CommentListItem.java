package model;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;

/**
 * One row of a comment list: a comment, a reply, the "more replies" row of a comment, the header
 * over all comments, or the footer of the list.
 */
public class CommentListItem {
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_QUERY = 2;
    public static final int TYPE_ALL_HEADER = 4;
    public static final int TYPE_FOOTER = 5;

    public int type;
    public CommentBean comment;
    public CommentReplyBean reply;
    public CommentQuery query;

    public static CommentListItem fromComment(CommentBean comment) {
        CommentListItem item = new CommentListItem();
        item.type = TYPE_COMMENT;
        item.comment = comment;
        return item;
    }

    public static CommentListItem fromReply(CommentReplyBean reply) {
        CommentListItem item = new CommentListItem();
        item.type = TYPE_REPLY;
        item.reply = reply;
        return item;
    }

    public static CommentListItem fromQuery(CommentQuery query) {
        CommentListItem item = new CommentListItem();
        item.type = TYPE_QUERY;
        item.query = query;
        return item;
    }

    public static CommentListItem ofType(int type) {
        CommentListItem item = new CommentListItem();
        item.type = type;
        return item;
    }
}
