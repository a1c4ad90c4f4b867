/*
 * BookBean extended with cover, like count, source, comment ids and a DetailComment that starts
 * non-null.
 */
package uk;

import comment.DetailComment;

public class DetailBookBean extends BookBean {
    public int likeCount;
    public String coverUrl = "";
    public String fromName;
    public String publishTime = "";
    public String commenter;
    public String resourceId = "";
    public String commentId;
    public DetailComment comment = new DetailComment();  //评论信息
}
