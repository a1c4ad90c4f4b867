/*
 * Shows a book cover that fades in over a default cover, using the fade value mInterpolatedTime
 * and the animation held by CustomAnimationView. setCover starts the inherited fade, and
 * setCoverNoAnimation jumps straight to the end state. onDraw draws the cover at alpha 255·t, with
 * the default cover over it at 255·(1 − t). When both sides of a fixed size are non-zero, that
 * size replaces normal measuring.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.ui.animation.IreaderAnimation;
import com.torbedor.read.R;

/**
 * 封面图（支持淡入显示）
 */
public class AnimImageView extends CustomAnimationView {
	public BitmapDrawable cover;
	public BitmapDrawable defaultCover;
	public int fixedWidth;
	public int fixedHeight;

	public AnimImageView(Context context) {
		super(context);
		loadDefaultCover();
	}

	public final void loadDefaultCover() {
		defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover));
	}

	@Override
	public void onDraw(Canvas canvas) {
		IreaderAnimation coverAnimation = mCoverAnimation;
		if (coverAnimation != null) coverAnimation.onCallDraw(this);
		if(cover != null) {
			// When a cover is set and no animation is running, the fade is forced to complete, so
			// only the cover is drawn.
			if(mCoverAnimation == null || mCoverAnimation.hasEnded()){
				mInterpolatedTime = 1;
			}
		}
		if(mInterpolatedTime > 0) {
			if(cover != null && !cover.getBitmap().isRecycled()){
				cover.setAlpha((int)(255 * mInterpolatedTime));
				cover.setBounds(0, 0, getWidth(), getHeight());
				cover.draw(canvas);
			}
		}
		// At t = 0.25 the cover gets alpha 63, and the default cover, drawn on top of it, gets
		// 191.
		if (mInterpolatedTime < 1)
		{
			defaultCover.setAlpha((int)(255 * (1 - mInterpolatedTime)));
			defaultCover.setBounds(0, 0, getWidth(), getHeight());
			defaultCover.draw(canvas);
		}
	}

	public AnimImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadDefaultCover();
	}

	public AnimImageView(Context context, int width, int height) {
		super(context);
		loadDefaultCover();
		fixedWidth = width;
		fixedHeight = height;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// If either fixed side is left at 0, measuring falls back to the parent class.
		if (fixedWidth != 0 && fixedHeight != 0) {
			int widthSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
			setMeasuredDimension(widthSpec, heightSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setFixedSize(int w, int h) {
		fixedWidth = w;
		fixedHeight = h;
	}

	public void setCover(Bitmap bitmap)
	{
		resetAnimation();
		if (bitmap == null) {
			cover = null;
			resetAnimation();
		} else {
			cover = new BitmapDrawable(bitmap);
			startAnimation();
		}
	}

	public void setCoverNoAnimation(Bitmap bitmap){
		resetAnimation();
		// The value is 0 or 1, so onDraw draws only the default cover or only the new cover.
		mInterpolatedTime = bitmap == null ? 0 : 1;
		cover = bitmap == null ? null : new BitmapDrawable(bitmap);
		invalidate();
	}
}
