/*
 * Bookshelf menu button drawn as a bitmap placed menuOffset + margin down the view. open and close
 * set the direction flag and run the same MenuAnimation, whose applyTransformation moves progress
 * between 0 and 1 and invalidates. onDraw then turns the bitmap by up to 180 degrees and scrolls
 * the view by menuOffset × progress. While closed, touches above the bitmap are declined. The
 * listener hears only about finished closes.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.window.BookShelfWindowMenu;
import com.torbedor.read.R;

public class BookShelfMenuView extends View {


    /**
     * Each open or close runs for 250 ms.
     */
    public static final int ANIMATION_DURATION = 250;
    /** 位移百分比0-1 */
    public float progress = 0;
    public Paint paint;
    public Bitmap menuBitmap;
    /** 点击位移距离 */
    public float menuOffset;
    /** 间隔距离 */
    public float margin;

    public MenuAnimation animation = new MenuAnimation();
    public boolean open = false;
    public OnAnimationListener listener;

    public BookShelfMenuView(Context context) {
        super(context);
        init();
    }

    public BookShelfMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void close() {
        open = false;
        startAnimation(animation);
    }

    public void open() {
        open = true;
        startAnimation(animation);
    }

    public void loadBitmap() {
        menuBitmap = ((BitmapDrawable) APP.getResources().getDrawable(R.drawable.bookshelf_menu_open)).getBitmap();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The pivot is the horizontal center, half a width below the bitmap's top edge. For
        // example, at progress 0.5 with menuOffset 200 the bitmap is turned 90 degrees and the
        // view is scrolled by 100 pixels.
        canvas.rotate(progress * 180, getWidth() / 2, margin + menuOffset + getWidth() / 2);
        scrollTo(0, (int) (menuOffset * progress));
        canvas.drawBitmap(menuBitmap, 0, menuOffset + margin, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!open) {
            // While closed, only touches at or below the bitmap's top edge are handled; higher
            // ones return false so the parent can pass them on.
            if (event.getY() < menuOffset + margin) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces the geometry and bitmap set in init; the current progress is kept.
     */
    public void setMenu(float menuOffset, float margin, Bitmap bmp) {
        this.margin = margin;
        this.menuOffset = menuOffset;
        this.menuBitmap = bmp;
        invalidate();
    }

    public void setIAnimationListener(OnAnimationListener listener) {
        this.listener = listener;
    }

    public final void init() {
        paint = new Paint();
        // The default offset is two menu item heights.
        menuOffset = BookShelfWindowMenu.menuItemHeight * 2;
        menuBitmap = ((BitmapDrawable) APP.getResources().getDrawable(R.drawable.bookshelf_menu_open)).getBitmap();
    }

    public class MenuAnimation extends Animation{

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Opening drives progress from 0 to 1 and closing from 1 to 0. Because of the
            // overshoot interpolator, interpolatedTime briefly exceeds 1, so progress passes 1
            // while opening and dips below 0 while closing before it settles.
            if (open) {
                progress = interpolatedTime;
            } else {
                progress = 1 - interpolatedTime;
                // Only the final frame of a close notifies the listener, since the interpolated
                // time is exactly 1 there; opening never notifies.
                if (listener != null && interpolatedTime == 1) {
                    listener.onAnimationEnd();
                }
            }
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // No fill after: the view keeps progress itself, and a filled animation would be
            // applied again at its end on every later draw, firing the listener and redrawing.
            setFillAfter(false);
            setDuration(ANIMATION_DURATION);
            // A tension of 1.5 sets how far the motion swings past its end before settling.
            setInterpolator(new OvershootInterpolator(1.5f));
        }
    }

    public interface OnAnimationListener{
        void onAnimationEnd();
    }

}
