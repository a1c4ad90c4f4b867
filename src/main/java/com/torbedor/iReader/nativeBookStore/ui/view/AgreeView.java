/*
 * Draws an icon bitmap inside fixed padding and, when startAgree is called, plays a 500 ms
 * animation on it. startAgree swaps to the icon_zan_done bitmap, sets state to AGREE and starts
 * AgreeAnimation. That animation's applyTransformation writes progress (0 to 1) and invalidates,
 * and onDraw reads progress to scale, rotate and lift the icon and to grow, then retract, three
 * short lines above it. reset jumps straight to either end state without animating. Bitmaps come
 * from VolleyLoader; a missing or recycled one is fetched again for the current state on a posted
 * pass.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class AgreeView extends View {
	/**
	 * Animation position from 0 to 1, written by setProgress and reset. At 0 no branch of onDraw
	 * applies, and at 1 the last icon branch gives scale 1 and no lift, so both values draw the
	 * icon at rest with no lines.
	 */
	public float progress;
	public final int verticalPadding = Util.dipToPixel(getContext(), 9);
	public final int horizontalPadding = Util.dipToPixel(getContext(), 5);
	public int state = 1;
	public AgreeAnimation animation;
	public Bitmap bitmap;
	public Rect bounds = new Rect();
	public Paint paint;
	public final int strokeOffset = Util.dipToPixel(getContext(), 2);
	/**
	 * Starting rotation in degrees for the first icon phase, unwound to 0 by the end of that
	 * phase.
	 */
	public final int centerOffset = 20;
	/**
	 * Used only for the agreed icon when APP.shouldTintAgreeIcon() is true. Its SRC_IN
	 * theme-colour filter is set in startAgree, so before that call it draws the bitmap unchanged.
	 */
	public Paint filterPaint = new Paint();

	public AgreeView(Context context) {
		super(context);
		init();
	}

	public final void init() {
		bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan);
		state = State.UN_AGREE;
		animation = new AgreeAnimation();
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.app_theme_color));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(Util.dipToPixel(getContext(), 0.8f));
	}

	private void loadIcon() {
		if (state == State.UN_AGREE) {
			bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan);
		} else {
			bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan_done);
		}
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		// Phase one: f = progress / 0.2, so at 0.1 f is 0.5, which gives scale 1.2 about the
		// centre, a rotation of 10 degrees and a 1.5 dp lift.
		if (progress > 0 && progress <= 0.2f) {
			float f = progress * 10 / (float) 2;
			canvas.scale(1 + 0.4f * f, 1 + 0.4f * f, getWidth() / (float) 2, getHeight() / (float) 2);//scale
			canvas.rotate(centerOffset - centerOffset * f, getWidth() / (float) 2, getHeight() / (float) 2);//rotate
			canvas.translate(0, -Util.dipToPixel(getContext(), 3) * f);
		} else if (progress > 0.2f && progress <= 0.4f) {
			canvas.scale(1 + 0.4f, 1 + 0.4f, getWidth() / (float) 2, getHeight() / (float) 2);//scale
			canvas.translate(0, -Util.dipToPixel(getContext(), 3));
		} else if (progress > 0.4f && progress <= 1) {
			float f = (progress - 0.4f) * 10 / (float) 6;
			canvas.scale(1 + 0.4f - 0.4f * f, 1 + 0.4f - 0.4f * f, getWidth() / (float) 2, getHeight() / (float) 2);//scale
			canvas.translate(0, -Util.dipToPixel(getContext(), 3) * (1 - f));
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			bounds.set(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding);
			if (APP.shouldTintAgreeIcon() && state== State.AGREE) {
				canvas.drawBitmap(bitmap, null, bounds, filterPaint);
			} else {
				canvas.drawBitmap(bitmap, null, bounds, null);
			}
		} else {
			// The bitmap is reloaded after this draw pass, and loadIcon then requests another
			// frame, so the icon appears on the next one.
			post(() -> loadIcon());
		}
		canvas.restore();
		// The lines are drawn after restore, so they stay fixed while the icon moves. Each runs
		// down strokeOffset (2 dp) from a start near the top edge to its end. The left and right
		// lines run from 5 dp off centre inward to 3 dp.
		int leftLineStartX = getWidth() / 2 - Util.dipToPixel(getContext(), 5);
		int leftLineStartY = Util.dipToPixel(getContext(), 1.5f);
		int leftLineEndX = getWidth() / 2 - Util.dipToPixel(getContext(), 3);
		int leftLineEndY = Util.dipToPixel(getContext(), 1.5f) + strokeOffset;

		int centerLineStartX = getWidth() / 2;
		int centerLineStartY = 0;
		int centerLineEndX = getWidth() / 2;
		int centerLineEndY = strokeOffset;

		int rightLineStartX = getWidth() / 2 + Util.dipToPixel(getContext(), 5);
		int rightLineStartY = Util.dipToPixel(getContext(), 1.5f);
		int rightLineEndX = getWidth() / 2 + Util.dipToPixel(getContext(), 3);
		int rightLineEndY = Util.dipToPixel(getContext(), 1.5f) + strokeOffset;

		// Lines grow: each segment runs from its end point outward toward its start, with f =
		// (progress - 0.1) / 0.2, so at 0.2 each line is half drawn.
		if (progress > 0.1f && progress <= 0.3f) {
			float f = (progress - 0.1f) * 10 / (float) 2;
			canvas.drawLine((int) (leftLineEndX + (leftLineStartX - leftLineEndX) * f), (int) (leftLineEndY + (leftLineStartY - leftLineEndY) * f), leftLineEndX, leftLineEndY, paint);//left
			canvas.drawLine((int) (centerLineEndX + (centerLineStartX - centerLineEndX) * f), (int) (centerLineEndY + (centerLineStartY - centerLineEndY) * f), centerLineEndX, centerLineEndY, paint);//center
			canvas.drawLine((int) (rightLineEndX + (rightLineStartX - rightLineEndX) * f), (int) (rightLineEndY + (rightLineStartY - rightLineEndY) * f), rightLineEndX, rightLineEndY, paint);//right
		} else if (progress > 0.3f && progress <= 0.4f) {
			canvas.drawLine(leftLineStartX, leftLineStartY, leftLineEndX, leftLineEndY, paint);
			canvas.drawLine(centerLineStartX, centerLineStartY, centerLineEndX, centerLineEndY, paint);
			canvas.drawLine(rightLineStartX, rightLineStartY, rightLineEndX, rightLineEndY, paint);
		} else if (progress > 0.4f && progress <= 0.7f) {
			float f = (progress - 0.4f) * 10 / (float) 3;
			canvas.drawLine(leftLineStartX, leftLineStartY, (int) (leftLineEndX - (leftLineEndX - leftLineStartX) * f), (int) (leftLineEndY - (leftLineEndY - leftLineStartY) * f), paint);//left
			canvas.drawLine(centerLineStartX, centerLineStartY, (int) (centerLineEndX - (centerLineEndX - centerLineStartX) * f), (int) (centerLineEndY - (centerLineEndY - centerLineStartY) * f), paint);//center
			canvas.drawLine(rightLineStartX, rightLineStartY, (int) (rightLineEndX - (rightLineEndX - rightLineStartX) * f), (int) (rightLineEndY - (rightLineEndY - rightLineStartY) * f), paint);//right
		}
	}

	public void startAgree() {
		bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan_done);
		if (APP.shouldTintAgreeIcon()){
			filterPaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_IN));
		}
		state = State.AGREE;
		startAnimation(animation);
	}

	public interface State {
		int UN_AGREE = 1;
		int AGREE = 2;
	}

	/**
	 * Sets a still state without animating: true gives the un-agreed icon at progress 0, and false
	 * gives the agreed icon at progress 1.
	 */
	public void reset(boolean isDef) {
		if (isDef) {
			bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan);
			state = State.UN_AGREE;
			progress = 0;
		} else {
			bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.icon_zan_done);
			state = State.AGREE;
			progress = 1;
		}
		// Stops a running AgreeAnimation so it cannot write progress back over the value just set.
		clearAnimation();
		invalidate();
	}

	public static void setProgress(AgreeView view, float progress) {
		view.progress = progress;
	}

	public class AgreeAnimation extends Animation {
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			setProgress(AgreeView.this, interpolatedTime);
			AgreeView.this.invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// The duration is applied each time the framework initializes the animation before
			// running it.
			setDuration(500);
		}
	}

	public AgreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AgreeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AgreeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
}
