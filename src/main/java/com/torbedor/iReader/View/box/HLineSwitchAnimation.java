/*
 * A tab strip: one row of equal-width tabs inflated from the given items, plus a thin colored bar
 * just under the row that slides to the chosen tab. One of the two init methods must run before
 * switchTo, because that method reads indicatorView. A click calls switchTo first and then
 * notifies the listener. The content descriptions treat the first two tabs as an on/off pair, and
 * they follow selectedIndex.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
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

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HLineSwitchAnimation extends LinearLayout {

	public LinearLayout tabContainer;

	/**
	 * Told the new selectedIndex after every tab click. It is not told when switchTo is called
	 * directly.
	 */
	public LineSwitchHLinearLayout.OnTabSwitchListener switchListener;

	public android.widget.ImageView indicatorView;
	public int selectedIndex = 0;
	/**
	 * The index the indicator's leftMargin was laid out at. Only the init method sets it, so every
	 * slide is measured from that spot.
	 */
	public int lastIndex;

	/**
	 * Thickness of the indicator bar. It is read when the indicator is built, so setLineHeight
	 * only has an effect if it is called before an init method.
	 */
	public int lineHeight = Util.dipToPixel(getContext(), 1);

	public HLineSwitchAnimation(Context context) {
		super(context);
	}

	public HLineSwitchAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each tab carries its position as an Integer tag, so one listener serves all tabs. switchTo
	 * has already stored the index by the time the listener reads selectedIndex.
	 */
	public OnClickListener tabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switchTo((Integer) v.getTag());
			if (!(switchListener == null)) {
				switchListener.onTabSwitch(selectedIndex);
			}

		}
	};

	/**
	 * Builds the layout: the tab row is added first, then the indicator below it. Calling this
	 * again adds another row and another indicator rather than replacing the old ones.
	 */
	public void initTabs(ArrayList<Aliquot> aliquots, int selectedColor, int currentIndex) {
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater layout = LayoutInflater.from(getContext());

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, Util.dipToPixel(getContext(), 45));

		tabContainer = new LinearLayout(getContext());
		// This is the same params object, not a copy. Every tab shares it, and weight 1 gives each
		// tab an equal share of the row width.
		LinearLayout.LayoutParams hparam = layoutParams;
		hparam.weight = 1;

		hparam.gravity = Gravity.CENTER;
		tabContainer.setOrientation(HORIZONTAL);
		int size = aliquots == null ? 0 : aliquots.size();
		for (int i = 0; i < size; i++) {
			Aliquot aliquot = aliquots.get(i);
			LayoutInflater dlayout = layout;
			FrameLayout linearLayout = (FrameLayout) dlayout.inflate(
					R.layout.h_scroll_animation, null);
			TextView tv = (TextView) linearLayout
					.findViewById(R.id.scroll_h_item);
			if (!TextUtils.isEmpty(aliquot.mContent)) {
				tv.setText(aliquot.mContent);
			}

			if (aliquot.mBackgroundId != 0) {
				tv.setBackgroundResource(aliquot.mBackgroundId);
			}

			if (aliquot.mAliquotColor != 0) {
				tv.setTextColor(aliquot.mAliquotColor);
			}

			linearLayout.setTag(i);
			linearLayout.setOnClickListener(tabClickListener);
			tabContainer.addView(linearLayout, hparam);
		}

		addView(tabContainer, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		DisplayMetrics dm2 = APP.getDisplayMetrics(getContext());
		indicatorView = new ImageView(getContext());
		// The bar width is the display width split evenly, so it lines up with the tabs when this
		// view spans the display. For example, 1080 px with 3 tabs gives a 360 px bar.
		LinearLayout.LayoutParams pathParam = new LinearLayout.LayoutParams(
				dm2.widthPixels / size, lineHeight);
		// The negative top margin pulls the bar up by its own height, so it overlaps the bottom
		// edge of the tab row instead of taking extra space.
		pathParam.topMargin = -lineHeight;

		// An index past the end is clamped to the last tab. For example, 5 with 3 tabs becomes 2,
		// which gives a leftMargin of 720 at 1080 px.
		if (currentIndex >= size) {
			currentIndex = size - 1;
		}
		pathParam.leftMargin = dm2.widthPixels / size * currentIndex;
		selectedIndex = currentIndex;
		lastIndex = currentIndex;
		indicatorView.setLayoutParams(pathParam);
		indicatorView.setBackgroundColor(selectedColor);
		addView(indicatorView, pathParam);

	}

	public void initTabs(ArrayList<Aliquot> aliquots, int selectedColor) {
		initTabs(aliquots, selectedColor, 0);
	}

	/**
	 * The translation is relative to lastIndex, because the layout already places the bar there.
	 * With width 360, lastIndex 0 and a move from tab 1 to tab 2, the animation runs from 360 to
	 * 720. Fill-after keeps the bar at its end position.
	 */
	public synchronized void switchTo(int index) {
		int width = indicatorView.getMeasuredWidth();
		Animation animation = new TranslateAnimation(width
				* (selectedIndex - lastIndex), width * (index - lastIndex), 0,
				0);
		this.selectedIndex = index;
		animation.setFillAfter(true);
		animation.setDuration(300);
		indicatorView.startAnimation(animation);

		updateContentDescs();

	}

	/**
	 * Builds the same layout as initTabs with 50 dp tabs, and marks tab 0 "on" and the others
	 * "off". The bar has no left margin and selectedIndex is not reset, so the bar starts over tab
	 * 0.
	 */
	public void initTabsWithContentDesc(ArrayList<Aliquot> aliquots,
			int selectedColor) {
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater layout = LayoutInflater.from(getContext());

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, Util.dipToPixel(getContext(), 50));

		tabContainer = new LinearLayout(getContext());
		LinearLayout.LayoutParams hparam = layoutParams;
		hparam.weight = 1;

		hparam.gravity = Gravity.CENTER;
		tabContainer.setOrientation(HORIZONTAL);
		int size = aliquots == null ? 0 : aliquots.size();
		for (int i = 0; i < size; i++) {
			Aliquot aliquot = aliquots.get(i);
			LayoutInflater dlayout = layout;
			FrameLayout linearLayout = (FrameLayout) dlayout.inflate(
					R.layout.h_scroll_animation, null);
			TextView tv = (TextView) linearLayout
					.findViewById(R.id.scroll_h_item);
			if (!TextUtils.isEmpty(aliquot.mContent)) {
				tv.setText(aliquot.mContent);
			}

			if (aliquot.mBackgroundId != 0) {
				tv.setBackgroundResource(aliquot.mBackgroundId);
			}

			if (aliquot.mAliquotColor != 0) {
				tv.setTextColor(aliquot.mAliquotColor);
			}

			linearLayout.setTag(i);
			linearLayout.setOnClickListener(tabClickListener);
			tabContainer.addView(linearLayout, hparam);

			if (i == 0) {
				Util.setContentDesc(linearLayout, "bg_color_tab/on");
			} else {
				Util.setContentDesc(linearLayout, "font_color_tab/off");
			}
		}

		addView(tabContainer, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		DisplayMetrics dm = APP.getDisplayMetrics(getContext());
		indicatorView = new ImageView(getContext());
		LinearLayout.LayoutParams pathParam = new LinearLayout.LayoutParams(
				dm.widthPixels / size, lineHeight);
		pathParam.topMargin = -lineHeight;
		indicatorView.setLayoutParams(pathParam);
		indicatorView.setBackgroundColor(selectedColor);
		addView(indicatorView, pathParam);
	}

	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}

	public void setListenerSwitchTab(
			LineSwitchHLinearLayout.OnTabSwitchListener switchListener) {
		this.switchListener = switchListener;
	}

	/**
	 * Only the first two tabs are updated. Index 1 marks the second tab on, and any other index
	 * marks the first tab on. With fewer than two tabs, nothing changes.
	 */
	public final void updateContentDescs() {
		int count = tabContainer.getChildCount();
		if (count >= 2) {
			if (selectedIndex == 1) {
				Util.setContentDesc(tabContainer.getChildAt(0),
						"bg_color_tab/off");
				Util.setContentDesc(tabContainer.getChildAt(1),
						"font_color_tab/on");
			} else {
				Util.setContentDesc(tabContainer.getChildAt(0),
						"bg_color_tab/on");
				Util.setContentDesc(tabContainer.getChildAt(1),
						"font_color_tab/off");
			}
		}
	}

}
