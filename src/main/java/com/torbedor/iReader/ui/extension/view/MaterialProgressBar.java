package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * A spinning circle shown while something loads, drawn on a white disc unless that is switched off.
 * It spins while it is shown.
 */
public class MaterialProgressBar extends AppCompatImageView {

    public static final int DEFAULT_COLOR = 0xFF2196F3;

    private final CircularProgressDrawable progressDrawable;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean circleBackgroundEnabled = true;

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        progressDrawable.setColorSchemeColors(DEFAULT_COLOR);
        circlePaint.setColor(Color.WHITE);
        setImageDrawable(progressDrawable);
    }

    public void setCircleBackgroundEnabled(boolean enabled) {
        circleBackgroundEnabled = enabled;
        invalidate();
    }

    public void setColorSchemeColors(int... colors) {
        progressDrawable.setColorSchemeColors(colors);
    }

    public void setProgressStokeWidth(int width) {
        progressDrawable.setStrokeWidth(width);
    }

    public void start() {
        progressDrawable.start();
    }

    public void stop() {
        progressDrawable.stop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = Math.min(w, h) / 2f;
        progressDrawable.setCenterRadius(Math.max(radius - progressDrawable.getStrokeWidth() * 2, 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // CircularProgressDrawable has no size of its own; wrap_content gets a 40dp circle.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? getMeasuredWidth() : size;
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? getMeasuredHeight() : size;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleBackgroundEnabled) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (progressDrawable == null) {
            return;
        }
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }
}
