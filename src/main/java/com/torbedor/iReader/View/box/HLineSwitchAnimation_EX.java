/*
 * A tab switcher built as layers: a highlight drawable sits behind a row of equal-width tab
 * labels, and it slides under the tab that was clicked. When the slide ends, every label is
 * recolored: the selected label gets selectedColor, and the others get their own color or the
 * default colors. The listener fires at that point too, but only if a click started the move. The
 * selected background must be set through initTabs's argument, because the indicator's background
 * is applied only there.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HLineSwitchAnimation_EX extends FrameLayout {

	public LineSwitchHLinearLayout.OnTabSwitchListener switchListener;

	/**
	 * Added before the tab row, so the FrameLayout draws it underneath the labels.
	 */
	public ImageView indicatorView;
	public int selectedIndex;
	public int selectedBackgroundRes;
	public int selectedColor;

	/**
	 * The id given to the tab row, so the animation callback can find the row again with
	 * findViewById.
	 */
	public int containerId;
	/**
	 * Set by a click and cleared when the animation ends. It lets the end callback tell a user tap
	 * apart from a direct moveIndicator call.
	 */
	public boolean animating = false;

	/**
	 * Taken from the first label before any item color is applied. A label with no color of its
	 * own goes back to these colors when it is deselected.
	 */
	private ColorStateList defaultTextColors;

	public HLineSwitchAnimation_EX(Context context) {
		super(context);
	}

	public HLineSwitchAnimation_EX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public OnClickListener tabClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The flag is set after the animation starts. The end callback runs later, so it still
			// sees the flag as true.
			onTabClicked((Integer) v.getTag());
			animating = true;
		}

	};

	public void onTabClicked(int index) {
		moveIndicator(index);
	}

	public void initTabs(ArrayList<Aliquot> aliquots, int selectedResId) {

		selectedBackgroundRes = selectedResId;
		LayoutInflater layout = LayoutInflater.from(getContext());
		LinearLayout tabContainerex = new LinearLayout(getContext());
		containerId = R.id.hline_switch_view;
		tabContainerex.setId(R.id.hline_switch_view);
		LinearLayout.LayoutParams llayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		llayoutParams.weight = 1;
		llayoutParams.gravity = Gravity.CENTER;
		tabContainerex.setOrientation(LinearLayout.HORIZONTAL);

		int size = aliquots == null ? 0 : aliquots.size();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		indicatorView = new ImageView(getContext());

		// The highlight is one tab wide, using the display width divided by the tab count, and it
		// is centered vertically in this frame.
		FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(
				dm.widthPixels / size, LayoutParams.WRAP_CONTENT);
		imgParams.gravity = Gravity.CENTER_VERTICAL;
		indicatorView.setLayoutParams(imgParams);
		indicatorView.setBackgroundResource(selectedBackgroundRes);
		addView(indicatorView, imgParams);
		for (int i = 0; i < size; i++) {
			Aliquot aliquot = aliquots.get(i);
			LayoutInflater dlayout = layout;
			FrameLayout linearLayout = (FrameLayout) dlayout.inflate(
					R.layout.switch_animation, null);
			TextView tv = (TextView) linearLayout
					.findViewById(R.id.scroll_h_item);
			if (!TextUtils.isEmpty(aliquot.mContent)) {
				tv.setText(aliquot.mContent);
			}

			if (aliquot.mBackgroundId != 0) {
				tv.setBackgroundResource(aliquot.mBackgroundId);
			}

			if (defaultTextColors == null) {
				defaultTextColors = tv.getTextColors();
			}

			if (aliquot.mAliquotColor != 0) {
				tv.setTextColor(aliquot.mAliquotColor);
			}

			linearLayout.setTag(i);
			// The item is kept on the label so the recolor step can get its own color back later.
			tv.setTag(aliquot);
			linearLayout.setOnClickListener(tabClickListener);
			tabContainerex.addView(linearLayout, llayoutParams);
		}

		addView(tabContainerex, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setListenerSwitchTab(
			LineSwitchHLinearLayout.OnTabSwitchListener switchListener) {
		this.switchListener = switchListener;
	}

	/**
	 * Takes a color resource id, not a color value. The end callback resolves it through getColor,
	 * and 0 leaves the selected label's color unchanged.
	 */
	public void setSelectedColorResId(int color) {
		this.selectedColor = color;
	}

	/**
	 * Only stores the value. The existing indicator keeps the background it was given in initTabs.
	 */
	public void setSelectedResId(int vid) {
		selectedBackgroundRes = vid;
	}

	/**
	 * The bar has no margin, so the offsets are absolute from the left edge. With width 360, a
	 * move from tab 0 to tab 2 animates from 0 to 720.
	 */
	public void moveIndicator(int index) {
		int width = indicatorView.getMeasuredWidth();

		TranslateAnimation animation = new TranslateAnimation(width
				* selectedIndex, width * index, 0, 0);
		selectedIndex = index;
		animation.setFillAfter(true);
		animation.setDuration(300);
		indicatorView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {

				if (!(switchListener == null) && animating) {
					switchListener.onTabSwitch(selectedIndex);
				}

				// The first child of each inflated tab frame is cast to the label TextView.
				LinearLayout tabTitleContainer = (LinearLayout) findViewById(containerId);
				int size = tabTitleContainer.getChildCount();

				for (int i = 0; i < size; i++) {
					FrameLayout linearLayout = (FrameLayout) tabTitleContainer
							.getChildAt(i);
					TextView tv = (TextView) linearLayout.getChildAt(0);
					if (selectedIndex != i) {
						Aliquot aliquot = (Aliquot) tv.getTag();
						if (aliquot.mAliquotColor != 0) {
							tv.setTextColor(aliquot.mAliquotColor);
						} else if (defaultTextColors != null) {
							tv.setTextColor(defaultTextColors);
						}
					} else {
						if (selectedColor != 0) {
							tv.setTextColor(getContext().getResources()
									.getColor(selectedColor));
						}
					}
				}

				animating = false;

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

}
