/*
 * Holds the fields every comment shares, such as author, time, body and a list of text segments,
 * and bases identity on id alone. Two comments with equal ids, or both with null ids, compare
 * equal and hash alike whatever their other fields hold, so list lookups find them as duplicates.
 */
package comment;

import common.CommentUtil;
import reader.TextSegment;

import uk.ReplenishBookBean;

import java.util.ArrayList;

public class BaseComment {
	public String id;
	public String userName;
	public String userId;
	public String extra;
	public String prefix;
	public ArrayList<TextSegment> items = new ArrayList<TextSegment>();
	public String userNick;
	public String time;
	public String content;
	public ArrayList<ReplenishBookBean> additionBooks = new ArrayList<ReplenishBookBean>();

	public String getContent() {
		return content;
	}

	public String getDisplayText() {
		// A null prefix is joined as the text "null", since string concatenation turns null into
		// that word.
		return prefix + CommentUtil.joinText(items);
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (getClass() != object.getClass())
			return false;
		BaseComment other = (BaseComment) object;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null id the result is 31 * 1 + 0 = 31, so it agrees with equals, which treats two
		// null ids as equal.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

}
