/*
 * Builds a transparent popup with three image buttons, tagged search, pre and next, which all
 * share one click listener. setSearchRectListener must be called before build, because build
 * attaches whatever listener is stored at that moment.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.read.R;

public class WindowReadQuick extends WindowBase {

	public ImageView quickButton;
	public ImageView prevButton;
	public ImageView nextButton;
	public View.OnClickListener clickListener;

	public WindowReadQuick(Context context) {
		super(context);
	}

	public WindowReadQuick(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindowReadQuick(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void build(int id) {
		setButtomBackground(R.drawable.transparent);
		super.build(id);
		enableAnimation();
		ViewGroup vGroup = (ViewGroup) mInflater.inflate(
				R.layout.pop_read_search_quick, null);

		quickButton = (ImageView) vGroup.findViewById(R.id.search_quick);
		prevButton = (ImageView) vGroup.findViewById(R.id.search_prev);
		nextButton = (ImageView) vGroup.findViewById(R.id.search_next);

		quickButton.setTag("search");
		prevButton.setTag("pre");
		nextButton.setTag("next");

		quickButton.setOnClickListener(clickListener);
		prevButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);

		addButtom(vGroup);

	}

	/**
	 * A touch inside the window counts only when x lies strictly between the search button's left
	 * and right edges, so the rest of the strip is not treated as part of the window.
	 */
	@Override
	public boolean contains(float x, float y) {
		boolean isInWindow = super.contains(x, y);
		if (isInWindow) {
			return x > quickButton.getLeft() && x < quickButton.getRight();
		}
		return isInWindow;
	}

	public void setSearchRectListener(View.OnClickListener listener) {
		clickListener = listener;
	}

}
