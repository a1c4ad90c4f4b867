/*
 * Adds reply data to a comment: total reply count, target id, loaded replies, and parentInfo,
 * which is searched to name a reply's target.
 */
package comment;

import java.util.ArrayList;

public class DetailComment extends BaseComment {

	public int replyCount;
	public String targetId;
	public int status;
	public String avatar;
	public int agreeCount;
	public ArrayList<DetailComment> replies = new ArrayList<DetailComment>();
	public ArrayList<DetailComment> parentInfo = new ArrayList<DetailComment>();
}
