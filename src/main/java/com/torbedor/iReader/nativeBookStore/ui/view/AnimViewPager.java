/*
 * Plays a 200 ms zoom of a cached bitmap between a small source rectangle and a pager-wide
 * position, over a black backdrop whose alpha follows progress; once progress reaches 1 the
 * pager's real pages are drawn instead. animateFromStory runs forward (progress 0 to 1) from the
 * given origin rectangle and records centerIndex and the image size. animateFromRect runs backward
 * toward a target rectangle and relies on those values from an earlier animateFromStory.
 * PagerAnimation writes progress, and dispatchDraw derives the start position and scale lazily.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.Util;

public class AnimViewPager extends ViewPager {
	public float progress;
	public PagerAnimation animation;
	public Bitmap bitmap;
	public int position;
	public int originX;
	public int originY;
	public float imageWidth;
	public float imageHeight;
	public float startX;
	public float startY;
	public boolean fromStory;
	public float scale;
	public int centerIndex;
	public int offsetX;
	public Paint paint;
	public float startWidth;

	public AnimViewPager(Context context) {
		super(context);
		init();
	}

	public final void init() {
		animation = new PagerAnimation();
		paint = new Paint();
	}

	public AnimViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		paint.setARGB((int) (progress * 255), 0, 0, 0);
		if(startWidth == 0){
			startWidth = getWidth();
		}
		canvas.drawRect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, paint);
		// Zero means the value is not yet derived. startY centres the image scaled to the view
		// width: a 300×400 image in a 1080×1920 view gives (1920 − 1440) / 2 = 240, and scale =
		// 1080 / 300 = 3.6.
		if (startY == 0) {
			startY = (getHeight() - getWidth() * imageHeight / imageWidth) / 2;
		}
		if (scale == 0) {
			scale = startWidth / imageWidth;
		}
		if (progress == 1) {
			super.dispatchDraw(canvas);
		} else {
			if (bitmap != null) {
				if (!fromStory) {
					canvas.translate(offsetX, 0);
				}
				// At progress 0 the bitmap sits at the origin rectangle. At 1 it is scaled about
				// its origin by scale and moved so that the origin lands on (startX, startY).
				canvas.translate((startX - originX) * progress, (startY - originY) * progress);
				float s = 1 + (scale - 1) * progress;
				canvas.scale(s, s, originX, originY);
				canvas.drawBitmap(bitmap, null, new RectF(originX, originY, originX + imageWidth, originY + imageHeight), null);
			}
		}
	}

	public static boolean isFromStory(AnimViewPager mAnimViewPager) {
		return mAnimViewPager.fromStory;
	}

	public static void setProgress(AnimViewPager mAnimViewPager, float i) {
		mAnimViewPager.progress = i;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean b = false;
		try {
			b = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public void animateFromRect(RectF rectF, String url, int position, Animation.AnimationListener listener) {
		if ((rectF != null)) {
			// Resetting scale makes dispatchDraw recompute it from the new startWidth; a null
			// rectF keeps the previous targets.
			scale = 0;
			startX = rectF.left;
			startY = rectF.top;
			startWidth = rectF.width();
		}
		setBitmap(url);
		this.position = position;
		// Shifts the origin by one image width plus 7 dp for each page away from centerIndex. For
		// example, 2 pages with 100 px images and 21 px of spacing adds 242 px.
		originX += (position - centerIndex) * (imageWidth + Util.dipToPixel(getContext(), 7));
		fromStory = false;
		offsetX = (position - centerIndex) * getWidth();
		animation.setAnimationListener(listener);
		startAnimation(animation);
	}

	public void setBitmap(String url) {
		String path = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
		bitmap = VolleyLoader.getInstance().getCachedBitmap(path);
	}

	public void animateFromStory(String url, int position, int originX, int originY, int imageWidth, int imageHeight) {
		setBitmap(url);
		// Zeroing these fields makes dispatchDraw derive them again for this animation.
		startWidth = scale = startY = startX = 0;
		this.position = offsetX = 0;
		progress = 0;
		centerIndex = position;
		this.originX = originX;
		this.originY = originY;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		fromStory = true;
		animation.setAnimationListener(null);
		startAnimation(animation);
	}

	public class PagerAnimation extends Animation {
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			if (isFromStory(AnimViewPager.this)) {
				setProgress(AnimViewPager.this, interpolatedTime);
			} else {
				setProgress(AnimViewPager.this, 1 - interpolatedTime);
			}
			invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			setDuration(200);
		}
	}
}
