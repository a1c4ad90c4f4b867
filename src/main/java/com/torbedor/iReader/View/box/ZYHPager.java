package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;

public class ZYHPager extends ViewGroup {
	public static final boolean USE_CACHE = false;
	public static final int DEFAULT_PAGE_MARGIN_DP = 300;
	/**
	 * Indicates that the pager is in an idle, settled state. The current page is fully in view and no animation is
	 * in progress.
	 */
	public static final int SCROLL_STATE_IDLE = 0;
	/**
	 * Indicates that the pager is currently being dragged by the user.
	 */
	public static final int SCROLL_STATE_DRAGGING = 1;
	/**
	 * Indicates that the pager is in the process of settling to a final position.
	 */
	public static final int SCROLL_STATE_SETTLING = 2;
	public int maxVelocity;
	public static final int INVALID_POINTER = -1;
	public Scroller scroller;
	public boolean isDragging;
	public VelocityTracker velocityTracker;
	public boolean isUnableToDrag;
	public int touchSlop;
	/**
	 * Quintic ease-out for scroller animations: t=0 gives 0, t=1 gives 1, and t=0.5 already gives
	 * 1 - 0.5^5 = 0.96875.
	 */
	public static final Interpolator sInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};
	public int scrollState = SCROLL_STATE_IDLE;
	public int pageMargin;
	public float initialMotionX;
	public float initialMotionY;
	public float lastMotionX;
	public float lastMotionY;
	public int activePointerId = INVALID_POINTER;
	public boolean scrollingCacheEnabled;

	/**
	 * Repeating the current state is a no-op.
	 */
	private void setScrollState(int newState) {

		if (scrollState == newState) {
			return;
		}

		scrollState = newState;

	}

	private void setScrollingCacheEnabled(boolean enabled) {
		if (scrollingCacheEnabled != enabled) {
			scrollingCacheEnabled = enabled;
		}
	}

	/**
	 * Clears both drag decisions and releases the velocity tracker, so the next gesture starts
	 * undecided and needs a fresh tracker.
	 */
	public final void resetTouch() {
		isDragging = false;
		isUnableToDrag = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			// Release the drag.
			isDragging = false;
			isUnableToDrag = false;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			return false;
		}

		// Once a gesture has been classified, later events reuse that answer until UP, CANCEL or
		// the next DOWN clears it.
		if (action != MotionEvent.ACTION_DOWN) {
			if (isDragging) {
				return true;
			} else if (isUnableToDrag) {
				return false;
			}
		}

		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			// Check whether the finger has moved far enough horizontally to start a drag.
			final int activePointerId = this.activePointerId;
			// Without a tracked pointer no drag decision can be made for this move.
			if (activePointerId == INVALID_POINTER) {
				break;
			}

			final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
			final float x = MotionEventCompat.getX(ev, pointerIndex);
			final float dx = x - lastMotionX;
			final float xDiff = Math.abs(dx);
			final float y = MotionEventCompat.getY(ev, pointerIndex);
			final float yDiff = Math.abs(y - initialMotionY);

			// A drag starts only past the touch slop and when horizontal travel is more than twice
			// the vertical: xDiff 20 drags with yDiff 9 but not with yDiff 11.
			if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
				isDragging = true;
				setScrollState(SCROLL_STATE_DRAGGING);
				// Anchors the drag at the slop boundary on the side the finger moved, not at the
				// down point.
				lastMotionX = dx > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop;
				lastMotionY = y;
				setScrollingCacheEnabled(true);
			} else if (yDiff > touchSlop) {
				// The finger has moved enough in the vertical
				// direction to be counted as a drag...  abort
				// any attempt to drag horizontally.
				isUnableToDrag = true;
			}
			break;
		}

		case MotionEvent.ACTION_DOWN: {

			lastMotionX = initialMotionX = ev.getX();
			lastMotionY = initialMotionY = ev.getY();
			activePointerId = MotionEventCompat.getPointerId(ev, 0);
			isUnableToDrag = false;

			// Advances the scroller first so a touch landing mid-settle stops the animation where
			// it currently is.
			scroller.computeScrollOffset();
			if (scrollState == SCROLL_STATE_SETTLING) {
				// Let the user 'catch' the pager as it animates.
				scroller.abortAnimation();
				isDragging = true;
				setScrollState(SCROLL_STATE_DRAGGING);
			} else {
				isDragging = false;
			}
			break;
		}

		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		}

		/*
		 * The only time we want to intercept motion events is if we are in the
		 * drag mode.
		 */
		return isDragging;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		final int action = event.getAction() & MotionEvent.ACTION_MASK;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			/*
			 * If being flinged and user touches, stop the fling.
			 */

			scroller.abortAnimation();

			// Remember where the motion event started
			isDragging = true;
			// Dragging starts at once here, because a DOWN only reaches this handler when no child
			// consumed it.
			setScrollState(SCROLL_STATE_DRAGGING);
			lastMotionX = initialMotionX = event.getX();
			lastMotionY = initialMotionY = event.getY();
			activePointerId = MotionEventCompat.getPointerId(event, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isDragging) {
				// Start dragging once the horizontal movement exceeds the touch slop
				final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
				final float x = MotionEventCompat.getX(event, pointerIndex);
				final float xDiff = Math.abs(x - lastMotionX);
				final float y = MotionEventCompat.getY(event, pointerIndex);
				final float yDiff = Math.abs(y - lastMotionY);

				// Here horizontal travel only has to exceed vertical travel, a looser test than
				// the 2:1 ratio used when intercepting.
				if (xDiff > touchSlop && xDiff > yDiff) {
					isDragging = true;
					lastMotionX = x - initialMotionX > 0 ? initialMotionX + touchSlop :
											initialMotionX - touchSlop;
					lastMotionY = y;
					setScrollState(SCROLL_STATE_DRAGGING);
					setScrollingCacheEnabled(true);
				}
			}

			if (isDragging) {
				final int activePointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
				final float x = MotionEventCompat.getX(event, activePointerIndex);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (velocityTracker != null) {
				// Units of 1000 give pixels per second, capped at maxVelocity.
				velocityTracker.computeCurrentVelocity(1000, maxVelocity);
			}
			resetTouch();

			break;

		case MotionEvent.ACTION_UP:
			resetTouch();
			break;

		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(event);
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * When the tracked pointer lifts, tracking moves to the other of the first two pointers (index
	 * 0 and 1 swap). Velocity samples are cleared so the two fingers' samples do not mix.
	 */
	public final void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = MotionEventCompat.getActionIndex(ev);
		final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastMotionX = MotionEventCompat.getX(ev, newPointerIndex);
			activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
		}
	}

	/**
	 * Both constructors call this, so the scroller exists before any touch handler uses it.
	 */
	public final void initPager() {
		setWillNotDraw(false);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setFocusable(true);
		final Context context = getContext();
		scroller = new Scroller(context, sInterpolator);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		final float density = context.getResources().getDisplayMetrics().density;

		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);

		// 300dp in pixels; at density 2.0 this is 600.
		pageMargin = (int) (DEFAULT_PAGE_MARGIN_DP * density);

		maxVelocity = configuration.getScaledMaximumFlingVelocity();

	}

	public ZYHPager(Context context) {
		super(context);
		initPager();
	}

	public ZYHPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPager();
	}
}
