/*
 * Overlay that flies a book cover bitmap between a start point and a fixed target near the
 * top-left, scaling it from the source cover's width up to the full fly size. show records the
 * start position and scale, then plays FlyAnimation forward with ready true. startFly needs a
 * prior show: it clears ready and replays the same animation, which now runs progress backwards so
 * the cover flies back. The shared progress field links the animation to dispatchDraw, which
 * derives translation and scale from it.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookDetailFlyCoverView extends View {

    /**
     * Full drawn size of the cover in pixels at scale 1, the size it has at the target.
     */
    public final int flyWidth = Util.dipToPixel(getContext(), 123);
    public final int flyHeight = Util.dipToPixel(getContext(), 164);
    public Paint paint;
    public Bitmap coverBitmap;
    public float startScale;
    public Rect targetRect;
    public int startX;
    public int startY;
    public int targetX;
    public int targetY;
    public float progress;
    public FlyAnimation flyAnimation;
    public boolean ready;
    public final long duration = 300L;

    public BookDetailFlyCoverView(Context context) {
        super(context);
        init();
    }

    public BookDetailFlyCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookDetailFlyCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        flyAnimation = new FlyAnimation();

        targetX = Util.dipToPixel(getContext(), 15);
        // The target Y adds IMenu.MENU_HEAD_HEI on API 19 and above.
        targetY = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? IMenu.MENU_HEAD_HEI : 0) + Util
                .dipToPixel
                (getContext(), 57.5f);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    public void startFly(Animation.AnimationListener listener) {
        if (!ready) {
            return;
        }
        // A start position of (0, 0) is treated as "never shown", so nothing flies back.
        if (startX == 0 && startY == 0) {
            return;
        }
        if (null == flyAnimation) {
            return;
        }

        ready = false;

        flyAnimation.setAnimationListener(listener);
        startAnimation(flyAnimation);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (null != coverBitmap && !coverBitmap.isRecycled()) {
            // targetRect sits at the start point, so translating by progress times (target −
            // start) moves its corner onto the target when progress reaches 1.
            canvas.translate((targetX - startX) * progress, (targetY - startY) * progress);
            // Scale runs linearly from startScale to 1, around the start point. For example,
            // startScale 0.5 at progress 0.5 gives 0.75.
            float startS = startScale + (1 - startScale) * progress;
            canvas.scale(startS, startS, startX, startY);
            canvas.drawBitmap(coverBitmap,
                    null,
                    targetRect, null);
        }
    }

    public void show(Bitmap coverBitmap, int x, int y, float coverWidth, Animation.AnimationListener listener) {
        if (coverWidth <= 0) {
            // A non-positive width falls back to the store item width minus StoreItemView.PADDING
            // on both sides.
            coverWidth = getResources().getDimension(R.dimen.width_store_item) - StoreItemView.PADDING * 2;
        }
        // For example, a 61.5px source cover against a 123px fly width gives startScale 0.5.
        startScale = coverWidth / flyWidth;

        ready = true;
        if (null != coverBitmap && !coverBitmap.isRecycled()) {
            progress = 0;
            this.coverBitmap = coverBitmap;
            startX = x;
            startY = y;
            targetRect = new Rect(startX,
                    startY,
                    startX + flyWidth,
                    startY + flyHeight);
            flyAnimation.setAnimationListener(listener);
            startAnimation(flyAnimation);
        }else {
            // No animation runs here. coverBitmap is not replaced, so any earlier bitmap is drawn
            // fully at its target position.
            progress = 1.0f;
            invalidate();
        }
    }

    public class FlyAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The direction comes from ready: show leaves it true (progress 0→1), and startFly
            // sets it false (progress 1→0).
            if (ready) {
                progress = interpolatedTime;
            } else {
                progress = 1 - interpolatedTime;
            }
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set on every start, so each run uses a 300ms decelerating curve.
            setInterpolator(new DecelerateInterpolator());
            setDuration(duration);
        }
    }
}
