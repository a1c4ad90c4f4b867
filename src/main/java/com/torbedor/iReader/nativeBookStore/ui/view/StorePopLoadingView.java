/*
 * Shows a row of three dots in which one dot at a time swells, shrinks back and takes the playing
 * colour. A single ScaleAnimation is built after the first layout, and its end callback moves it
 * to the next dot, so currentIndex and scaleAnimation are the state shared between the listener
 * and setVisibility. Hiding the view stops the running dot, and showing it again restarts from the
 * same dot.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

public class StorePopLoadingView extends LinearLayout {

    /**
     * Index of the dot now animating, kept in 0..2 by the modulo in onAnimationEnd.
     */
    public int currentIndex = 0;
    /**
     * Stays null until the first global layout, which is why setVisibility checks it.
     */
    public ScaleAnimation scaleAnimation;
    public int normalColor;
    public int playingColor;

    public StorePopLoadingView(Context context) {
        super(context);
        initView();
    }

    public StorePopLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        playingColor = getContext().getResources().getColor(R.color.pop_loading_animation_playing);
        normalColor = getContext().getResources().getColor(R.color.pop_loading_animation_normal);
        for (int i = 0; i < 3; i++) {
            addView(new LoadingView(getContext()));
        }
        // The start waits for the first layout so the dots have sizes; the listener removes itself
        // so later layouts do not build more animations.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startScaleAnimation();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing restarts only if the animation exists and the current dot has none attached, so
        // the same dot is not started twice.
        if (visibility != VISIBLE) {
            if (scaleAnimation != null) {
                scaleAnimation.cancel();
            }
            getChildAt(currentIndex).clearAnimation();
        } else if (scaleAnimation != null && getChildAt(currentIndex).getAnimation() == null) {
            scaleAnimation.reset();
            getChildAt(currentIndex).startAnimation(scaleAnimation);
        }
    }

    /**
     * CycleInterpolator(0.5f) runs half a sine wave, 0 to 1 and back to 0, so each dot grows and
     * returns to normal size within one run.
     */
    private void startScaleAnimation() {
        // the same animation is passed on from dot to dot in a cycle
        scaleAnimation = AnimationHelper.scaleView(getChildAt(currentIndex), 1, 1.5f, 1, 1.5f,
                300, false, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        ((LoadingView) getChildAt(currentIndex)).setPlaying(true);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LoadingView loadingView = (LoadingView) getChildAt(currentIndex);
                        loadingView.setPlaying(false);
                        loadingView.clearAnimation();
                        // Example: when dot 2 ends, 3 % 3 gives 0 and the cycle wraps to the first
                        // dot.
                        ++currentIndex;
                        currentIndex = currentIndex % 3;
                        // Resetting lets the finished animation run again on the next dot.
                        animation.reset();
                        getChildAt(currentIndex).startAnimation(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                }, new CycleInterpolator(0.5f));
    }

    /**
     * Non-static so setPlaying can read the outer view's two colours.
     */
    public class LoadingView extends View {
        public Paint paint = new Paint();
        public int size;

        public LoadingView(Context context) {
            super(context);
            initView();
        }

        public LoadingView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        private void initView() {
            // The padding leaves a gap around each dot in the row.
            int padding = Util.dipToPixel(getContext(), 5);
            setPadding(padding, padding, padding, padding);
            // Until setPlaying first runs, each dot uses this fixed grey rather than normalColor.
            paint.setColor(Color.parseColor("#CCCCCC"));
            paint.setStyle(Paint.Style.FILL);
            size = Util.dipToPixel(getContext(), 8);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Circle of diameter size, centred in the view.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, size / 2, paint);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) + getPaddingLeft() + getPaddingRight();
            // The same spec goes to both dimensions, so each dot is square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }

        public void setPlaying(boolean isPlaying) {
            if (isPlaying) {
                paint.setColor(playingColor);
            } else {
                paint.setColor(normalColor);
            }
            invalidate();
        }
    }
}
