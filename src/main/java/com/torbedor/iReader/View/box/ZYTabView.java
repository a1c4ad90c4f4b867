/*
 * Draws a row of equal-width text tabs, with an optional divider along the bottom and a rounded
 * indicator bar that can slide between tabs. buildTab creates the TextViews and adds them as
 * children. onLayout splits the measured width evenly among them, and dispatchDraw paints the
 * divider and indicator over the children. updateSelectDive supplies a position and a fractional
 * offset, which the indicator evaluator turns into blended edges and height, while
 * setIndexSelected recolors the tab text and rewrites content descriptions. buildTab must run
 * before setOnTabClickedListener, because click handlers are attached only to tabs that already
 * exist.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 标签栏，带可滑动的选中指示条
 */
public class ZYTabView extends FrameLayout {

	/**
	 * Tab whose text gets the selected color; buildTab reads it, so setting it first chooses the
	 * tab highlighted at build time.
	 */
	public int currentIndex = 0;
	public int tabCount = 0;
	public Paint dividerPaint;
	public int divColor;
	public int unSelectedTabColor;
	public int selectedTabColor;
	public Paint indicatorPaint;
	public TextView[] tabViews;
	public float tabTextSize = 15;
	public OnHeadTabClickedListener listener;
	public int divLength;

	public static interface OnHeadTabClickedListener {
		/**
		 * tab 被点击回调
		 * 
		 * @param index
		 *            {@link ZYTabView}所在的位置
		 * @param view
		 *            被点击的view
		 */
		public void onTabClicked(int index, View view);
	}

	public ZYTabView(Context context) {
		super(context);
		// The divider is off by default (divColor 0) and one pixel thick once a color is set.
		unSelectedTabColor = APP.getResources().getColor(R.color.font_black);
		selectedTabColor = APP.getResources()
				.getColor(R.color.color_font_default_title);
		divColor = 0;
		divLength = 1;
		initPaints(context);
	}

	public ZYTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		unSelectedTabColor = APP.getResources().getColor(R.color.font_black);
		selectedTabColor = APP.getResources()
				.getColor(R.color.color_font_default_title);
		divColor = 0;
		divLength = 1;
		initPaints(context);
	}

	public ZYTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		unSelectedTabColor = APP.getResources().getColor(R.color.font_black);
		selectedTabColor = APP.getResources()
				.getColor(R.color.color_font_default_title);
		divColor = 0;
		divLength = 1;
		initPaints(context);
	}

	/**
	 * Indicator bar size in pixels, converted from 48dp by 2dp with the application context.
	 */
	public int selectDivWidth = Util.dipToPixel(APP.getAppContext(), 48);
	public int selectDivHeight = Util.dipToPixel(APP.getAppContext(), 2);

	/**
	 * 创建tab，必须在{@link #setOnTabClickedListener(OnHeadTabClickedListener)}之前调用
	 * 
	 * @param showTextResourceId
	 *            用来显示tab的资源id
	 */
	public void buildTab(int[] showTextResourceId) {
		// A null or empty array returns early and leaves tabCount and tabViews as they were.
		if (showTextResourceId == null || showTextResourceId.length == 0) {
			return;
		}
		tabCount = showTextResourceId.length;

		Context context = getContext();
		tabViews = new TextView[tabCount];
		for (int i = 0; i < tabCount; i++) {
			tabViews[i] = new TextView(context);
			tabViews[i].setText(showTextResourceId[i]);
			tabViews[i].setTextSize(tabTextSize);
			// Color and content description depend on whether this index equals currentIndex; only
			// the three known string ids get a description.
			if (currentIndex == i) {
				tabViews[i].setTextColor(selectedTabColor);
				if (showTextResourceId[i] == R.string.read_mark) {
					Util.setContentDesc(tabViews[i], "bookmark_tab/on");
				} else if (showTextResourceId[i] == R.string.read_bz) {
					Util.setContentDesc(tabViews[i], "notes_tab/on");
				} else if (showTextResourceId[i] == R.string.read_chap) {
					Util.setContentDesc(tabViews[i], "catalogue_tab/on");
				}
			} else {
				tabViews[i].setTextColor(unSelectedTabColor);
				if (showTextResourceId[i] == R.string.read_mark) {
					Util.setContentDesc(tabViews[i], "bookmark_tab/off");
				} else if (showTextResourceId[i] == R.string.read_bz) {
					Util.setContentDesc(tabViews[i], "notes_tab/off");
				} else if (showTextResourceId[i] == R.string.read_chap) {
					Util.setContentDesc(tabViews[i], "catalogue_tab/off");
				}
			}
			tabViews[i].setMaxEms(6);
			tabViews[i].setSingleLine();
			tabViews[i].setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE);
			tabViews[i].setGravity(Gravity.CENTER);
			// Tabs are added in order, so child index equals tab index, which dispatchDraw relies
			// on through getChildAt.
			this.addView(tabViews[i], new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * selectedPosition is the tab the indicator starts from, and selectOffset (0 to 1) is how far
	 * it has moved toward the next tab.
	 */
	public int selectedPosition = 0;
	public float selectOffset = 1f;
	public TabIndicatorInterpolator indicatorEvaluator = new TabIndicatorInterpolator.Standard();

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// A divColor of 0 means no divider; the paint is created here only if divColor was set
		// without going through setDivColor.
		if (divColor != 0) {
			if (dividerPaint == null) {
				dividerPaint = new Paint();
				dividerPaint.setColor(divColor);
			}
			canvas.drawRect(0, getMeasuredHeight() - divLength, getWidth(),
					getMeasuredHeight(), dividerPaint);
		}
		// 画Tab滑块
		try {
			View currentTabView = getChildAt(selectedPosition);
			int left = 0;
			int right = 0;
			float height = selectDivHeight;
			// Centers the bar on the tab by extending each edge by half the width difference; a
			// 100px tab at x=0 with a 48px bar gives left 26 and right 74.
			left = currentTabView.getLeft()
					- ((selectDivWidth - currentTabView.getWidth()) / 2);
			right = currentTabView.getRight()
					+ ((selectDivWidth - currentTabView.getWidth()) / 2);
			// Blends toward the next tab's centered bar only when there is a next tab; with
			// sFactor 0.5, left 26 and nextLeft 126, left becomes 76.
			if (selectOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				View nextTabView = getChildAt(selectedPosition + 1);
				final float sFactor = indicatorEvaluator.startFactor(selectOffset);
				final float eFactor = indicatorEvaluator
						.endFactor(selectOffset);
				final float hFactor = indicatorEvaluator.heightFactor(selectOffset);
				int nextLeft = nextTabView.getLeft()
						- (selectDivWidth - nextTabView.getWidth()) / 2;
				int nextRight = nextTabView.getRight()
						+ (selectDivWidth - nextTabView.getWidth()) / 2;
				left = (int) (left + sFactor * (nextLeft - left));
				right = (int) (right + eFactor * (nextRight - right));
				height = height * hFactor;
			}
			// draw indicator line
			float top = getMeasuredHeight() - selectDivHeight / 2.f - height
					/ 2.f;
			float bottom = getMeasuredHeight() - selectDivHeight / 2.f + height
					/ 2.f;
			indicatorRect.set(left, top, right, bottom);
			canvas.drawRoundRect(indicatorRect, 3, 3, indicatorPaint);
		} catch (NullPointerException e) {
		}
	}

	public RectF indicatorRect = new RectF();

	/**
	 * 设置tab的下划线颜色
	 * 
	 * @param color
	 */
	public void setDivColor(int color) {
		// Only a nonzero color replaces the paint; passing 0 keeps the old paint, but dispatchDraw
		// then skips the divider.
		divColor = color;
		if (color != 0) {
			dividerPaint = new Paint();
			dividerPaint.setColor(color);
		}
	}

	public void setDivLenght(int al) {
		divLength = al;
	}

	public void setSelectDivWith(int al) {
		selectDivWidth = al;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int ml = 0;
		int height = getMeasuredHeight();
		// Each tab gets an equal slot: 300px and 3 tabs give slots at 0, 100 and 200. The top of
		// each slot is offset to center the text, and the bottom reaches full height.
		int width = getMeasuredWidth() / tabCount;
		for (int i = 0; i < tabCount; i++) {
			int itop = (height - tabViews[i].getMeasuredHeight()) / 2;
			tabViews[i].layout(ml, itop, ml + width, height);
			ml = ml + width;
		}
	}

	/**
	 * 设置选中的tab
	 * 
	 * @param index
	 */
	public void setIndexSelected(int index) {
		// Reselecting the current tab does nothing; otherwise the old tab is recolored before the
		// new one.
		if (currentIndex == index) {
			return;
		}
		tabViews[currentIndex].setTextColor(unSelectedTabColor);
		currentIndex = index;
		tabViews[index].setTextColor(selectedTabColor);

		// Descriptions are rewritten only for two or three tabs, assuming the order bookmark,
		// notes, catalogue or bookmark, catalogue.
		if (tabCount == 3) {
			if (currentIndex == 0) {
				Util.setContentDesc(tabViews[0], "bookmark_tab/on");
				Util.setContentDesc(tabViews[1], "notes_tab/off");
				Util.setContentDesc(tabViews[2], "catalogue_tab/off");
			} else if (currentIndex == 1) {
				Util.setContentDesc(tabViews[0], "bookmark_tab/off");
				Util.setContentDesc(tabViews[1], "notes_tab/on");
				Util.setContentDesc(tabViews[2], "catalogue_tab/off");
			} else if (currentIndex == 2) {
				Util.setContentDesc(tabViews[0], "bookmark_tab/off");
				Util.setContentDesc(tabViews[1], "notes_tab/off");
				Util.setContentDesc(tabViews[2], "catalogue_tab/on");
			}
		}

		if (tabCount == 2) {
			if (currentIndex == 0) {
				Util.setContentDesc(tabViews[0], "bookmark_tab/on");
				Util.setContentDesc(tabViews[1], "catalogue_tab/off");
			} else if (currentIndex == 1) {
				Util.setContentDesc(tabViews[0], "bookmark_tab/off");
				Util.setContentDesc(tabViews[1], "catalogue_tab/on");
			}
		}
	}

	/**
	 * 设置当前选中的tab的字体颜色
	 * 
	 * @param color
	 */
	public void setSelectedTabColor(int color) {
		// The indicator color changes at once, but existing tab text keeps its old color until the
		// selection changes.
		selectedTabColor = color;
		indicatorPaint.setColor(color);
	}

	/**
	 * 设置tab的字体颜色
	 * 
	 * @param color
	 */
	public void setUnSelectedTabColor(int color) {
		unSelectedTabColor = color;
	}

	/**
	 * 设置tab的字体大小
	 * 
	 * @param size
	 *            单位 sp
	 */
	public void setTabTextSize(int size) {
		// Takes effect only for tabs built afterwards, since buildTab reads tabTextSize.
		tabTextSize = size;
	}

	/**
	 * 设置接口 响应tab被点击
	 * 
	 * @param listener
	 *            {@link OnHeadTabClickedListener}
	 */
	public void setOnTabClickedListener(OnHeadTabClickedListener listener) {
		this.listener = listener;
		if (tabViews != null) {
			for (int i = 0; i < tabCount; i++) {
				// The index is stored as a tag so the click handler can read it back from the
				// clicked view.
				tabViews[i].setTag(R.id.tag_key, i);
				tabViews[i].setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag(R.id.tag_key);
						if (ZYTabView.this.listener != null)
							ZYTabView.this.listener.onTabClicked(index, v);
					}
				});
			}
		}
	}

	/**
	 * Schedules a redraw on the next animation frame, where dispatchDraw places the indicator from
	 * these values.
	 */
	public void updateSelectDive(int position, float offset) {
		this.selectedPosition = position;
		this.selectOffset = offset;
		ViewCompat.postInvalidateOnAnimation(this);
	}

	public final void initPaints(Context context) {
		// Anti-aliased, so the rounded corners of the indicator draw smoothly; it uses the
		// selected color set just before in each constructor.
		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(selectedTabColor);
	}
}
