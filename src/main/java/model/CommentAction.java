package model;

/**
 * A like given to or taken from a comment, with the comment's like count after it.
 */
public class CommentAction {
    public String commentId;
    public boolean liked;
    public int agreeCount;
}
