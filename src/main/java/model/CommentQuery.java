package model;

/**
 * The replies of a comment as its "more replies" row pages through them: the next page to fetch,
 * its size, how many replies are shown already, and whether they are shown.
 */
public class CommentQuery {
    public String commentId;
    public int page = 1;
    public int pageSize = 10;
    public int offset;
    /** How many replies the comment has. */
    public int total;
    public boolean expanded;
}
