/*
 * Draws a bitmap tilted 18 degrees around its vertical axis with camera perspective, and
 * cross-fades from a default cover to a newer bitmap. setBitmap swaps the image at once.
 * setBitmapAnim starts a 500 ms FadeAnimation whose frames write the shared progress field, and
 * onDraw reads progress as the new bitmap's opacity. While a fade runs, the animating flag stops
 * an instant set from cutting it short.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

public class BookListChannelIconView extends View {
    /**
     * Opacity of newBitmap from 0 to 1; at exactly 1, with newBitmap set, onDraw skips the cover
     * underneath.
     */
    public float progress = 0;
    public boolean animating = false;// 是否正在跑动画
    public Bitmap coverBitmap;
    public Bitmap newBitmap;
    public FadeAnimation fadeAnimation;
    public Paint paint;
    public Matrix matrix;
    public Camera camera;
    public PaintFlagsDrawFilter drawFilter;

    /**
     * The cover is reloaded only if it is missing or recycled; the new bitmap and any running fade
     * are dropped so the next draw shows the cover alone.
     */
    public void reset() {
        if (BitmapUtil.isNullOrRecycled(coverBitmap)) {
            coverBitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.booklist_channel_cover);
        }
        progress = 0;
        animating = false;
        clearAnimation();
        newBitmap = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // Camera rotations add to its current state, so this save and the restore at the end keep
        // every frame at 18 degrees instead of adding 18 more per draw.
        camera.save();
        canvas.save();
        if (Build.VERSION.SDK_INT >= 14) {
            camera.setLocation(0, 0, -5);
        }
        camera.rotateY(18);
        camera.getMatrix(matrix);
        // Shifting up by half the height before the projection and back after it centres the
        // perspective vertically; with a height of 200 the content moves to -100 and returns after
        // the 3D transform.
        matrix.preTranslate(0, -getHeight() / 2);
        matrix.postTranslate(0, getHeight() / 2);
        canvas.concat(matrix);
        if (newBitmap == null || progress != 1) {
            paint.setAlpha(255);
            canvas.drawBitmap(coverBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }

        if (newBitmap != null && progress > 0) {
            // Alpha grows linearly, so at progress 0.5 the new bitmap draws at 127 over the opaque
            // cover.
            paint.setAlpha((int) (progress * 255));
            canvas.drawBitmap(newBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);

        }
        canvas.restore();
        camera.restore();
    }

    public BookListChannelIconView(Context context) {
        super(context);
        init(context);
    }

    public BookListChannelIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context mContext) {
        coverBitmap = VolleyLoader.getInstance().get(mContext, R.drawable.booklist_channel_cover);
        paint = new Paint();
        paint.setAntiAlias(true);
        camera = new Camera();
        matrix = new Matrix();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        fadeAnimation = new FadeAnimation();
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // During a fade, progress is left to the animation, which still reaches 1.
        if (!animating) {
            progress = 1;
        }
        newBitmap = bitmap;
        invalidate();
    }

    public void setBitmapAnim(Bitmap bitmap) {
        if (bitmap != null && newBitmap != bitmap) {
            animating = true;
            startAnimation(fadeAnimation);
            newBitmap = bitmap;
            invalidate();
        }
    }

    public class FadeAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // These settings and the listener are applied on each initialisation; the listener
            // clears animating so later setBitmap calls go straight to full opacity.
            setDuration(500);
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
                    animating = false;
                }
            });
        }
    }

}
