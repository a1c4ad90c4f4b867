package comment;

/**
 * Adds reply count, target id and status; equality still comes from id alone.
 */
public class DetailComment extends BaseComment {

	public int replyCount;
	public String targetId;
	public int status;
}
