package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.ui.animation.IreaderAnimation;

/**
 * A View that fills a rectangle from the left edge to progress × width. setProgressAnimated either
 * sets the right edge at once or starts a ProgressAnimation. onDraw calls that animation on each
 * frame, so it can move progressRect.right toward the target before the rect is painted.
 */
public class ReadProgressView extends View {
    /**
     * Fraction of the width to fill; it is multiplied by getWidth() and not clamped.
     */
    public float progress;
    public RectF progressRect = new RectF();
    public Paint paint = new Paint();
    public ProgressAnimation animation;

    public ReadProgressView(Context context) {
        super(context);
        initPaint();
    }

    public ReadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animation != null) {
            // The animation step runs before the rect is drawn, so each frame paints the updated
            // right edge.
            animation.onCallDraw(this);
        }
        canvas.drawRect(progressRect, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change resets the bar to zero width at full height, and the next progress call
        // grows it again.
        progressRect.set(0, 0, 0, h);
    }

    public void setProgress(float progress) {
        setProgressAnimated(progress, true);
    }

    private void initPaint() {
        paint.setColor(getContext().getResources().getColor(R.color.md_text_color));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setProgressAnimated(float p, boolean isAnimated) {
        this.progress = p;
        // 需要展示动画
        if (isAnimated) {
            // A new 500ms animation replaces any earlier one stored in the field.
            animation = new ProgressAnimation();
            animation.setDuration(500);
            animation.start();
        } else {
            // For example, width 400 and p 0.25 give a right edge of 100.
            progressRect.right = Float.valueOf(getWidth()) * p;
        }
        invalidate();
    }

    public class ProgressAnimation extends IreaderAnimation {
        @Override
        public void applyTransformation(float interpolatedTime) {
            float progressExpected = Float.valueOf(getWidth()) * progress;
            // Each step closes a fraction of the remaining gap, starting from the current edge.
            // With a gap of 100 and interpolatedTime 0.5, the edge moves 50.
            progressRect.right += (progressExpected - progressRect.right) * interpolatedTime;
        }

        @Override
        public void initialize() {
            super.initialize();
        }

        @Override
        public void cancel() {
            super.cancel();
        }
    }
}
