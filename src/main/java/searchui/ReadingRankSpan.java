/*
 * An ImpactSpan tied to a SearchRankLink; tapping it asks the owner's platform to open the owner's
 * current channel name.
 */
package searchui;

public class ReadingRankSpan extends SearchRankLink.ImpactSpan{

	public final SearchRankLink owner;

	public ReadingRankSpan(SearchRankLink owner, int clickable, int unClickable,
			int progressBg) {
		owner.super(clickable, unClickable, progressBg);
		this.owner = owner;
	}

	@Override
	public void onSpanClicked() {
		owner.platform.gotoChannel(owner.channelName);
	}
}
