/*
 * A layout that slides its children sideways to imitate a page turn, driven either by a horizontal
 * drag or by flipForward/flipBack. Drag moves accumulate into offsetX, kept between -pageWidth and
 * 0. On release, settle picks a direction and a duration, then starts FlipAnimation. That
 * animation writes its 0..1 progress into mRotateY, and dispatchDraw combines it with offsetX into
 * a translation. While state is STATE_BUSY touches are swallowed, and a finished forward flip
 * reports through OnTouchCallBackListener.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;

public class MagazineView extends RelativeLayout {

	public static final int STATE_IDLE = 0;
	public static final int STATE_BUSY = 1;

	public float offsetX;

	public static final int DIRECTION_BACK = 10;
	public static final int DIRECTION_FORWARD = 11;

	public int direction = DIRECTION_FORWARD;

	public float lastX;
	public float totalMove;
	public int state;

	public float mRotateY;
	public int touchSlop;

	public static final long ANIMATION_DURATION = 300;
	public static final int FLIP_SCALE = 2;

	
	public VelocityTracker velocityTracker;

	public Point downPoint = new Point();
	public Point movePoint = new Point();

	public OnTouchCallBackListener callback;

	public interface OnTouchCallBackListener {
		
		/**
		 * Posted to the UI thread after a forward flip animation ends.
		 */
		public void onFlipFinished();

	}


	public void setOnTouchCallBackListener(OnTouchCallBackListener callBacklistener) {
		callback = callBacklistener;
	}

	
	public FlipAnimation animation = new FlipAnimation();
	public Paint paint;
	public int pageWidth;

	public MagazineView(Context context) {
		super(context);
		init(context);
	}

	public MagazineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public final void init(Context context) {
		touchSlop = Util.dipToPixel(context,5);
		// pageWidth is the full travel distance for a flip and the limit on how far a drag may go.
		pageWidth = BookImageView.viewWidth + Util.dipToPixel(context,40);
		paint=new Paint();
	}

	// Shifts the children horizontally according to the drag offset and animation progress.
	@Override
	public void dispatchDraw(Canvas canvas) {
		float translationX = 0;
		if (direction == DIRECTION_FORWARD) {
			// Example with pageWidth 300 and offsetX -100: forward translation goes from 100 at
			// mRotateY 0 to 300 at 1, and backward goes from 100 down to 0.
			translationX = -offsetX + mRotateY * (pageWidth - Math.abs(offsetX));
		} else {
			translationX = -offsetX * (1 - mRotateY);
		}
		canvas.translate(translationX, 0);
		super.dispatchDraw(canvas);
	}

	public void flipForward() {
		if (state != STATE_BUSY) {
			direction = DIRECTION_FORWARD;
			state = STATE_BUSY;
			// Zeroing the drag makes the forward animation travel from 0 to the full pageWidth.
			offsetX = 0;
			mRotateY = 0;
			animation.setDuration(ANIMATION_DURATION);
			startAnimation(animation);
		}
	}

	public void flipBack() {
		direction = DIRECTION_BACK;
		state = STATE_IDLE;
		clearAnimation();
		offsetX = -pageWidth;
		mRotateY = 1;
		animation.setDuration(ANIMATION_DURATION);
		startAnimation(animation);
	}

	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch(action){
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			downPoint.x = (int) x;
			downPoint.y =(int) y;
			break;
		case MotionEvent.ACTION_MOVE:
			movePoint.x = (int) x;
			movePoint.y = (int) ev.getY();
			int p2pDistance = Util.calculateA2B(downPoint,movePoint);
			float tag = Util.calculateGradient(downPoint,movePoint);
			// The gesture is taken from the children only once it has moved at least touchSlop and
			// the magnitude of Util.calculateGradient exceeds FLIP_SCALE; otherwise the children
			// keep it.
			if (p2pDistance >= touchSlop && Math.abs(tag) > FLIP_SCALE) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev); 
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are swallowed during an animation so that offsetX and direction cannot change
		// under it.
		if (state == STATE_BUSY) {
			return true;
		}
		float curX = 0;
		final int action = event.getAction();
		curX = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			clearAnimation();
			offsetX = 0;
			totalMove = 0;

			lastX = curX;
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			break;

		case MotionEvent.ACTION_MOVE:

			// totalMove is the total path length, so dragging back and forth still counts; settle
			// uses it to tell a tap from a drag.
			totalMove += Math.abs(lastX - curX);

			if (offsetX > 0) {
				offsetX += (lastX - curX)/2;
			} else {
				offsetX += (lastX - curX);
			}
			// Clamps offsetX to -pageWidth..0, so with pageWidth 300 a rightward drag of 400 px
			// stops at -300.
			if (offsetX > 0) {
				offsetX = 0;
			}
			if (offsetX < -pageWidth) {
				offsetX = -pageWidth;
			}
	
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);
			lastX = curX;
			
			invalidate();
			
			break;

		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// Gives velocity in pixels per second. The tracker is then recycled and nulled so
				// the next gesture obtains a fresh one.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
			}
			settle(velocityX);
			break;

		case MotionEvent.ACTION_CANCEL:
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			if (offsetX != 0) {
				// A cancelled gesture is no tap, so settle decides by the drag alone.
				totalMove = Math.max(totalMove, touchSlop);
				settle(0);
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Releases a tracker left over from an unfinished gesture.
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		super.onDetachedFromWindow();
	}

	public final void settle(int velocityX) {
		// Stays busy until onAnimationEnd resets state to STATE_IDLE.
		state = STATE_BUSY;
		ViewConfiguration mConfiguration = ViewConfiguration.get(getContext());
		final int MIN_FLING_VELOCITY = mConfiguration.getScaledMinimumFlingVelocity();
		
		if (offsetX >  touchSlop) {
			animation.setInterpolator(new OvershootInterpolator(1.5f));
			direction = DIRECTION_BACK;
			animation.setDuration((long) (ANIMATION_DURATION * Math.abs(offsetX) / pageWidth));
		} else {
			animation.setInterpolator(new LinearInterpolator());
			// Flips forward on a tap, on a drag past half the page, or on a rightward fling faster
			// than twice the minimum fling velocity. Duration scales with the distance left: with
			// pageWidth 300 and offsetX -100, forward takes 200 ms and back takes 100 ms.
			if (totalMove < touchSlop || Math.abs(offsetX) > pageWidth / 2 || (velocityX > (MIN_FLING_VELOCITY << 1) && offsetX < 0)) {
				direction = DIRECTION_FORWARD;
				animation.setDuration((long) (ANIMATION_DURATION * (pageWidth - Math.abs(offsetX)) / pageWidth));
			} else {
				direction = DIRECTION_BACK;
				animation.setDuration((long) (ANIMATION_DURATION * Math.abs(offsetX) / pageWidth));
			}
		}
		
		startAnimation(animation);
	}

	public class FlipAnimation extends Animation {
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// Progress drives dispatchDraw through mRotateY; invalidate forces a redraw for each
			// frame.
			mRotateY = interpolatedTime;
			MagazineView.this.invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// Keeps the end state after the animation, so a forward flip stays slid out until the
			// listener or a new gesture clears it.
			setFillAfter(true);
			setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					state = STATE_IDLE;
					
					// A backward flip returns fully to rest by clearing the animation and all drag
					// state.
					if (direction == DIRECTION_BACK) {
						clearAnimation();
						offsetX = 0;
						totalMove = 0;
						mRotateY = 0;
					}
					if (direction == DIRECTION_FORWARD && callback != null) {
						// Posting runs the callback on a later message-loop pass rather than
						// inside the animation-end callback.
						post(new Runnable() {
							@Override
							public void run() {
								callback.onFlipFinished();
							}
						});
					}
				}
			});
		}
	}
}
