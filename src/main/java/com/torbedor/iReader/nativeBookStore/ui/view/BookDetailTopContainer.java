/*
 * Header container that paints a flat fill and reveals a background bitmap over it before drawing
 * its children. On API 19 and above, the bitmap is clipped to a circle around a fixed centre, and
 * the circle grows. Below that, the bitmap fades in by alpha instead. BackgroundAnimation drives
 * backgroundAlpha from 0 to 1 and radius from 0 to the screen width over 600ms.
 * setBackgroundBitmapNoAnim jumps straight to those end values, and clearBackground resets both to
 * 0.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;

/**
 * 图书详情顶部背景色区域
 */
public class BookDetailTopContainer extends LinearLayout {
    //封面中心
    public int circleCenterX = Util.dipToPixel(getContext(), 84.5f);

    /**
     * init adds IMenu.MENU_HEAD_HEI to this on API 19 and above.
     */
    public int circleCenterY = Util.dipToPixel(getContext(), 142f);

    public float radius;
    public Paint paint;
    public int screenWidth;
    public Bitmap backgroundBitmap;
    public float backgroundAlpha;
    public BackgroundAnimation backgroundAnimation = new BackgroundAnimation();
    public boolean circleClip = true;

    public BookDetailTopContainer(Context context) {
        super(context);
        init();
    }

    public BookDetailTopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookDetailTopContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BookDetailTopContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        if (Build.VERSION.SDK_INT >= 19) {
            circleCenterY += IMenu.MENU_HEAD_HEI;
        }
        screenWidth = DeviceInfor.DisplayWidth();

        if (Build.VERSION.SDK_INT >= 19) {
            circleClip = true;
        } else {
            circleClip = false;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int a = 0;
        // The fill's alpha is the inverse of backgroundAlpha: opaque before the reveal, fully
        // transparent once the bitmap is fully shown.
        paint.setARGB((int) ((1 - backgroundAlpha) * 255), 182, 168, 153);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (null != backgroundBitmap && !backgroundBitmap.isRecycled()) {
            canvas.save();
            if (circleClip) {
                // The circle path is rebuilt every frame from the current radius.
                Path path = new Path();
                path.addOval(new RectF(circleCenterX - radius,
                        circleCenterY - radius,
                        circleCenterX + radius,
                        circleCenterY + radius), Path.Direction.CW);
                path.close();
                canvas.clipPath(path);
                // With clipping, the bitmap is drawn fully opaque, so the reveal comes only from
                // the circle growing.
                a = 255;
            } else {
                // Without clipping, the bitmap's alpha follows backgroundAlpha, so it fades in
                // across the whole view.
                a = (int) (backgroundAlpha * 255);
            }
            paint.setARGB(a, 0, 0, 0);
            // The whole bitmap is stretched to the view's full size.
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
            // Restoring removes the clip before super.dispatchDraw, so children are not clipped to
            // the circle.
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        // The animation sets alpha and radius from its own progress, so even an already revealed
        // background is revealed again from zero.
        startAnimation(backgroundAnimation);
    }

    public void setBackgroundBitmapNoAnim(Bitmap bitmap) {
        backgroundAlpha = 1f;
        // One screen width is the same radius the animation ends at.
        radius = 1f * screenWidth;
        this.backgroundBitmap = bitmap;
        invalidate();
    }

    public void clearBackground() {
        backgroundAlpha = 0.0F;
        radius = 0.0F;
        this.backgroundBitmap = null;
        invalidate();
    }

    public class BackgroundAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            backgroundAlpha = interpolatedTime;
            radius = interpolatedTime * screenWidth;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(600L);
        }
    }
}
