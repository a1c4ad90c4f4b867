/*
 * A ViewPager that can stop intercepting touches, catches exceptions thrown during touch handling,
 * and ignores hidden children when deciding if a child can scroll. On each move it also works out
 * whether the drag runs past the first or last page and stores the answer in APP through
 * setEnableScrollToLeft and setEnableScrollToRight. The static touchStarted flag is shared by
 * every instance and is set on any ACTION_DOWN.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.app.APP;

import reader.BaseReader;

public class ZYViewPager extends ViewPager {
	/**
	 * Set from outside through setScrollIndex; 0 is one of the conditions for the right-scroll
	 * flag.
	 */
	public int scrollIndex = 0;
	public int screenWidth = 0;
	public boolean enable = true;// 是否可以滑动
	public float mXFirst;
	public static boolean touchStarted;
	public BaseReader book;
	/**
	 * When false, the edge checks are skipped and touches go straight to ViewPager.
	 */
	public boolean interceptEnable;

	public ZYViewPager(Context context) {
		super(context);
		init(context);
	}

	public ZYViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public final void init(Context context) {
		try {
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		interceptEnable = true;
	}

	@Override
	public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		boolean canScroll = super.canScroll(v, checkV, dx, x, y);
		// A hidden child that could scroll no longer stops the pager from taking a horizontal
		// swipe.
		return canScroll && v.isShown();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			return super.dispatchTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int finEvent = ev.getAction();
		if (finEvent == MotionEvent.ACTION_DOWN) {
			touchStarted = true;
		}
		// A disabled pager never intercepts, so children receive every touch.
		if (!enable) {
			return false;
		}
		if (!interceptEnable) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		float mX = ev.getX();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				APP.setEnableScrollToLeft(false);
				APP.setEnableScrollToRight(false);
				mXFirst = mX;
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves left: mXFirst 300 and mX 280 give 20. Resetting
				// mXFirst right after makes this a per-event delta.
				int dis = (int) (mXFirst - mX);
				mXFirst = mX;
				boolean enableScrollToLeft = false;
				boolean enableScrollToRight = false;
				int scrollX = getScrollX();
				// First page: a rightward drag enables scrolling to the right; last or only page: scrolling to the left
				if ((scrollIndex == 0) && (scrollX == 0 || (scrollX < 0 && Math.abs(scrollX) >= Math.abs(screenWidth)))) {
					if (dis < 0) {
						enableScrollToRight = true;
					}
				} else if (getAdapter() != null
						&& (getAdapter().getCount() == 1
						|| ((getCurrentItem() == (getAdapter().getCount() - 1)) && scrollX == screenWidth
						* (getAdapter().getCount() <= 2 ? 1 : 2) && dis > 0))) {
					// Left-scroll is set when there is a single page, or on the last page while
					// dragging left with scrollX at one screen width (two pages or fewer) or two
					// (three or more); with width 1080 and three pages, scrollX must be 2160.
					enableScrollToLeft = true;
				}
				// Both flags are written on every move, so one that no longer applies is cleared.
				APP.setEnableScrollToLeft(enableScrollToLeft);
				APP.setEnableScrollToRight(enableScrollToRight);
				break;
		}
		try {
			// Until some instance has seen an ACTION_DOWN, the pager does not intercept.
			if (!touchStarted)
				return false;
			return super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!interceptEnable) {
			try {
				return super.onTouchEvent(ev);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		float mX = ev.getX();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				APP.setEnableScrollToLeft(false);
				APP.setEnableScrollToRight(false);
				mXFirst = mX;
				break;
			case MotionEvent.ACTION_MOVE:
				int dis = (int) (mXFirst - mX);
				boolean enableScrollToLeft = false;
				boolean enableScrollToRight = false;
				int scrollX = getScrollX();
				if ((scrollIndex == 0) && (scrollX == 0 || (scrollX < 0 && Math.abs(scrollX) >= Math.abs(screenWidth)))) {
					if (dis < 0) {
						enableScrollToRight = true;
					}
				} else if (getAdapter() != null
						&& (getAdapter().getCount() == 1
						|| ((getCurrentItem() == (getAdapter().getCount() - 1)) && scrollX == screenWidth
						* (getAdapter().getCount() <= 2 ? 1 : 2) && dis > 0))) {
					enableScrollToLeft = true;
				}
				APP.setEnableScrollToLeft(enableScrollToLeft);
				APP.setEnableScrollToRight(enableScrollToRight);
				break;
		}
		// Updated after the switch for every action, which gives the same per-event delta as in
		// onInterceptTouchEvent.
		mXFirst = mX;
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void setScrollIndex(int index) {
		scrollIndex = index;
	}

	public void setPagerIsEnable(boolean isenadle) {
		enable = isenadle;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setIntercept(boolean isFlag) {
		this.interceptEnable = isFlag;
	}
}
