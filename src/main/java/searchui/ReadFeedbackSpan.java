/*
 * A CellSpan tied to a SearchFeedback; tapping it shows the owner's feedback dialog, which is
 * built before the span.
 */
package searchui;

public class ReadFeedbackSpan extends SearchFeedback.CellSpan{

	public final SearchFeedback owner;

	public ReadFeedbackSpan(SearchFeedback owner, int clickable, int unClickable,
			int progressBg) {
		owner.super(clickable, unClickable, progressBg);
		this.owner = owner;
	}

	@Override
	public void onSpanClicked() {
		owner.feedbackDialog.show();
	}
}
