/*
 * A guide label that draws a dark speech bubble behind its text and a pulsing red touch marker at
 * a chosen x. show sets the alignment and offset and starts TouchAnimation, which repeats without
 * end. The animation writes its time fraction into progress and invalidates on each step. onDraw
 * draws nothing until show has set alignType. The bubble's pointer and the marker share one x, so
 * both follow the alignment.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 引导点击直达引导
 * 1、支持不同位置显示
 * 2、支持非规则图形显示
 */
public class GuiTouchView extends AppCompatTextView {
    public Context context;
    public Paint paint;
    public TouchAnimation animation;
    public float progress = 0;
    public Path trianglePath;
    public boolean showRect = true;
    public int offset;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    /**
     * At -1, onDraw returns before drawing anything, text included, until show sets an alignment.
     */
    public int alignType = -1;

    public GuiTouchView(Context context) {
        super(context);
        animation = new TouchAnimation();
        init(context);
    }

    public GuiTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animation = new TouchAnimation();
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        paint = getPaint();
        trianglePath = new Path();
    }

    /**
     * 开始显示引导动画
     *
     * @param align  对齐方式
     * @param offset x偏移
     */
    public void show(int align, int offset) {
        this.offset = offset;
        alignType = align;
        animation.setDuration(1000);
        startAnimation(animation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (alignType == -1) {
            return;
        }
        paint.setAntiAlias(true);
        paint.setARGB(200, 0, 0, 0);
        int distance;
        switch (alignType) {
            case ALIGN_LEFT:
                // Left and right alignments place x 27 dp in from that edge and add offset; center
                // and unknown values ignore offset. For example, at 3 px per dp, a 600 px view
                // with right alignment and offset -10 gives 600 - 82 - 10 = 508.
                distance = toPixels(context, 27) + offset;
                break;
            case ALIGN_CENTER:
                distance = getWidth() / 2;
                break;
            case ALIGN_RIGHT:
                distance = getWidth() - toPixels(context, 27) + offset;
                break;
            default:
                distance = getWidth() / 2;
                break;
        }
        //如果需要矩形
        if (showRect) {
            trianglePath.reset();
            // The pointer is an upward triangle: its tip is 20 dp above the top padding, and its
            // 20 dp wide base is 10 dp above it. With less than 20 dp of top padding, the tip is
            // cut off.
            trianglePath.moveTo(distance, getPaddingTop() - toPixels(context, 20));
            trianglePath.lineTo(distance - toPixels(context, 10), getPaddingTop() - toPixels(context, 10));
            trianglePath.lineTo(distance + toPixels(context, 10), getPaddingTop() - toPixels(context, 10));
            trianglePath.close();
            canvas.drawPath(trianglePath, paint);//绘制三角形
            //绘制矩形
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The body starts at the triangle's base and runs to 13 dp below the top padding plus
            // one text line height from the font metrics. The corner radius of 20 is in pixels,
            // not dp.
            canvas.drawRoundRect(new RectF(0, getPaddingTop() - toPixels(context, 10), getWidth(), getPaddingTop() + toPixels(context, 13) + fm.bottom - fm.top), 20, 20, paint);
        }

        super.onDraw(canvas);
        //启动动画绘制
        int radius = (int) (progress * 100);
        if (progress > 0.5f) {
            if (radius > 75) {
                radius = 75;
            }
            paint.setARGB(0x4c, 0xe8, 0x55, 0x4d);
            canvas.drawCircle(distance, toPixels(context, 27), toPixels(context, (radius / 5 + 12)), paint);
        }
        if (progress > 0.25f) {
            if (radius > 50) {
                radius = 50;
            }
            paint.setARGB(0x4c, 0xe8, 0x55, 0x4d);
            canvas.drawCircle(distance, toPixels(context, 27), toPixels(context, (radius / 5 + 12)), paint);
        }
        if (progress > 0) {
            if (radius > 25) {
                radius = 25;
            }
            paint.setARGB(0x7f, 0xe8, 0x55, 0x4d);
            canvas.drawCircle(distance, toPixels(context, 27), toPixels(context, (radius / 5 + 12)), paint);
        }
        paint.setARGB(0xff, 0xe8, 0x55, 0x4d);
        canvas.drawCircle(distance, toPixels(context, 27), toPixels(context, 12), paint);
    }

    /**
     * dip转换成px
     *
     * @param context 上下文
     * @param dip     dip值
     * @return 对应的px值
     */
    public final int toPixels(Context context, int dip) {
        // Adds 1 before truncating, so the result is one pixel above the floor of the exact value;
        // for 10 dp at density 1.5 it returns 16, not 15.
        return (int) (1 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
    }

    public void setIsShowRect(boolean isShowRect) {
        // With this false, both the triangle and the bubble body are skipped; the text and the
        // marker still draw.
        showRect = isShowRect;
    }

    public class TouchAnimation extends Animation {
        public TouchAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            setProgress(GuiTouchView.this, interpolatedTime);
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            setRepeatMode(RESTART);
            // A repeat count of -1 is Animation.INFINITE, so the pulse loops until the animation
            // is cleared or replaced.
            setRepeatCount(-1);
        }
    }

    /**
     * Writes progress only; applyTransformation invalidates right after the call.
     */
    public static void setProgress(GuiTouchView view, float progress) {
        view.progress = progress;
    }
}
