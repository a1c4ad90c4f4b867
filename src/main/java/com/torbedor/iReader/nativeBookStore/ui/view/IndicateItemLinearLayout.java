/*
 * Horizontal layout that draws a filled triangle below its children to mark a selected slot, and
 * slides that triangle between equal-width slots. setItemWidth sets the slot width and parks the
 * triangle under slot 0. slideTo sets the target slot and runs slideAnimation, which only
 * publishes its progress in animProgress and redraws. dispatchDraw moves the triangle toward the
 * target on every frame.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.torbedor.read.R;

/**
 * 支持移动指示器线性布局
 * <p>
 * 等宽指示器
 */
public class IndicateItemLinearLayout extends LinearLayout
{
    public Paint indicatorPaint;
    public Path indicatorPath;

    public int targetPosition = 0;
    public int indicatorWidth;
    public int indicatorColor;
    public int itemWidth;
    public int indicatorX;// 动画过程中指示器位置

    public float animProgress;
    /**
     * Gets linear 300 ms timing, set in initialize before the base initialization runs.
     */
    public Animation slideAnimation = new Animation()
    {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            animProgress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            setInterpolator(new LinearInterpolator());
            setDuration(ANIM_DURATION);
            super.initialize(width, height, parentWidth, parentHeight);
        }
    };
    public final static int ANIM_DURATION = 300;

    public IndicateItemLinearLayout(Context context)
    {
        super(context);
        initAttrs(context, null, 0, 0);
    }

    public IndicateItemLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public IndicateItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public IndicateItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicateItemLinearLayout, defStyleAttr, defStyleRes);
        indicatorWidth = ta.getDimensionPixelSize(1, 0);
        indicatorColor = ta.getColor(0, 0);
        ta.recycle();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);
        indicatorPath = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        // Each redraw moves indicatorX by the fraction animProgress of the remaining distance, so
        // the motion compounds over frames and reaches the target exactly at progress 1. It stays
        // there afterwards because progress remains 1. Example: an itemWidth of 100, an
        // indicatorWidth of 20 and target 2 give startLeft 200 + 40 = 240.
        int startLeft = itemWidth * targetPosition + (itemWidth - indicatorWidth) / 2;
        indicatorX = (int) (indicatorX + (startLeft - indicatorX) * animProgress);
        indicatorPath.reset();
        int left = indicatorX;
        int bottom = getMeasuredHeight();
        indicatorPath.moveTo(left, bottom);
        int right = left + indicatorWidth;
        indicatorPath.lineTo(right, bottom);
        int vertex = left + indicatorWidth / 2;

        // The apex height is tan(40°) times half the base, giving 40° base angles; a 20 px base
        // gives about 8.4 px, truncated by the int cast.
        int top = (int) (bottom - Math.tan(Math.toRadians(40)) * indicatorWidth / 2.0);

        indicatorPath.lineTo(vertex, top);
        indicatorPath.close();
        canvas.drawPath(indicatorPath, indicatorPaint);
    }

    public void setItemWidth(int itemWidth)
    {
        this.itemWidth = itemWidth;
        // Centers the indicator under slot 0 as its starting position.
        indicatorX = (itemWidth - indicatorWidth) / 2;
    }

    /**
     * 滑动到制定位置
     */
    public void slideTo(int target)
    {
        this.targetPosition = target;
        clearAnimation();
        startAnimation(slideAnimation);
        slideAnimation.start();
    }
}
