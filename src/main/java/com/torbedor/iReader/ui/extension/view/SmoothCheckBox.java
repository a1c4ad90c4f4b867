/*
 * A checkbox view that draws either a filled circle (circle mode) or a rounded-rectangle border,
 * and when checked animates a fill fade, a bounce of the circle and a tick drawn stroke by stroke.
 * Styled attributes supply colors, duration, stroke width and corner radius, and onLayout derives
 * stroke width, centre, border rect and the three tick points from the measured size. A click
 * calls toggle(), which snaps state and notifies the listener through setChecked, and then the
 * click handler restarts the animations. The animator callbacks write animFraction, bounceScale
 * and currentColor, which onDraw reads. The tick appears only after a delay of animDuration, then
 * grows a little on each frame by re-posting invalidation until both strokes are complete.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Checkable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SmoothCheckBox extends View implements Checkable {
    public static final String INSTANCE_STATE_KEY = "InstanceState";
    private static final String CHECKED_STATE_KEY = "CheckedState";
    public static final int NO_COLOR = -1;
    public static final int UNSET_COLOR = -1;

    public static final int DEFAULT_SIZE_DP = 25;
    public static final int DEFAULT_ANIM_DURATION = 150;
    /**
     * Resolved once, when the class is first loaded, through the app-level color lookup.
     */
    public static final int DEFAULT_CHECKED_COLOR = APP.getColor(R.color.app_theme_color);
    public static final int DEFAULT_UNCHECKED_COLOR = Color.parseColor("#FF999999");
    public static final int DEFAULT_TICK_COLOR = DEFAULT_CHECKED_COLOR;
    /**
     * When true, the background is a filled circle with an inner circle drawn over it; when false,
     * only a rounded-rect border is drawn, and the tick is drawn in both modes.
     */
    public boolean circleMode = false;

    public Paint tickPaint;
    public Paint circlePaint;
    public Paint innerPaint;
    public Paint borderPaint;

    public Path tickPath;

    /**
     * The tick is painted only while this is true and the box is checked; it is cleared when an
     * animation starts and set again after the delay.
     */
    public boolean drawTick;
    /**
     * Pixel length of tick path drawn so far, running from 0 to firstTickLength +
     * secondTickLength.
     */
    public float tickProgress;

    /**
     * Start, bottom corner and end of the tick, placed in thirtieths of the view size by onLayout.
     */
    public Point[] tickPoints;
    public float firstTickLength;
    public float secondTickLength;

    /**
     * Fade value that scales the inner circle radius: 1 gives a full inner circle (unchecked
     * look), 0 gives none (checked look).
     */
    public float animFraction = 1;
    /**
     * Radius multiplier for the background circle; it dips to 0.8 and back during either
     * animation.
     */
    public float bounceScale = 1.0f;

    public float cornerRadius;
    public RectF rect = new RectF();
    public Point center;
    public int strokeWidth;
    public int viewWidth;

    /**
     * Fill color of the background circle, blended between colors while a fade runs.
     */
    public int currentColor;
    public int innerColor;
    public int checkedColor;
    public int uncheckedColor;
    /**
     * checked状态下的边框颜色
     */
    public int checkedBorderColor;
    /**
     * 初始（非checked）状态下的边框颜色
     */
    public int uncheckedBorderColor;

    public int animDuration;
    public boolean checked;

    public OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(21)
    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * 测量尺寸
     */
    public final int measureDimension(int measureSpec) {
        // EXACTLY keeps the given size, AT_MOST caps it at the 25dp default, and UNSPECIFIED uses
        // the default. For example, if the default comes to 50px, AT_MOST 200 yields 50 and
        // AT_MOST 30 yields 30.
        int defaultSize = Util.dipToPixel(getContext(), DEFAULT_SIZE_DP);
        int result = View.MeasureSpec.getSize(measureSpec);
        int specMode = View.MeasureSpec.getMode(measureSpec);

        switch (specMode) {
        case View.MeasureSpec.EXACTLY:
            break;
        case View.MeasureSpec.AT_MOST:
            result = Math.min(defaultSize, result);
            break;
        case View.MeasureSpec.UNSPECIFIED:
            result = defaultSize;
            break;
        default:
            result = 0;
        }

        return result;
    }

    /**
     * 读取属性并初始化画笔
     */
    public final void initAttributes(AttributeSet attrs) {
        // Attributes are read by raw index below, so each index must match the order of the
        // attributes in the SmoothCheckBox styleable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SmoothCheckBox);

        int tickColor = typedArray.getColor(3, DEFAULT_CHECKED_COLOR);

        animDuration = typedArray.getInt(0, DEFAULT_ANIM_DURATION);
        // Index 5 feeds both the starting background color and the unchecked border color.
        currentColor = typedArray.getColor(5, DEFAULT_UNCHECKED_COLOR);
        uncheckedBorderColor = typedArray.getColor(5, DEFAULT_UNCHECKED_COLOR);
        checkedBorderColor = typedArray.getColor(2, DEFAULT_TICK_COLOR);

        checkedColor = typedArray.getColor(1, UNSET_COLOR);
        innerColor = typedArray.getColor(4, UNSET_COLOR);

        // A stroke width of 0 here tells onLayout to derive one from the view width.
        strokeWidth = typedArray.getDimensionPixelSize(8, Util.dipToPixel(getContext(), 0));
        cornerRadius = typedArray.getDimensionPixelSize(7, Util.dipToPixel(getContext(), 2));
        circleMode = typedArray.getBoolean(6, false);

        typedArray.recycle();

        // Keeps the starting background color so the uncheck fade has a color to blend back to.
        uncheckedColor = currentColor;

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(tickColor);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(currentColor);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(checkedColor);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

        tickPath = new Path();
        center = new Point();

        tickPoints = new Point[3];
        tickPoints[0] = new Point();
        tickPoints[1] = new Point();
        tickPoints[2] = new Point();

        setOnClickListener(view -> onCheckClick(view));
    }

    private void onCheckClick(View view) {
        toggle();
        // toggle() has already snapped to the end state with a full tick; clearing these makes the
        // tick grow again from nothing once the delayed enable fires.
        drawTick = false;
        tickProgress = 0;

        if (isChecked()) {
            startCheckAnimation();
        } else {
            startUncheckAnimation();
        }
    }

    /**
     * 开始未选中动画
     */
    public final void startUncheckAnimation() {
        // Fade runs 0 to 1, which grows the inner circle back to full radius while blending from
        // checkedColor to uncheckedColor; the bounce runs alongside it over the same duration.
        ValueAnimator fillUncheckAnim = ValueAnimator.ofFloat(0, 1);
        fillUncheckAnim.setDuration(animDuration);
        fillUncheckAnim.setInterpolator(new LinearInterpolator());
        fillUncheckAnim.addUpdateListener(animation -> onUncheckFadeUpdate(animation));
        fillUncheckAnim.start();

        ValueAnimator bounceUncheckAnim = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        bounceUncheckAnim.setDuration(animDuration);
        bounceUncheckAnim.setInterpolator(new LinearInterpolator());
        bounceUncheckAnim.addUpdateListener(animation -> onUncheckScaleUpdate(animation));
        bounceUncheckAnim.start();
    }

    /**
     * 开始选中动画
     */
    public final void startCheckAnimation() {
        // Fade runs 1 to 0 over two-thirds of the duration, shrinking the inner circle away. With
        // integer division, 150 gives 150/3*2 = 100 ms.
        ValueAnimator fillCheckAnim = ValueAnimator.ofFloat(1f, 0f);
        fillCheckAnim.setDuration(animDuration / 3 * 2);
        fillCheckAnim.setInterpolator(new LinearInterpolator());
        fillCheckAnim.addUpdateListener(animation -> onCheckFadeUpdate(animation));
        fillCheckAnim.start();

        ValueAnimator bounceCheckAnim = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        bounceCheckAnim.setDuration(animDuration);
        bounceCheckAnim.setInterpolator(new LinearInterpolator());
        bounceCheckAnim.addUpdateListener(animation -> onCheckScaleUpdate(animation));
        bounceCheckAnim.start();

        // The tick waits the full animDuration, so it starts once the fade and bounce have
        // finished.
        enableTickDrawingDelayed();
    }

    /**
     * 延迟开始画对号
     */
    public final void enableTickDrawingDelayed() {
        postDelayed(() -> enableTickDrawing(), animDuration);
    }

    /**
     * 开始画对号
     */
    private void enableTickDrawing() {
        // postInvalidate lets the redraw be requested from the delayed runnable without touching
        // the canvas directly.
        drawTick = true;
        postInvalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * 画内部圆
     */
    public final void drawInnerCircle(Canvas canvas) {
        // The radius is (center.x - strokeWidth) * animFraction, so a ring of background color one
        // stroke wide stays visible. For example, width 60 and stroke 6 give 24 at full and 0 when
        // checked.
        innerPaint.setColor(innerColor);
        if (circleMode) {
            canvas.drawCircle(center.x, center.y, (center.x - strokeWidth) * animFraction, innerPaint);
        }
    }

    /**
     * Layers are painted in order: the inner circle covers the middle of the background, and the
     * tick goes last so it stays on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 画背景
        drawCheckBackground(canvas);
        // 画内部圆
        drawInnerCircle(canvas);
        // 画对号
        drawTickIfNeeded(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // All drawing geometry is derived here from the measured size; before the first layout
        // these values are still zero.
        viewWidth = getMeasuredWidth();

        // Stroke width defaults to width/10, is capped at width/5, and is at least 3px. For
        // example, width 60 turns 0 into 6 and caps an attribute of 20 to 12, while width 20 turns
        // 0 into 2 and then raises it to 3.
        strokeWidth = strokeWidth == 0 ? getMeasuredWidth() / 10 : strokeWidth;
        strokeWidth = strokeWidth > getMeasuredWidth() / 5f ? getMeasuredWidth() / 5 : strokeWidth;

        strokeWidth = Math.max(strokeWidth, 3);

        center.x = viewWidth / 2;
        center.y = getMeasuredHeight() / 2;

        // Insetting by half the stroke keeps the border stroke, which is centred on the rect edge,
        // inside the view bounds.
        float offset = strokeWidth / 2f;
        rect.set(offset, offset, viewWidth - offset, getMeasuredHeight() - offset);

        // For a 60x60 view the points come out as (18,32), (26,38) and (44,20), giving segment
        // lengths of 10 and about 25.46.
        tickPoints[0].x = Math.round((getMeasuredWidth() * 1.0f / 30f * 9));
        tickPoints[0].y = Math.round((getMeasuredHeight() * 1.0f / 30f * 16));

        tickPoints[1].x = Math.round((getMeasuredWidth() * 1.0f / 30f * 13));
        tickPoints[1].y = Math.round((getMeasuredHeight() * 1.0f / 30f * 19));

        tickPoints[2].x = Math.round((getMeasuredWidth() * 1.0f / 30f * 22));
        tickPoints[2].y = Math.round((getMeasuredHeight() * 1.0f / 30f * 10));

        firstTickLength = (float) Math
                .sqrt(Math.pow(tickPoints[1].x - tickPoints[0].x, 2) + Math.pow(tickPoints[1].y - tickPoints[0].y, 2));
        secondTickLength = (float) Math
                .sqrt(Math.pow(tickPoints[2].x - tickPoints[1].x, 2) + Math.pow(tickPoints[2].y - tickPoints[1].y, 2));

        // The tick is drawn at 1.5 times the border stroke.
        tickPaint.setStrokeWidth(strokeWidth * 1.5f);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each axis is sized on its own, so the view can be non-square; the centre uses width and
        // height separately.
        setMeasuredDimension(measureDimension(widthMeasureSpec), measureDimension(heightMeasureSpec));
    }

    /**
     * 保存状态
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested in a Bundle next to the checked flag.
        bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState());
        bundle.putBoolean(CHECKED_STATE_KEY, isChecked());
        return bundle;
    }

    /**
     * 恢复状态
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restoring goes through setChecked, so it snaps without animation and notifies the
            // listener.
            setChecked(bundle.getBoolean(CHECKED_STATE_KEY));
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public final void resetState() {
        // Snaps every animated value to its end state. Checked means no inner circle, checkedColor
        // and a full tick; unchecked means a full inner circle, uncheckedColor and no tick
        // progress.
        drawTick = true;
        bounceScale = 1.0f;
        animFraction = isChecked() ? 0f : 1;
        currentColor = isChecked() ? checkedColor : uncheckedColor;
        tickProgress = isChecked() ? firstTickLength + secondTickLength : 0;
    }

    /**
     * 以动画的方式设置状态
     */
    public void setCheckedAnimated(boolean isChecked, boolean animate) {
        // Unlike setChecked, this path skips resetState and leaves the animators to move the
        // values; the listener is still called once.
        if (animate) {
            drawTick = false;
            this.checked = isChecked;
            tickProgress = 0;

            if (this.checked) {
                startCheckAnimation();
            } else {
                startUncheckAnimation();
            }

            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, this.checked);
            }
        } else {
            setChecked(isChecked);
        }
    }

    /**
     * 设置状态
     */
    @Override
    public void setChecked(boolean isChecked) {
        checked = isChecked;
        // Resets without animation; invalidate() must run on the UI thread. The listener fires
        // even when the value has not changed.
        resetState();
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    /**
     * 设置监听
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * 设置对号颜色
     */
    public void setTickColor(int tickColor) {
        tickPaint.setColor(tickColor);
        // The same color also becomes the border color used in rect mode when checked.
        checkedBorderColor = tickColor;
        invalidate();
    }

    private void onUncheckFadeUpdate(ValueAnimator animation) {
        animFraction = (Float) animation.getAnimatedValue();
        // The ratio rises from 0 to 1, moving from checkedColor to uncheckedColor.
        currentColor = blendColor(checkedColor, uncheckedColor, animFraction);
        postInvalidate();
    }

    private void onUncheckScaleUpdate(ValueAnimator animation) {
        bounceScale = (Float) animation.getAnimatedValue();
        postInvalidate();
    }

    private void onCheckFadeUpdate(ValueAnimator animation) {
        animFraction = (Float) animation.getAnimatedValue();
        // animFraction falls from 1 to 0, so 1 - animFraction rises and the color moves from
        // innerColor toward checkedColor.
        currentColor = blendColor(innerColor, checkedColor, 1 - animFraction);
        postInvalidate();
    }

    private void onCheckScaleUpdate(ValueAnimator animation) {
        bounceScale = (Float) animation.getAnimatedValue();
        postInvalidate();
    }

    /**
     * 混合颜色
     */
    public static int blendColor(int fromColor, int toColor, float ratio) {
        // Each ARGB channel is interpolated linearly and then truncated. For example, black to
        // white at 0.5 gives 127.5, which becomes 127 in each color channel.
        final float inverseRatio = 1f - ratio;

        float a = Color.alpha(fromColor) * inverseRatio + Color.alpha(toColor) * ratio;

        float r = Color.red(fromColor) * inverseRatio + Color.red(toColor) * ratio;

        float g = Color.green(fromColor) * inverseRatio + Color.green(toColor) * ratio;

        float b = Color.blue(fromColor) * inverseRatio + Color.blue(toColor) * ratio;

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * 画背景
     */
    public final void drawCheckBackground(Canvas canvas) {
        circlePaint.setColor(currentColor);

        // In circle mode the radius is center.x * bounceScale, such as 30 * 0.8 = 24 at the bounce
        // dip. Rect mode draws only the border, so currentColor and bounceScale do not affect it.
        if (circleMode) {
            canvas.drawCircle(center.x, center.y, center.x * bounceScale, circlePaint);
        } else {
            borderPaint.setColor(isChecked() ? checkedBorderColor : uncheckedBorderColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    /**
     * 画对号
     */
    public final void drawTickIfNeeded(Canvas canvas) {
        if (drawTick && isChecked()) {
            drawTickPath(canvas);
        }
    }

    /**
     * 画对号
     */
    public final void drawTickPath(Canvas canvas) {
        tickPath.reset();

        // First phase: progress advances by max(width/20, 3), a line is drawn from point 0 toward
        // point 1 in proportion to progress, and progress is clamped so the second phase starts
        // exactly at the corner.
        if (tickProgress < firstTickLength) {
            float increment = viewWidth / 20f < 3 ? 3 : viewWidth / 20f;
            tickProgress += increment;

            float stopX = tickPoints[0].x + (tickPoints[1].x - tickPoints[0].x) * tickProgress / firstTickLength;
            float stopY = tickPoints[0].y + (tickPoints[1].y - tickPoints[0].y) * tickProgress / firstTickLength;

            tickPath.moveTo(tickPoints[0].x, tickPoints[0].y);
            tickPath.lineTo(stopX, stopY);
            canvas.drawPath(tickPath, tickPaint);

            if (tickProgress > firstTickLength) {
                tickProgress = firstTickLength;
            }
        } else {
            // Second phase: the full first stroke is redrawn, then a partial second stroke, with
            // progress advanced after drawing.
            tickPath.moveTo(tickPoints[0].x, tickPoints[0].y);
            tickPath.lineTo(tickPoints[1].x, tickPoints[1].y);
            canvas.drawPath(tickPath, tickPaint);

            if (tickProgress < firstTickLength + secondTickLength) {
                float stopX = tickPoints[1].x + (tickPoints[2].x - tickPoints[1].x) * (tickProgress - firstTickLength)
                        / secondTickLength;

                // This equals p1.y + (p2.y - p1.y) * t, written with the sign flipped.
                float stopY = tickPoints[1].y - (tickPoints[1].y - tickPoints[2].y) * (tickProgress - firstTickLength)
                        / secondTickLength;

                tickPath.reset();
                tickPath.moveTo(tickPoints[1].x, tickPoints[1].y);
                tickPath.lineTo(stopX, stopY);
                canvas.drawPath(tickPath, tickPaint);
                float increment = Math.max(viewWidth / 20, 3);
                tickProgress += increment;

            } else {
                tickPath.reset();

                tickPath.moveTo(tickPoints[1].x, tickPoints[1].y);
                tickPath.lineTo(tickPoints[2].x, tickPoints[2].y);

                canvas.drawPath(tickPath, tickPaint);
            }
        }

        // Re-posts a redraw every 10 ms until the full length is reached, so the tick's speed
        // depends on size and frame timing.
        if (tickProgress < firstTickLength + secondTickLength) {
            postDelayed(this::postInvalidate, 10);
        }
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so toggling alone does not animate but does notify the
        // listener.
        setChecked(!isChecked());
    }
}
