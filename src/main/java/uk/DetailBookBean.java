package uk;

import bookcomment.BookComment;

/**
 * Row data for ReplenishedBookAdapter. likeCount is incremented locally after a successful like.
 */
public class DetailBookBean extends BookBean {
    public int likeCount;
    public String coverUrl = "";
    public String fromName;
    public String publishTime = "";
    public String commenter;
    public String resourceId = "";
    public BookComment comment = new BookComment();  //评论信息
}
