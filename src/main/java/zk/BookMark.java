/*
 * Holds one bookmark: the book it belongs to, a position string, a progress fraction, summary
 * text, a time and a style; the setters only assign fields.
 */
package zk;

public class BookMark {
	public long id;

	public float percent;

	public String position;

	public String summary;

	public long bookId;

	public long time;

	public int style;

	public void setBookId(long mBookID) {
		bookId = mBookID;
	}

	public void setPercent(float mPercent) {
		percent = mPercent;
	}

	public void setStyle(int mStyle) {
		style = mStyle;
	}

	public void setSummary(String mSummary) {
		summary = mSummary;
	}

	public void setId(long mID) {
		id = mID;
	}

	public void setTime(long mDate) {
		time = mDate;
	}

	public void setPosition(String mPositon) {
		position = mPositon;
	}
}
