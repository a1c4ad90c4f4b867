/*
 * Draws a fixed text label at a point that moves along a precomputed curve. initFlyPath samples
 * 128 evenly spaced points along the second quarter of an oval's arc length and stores them in
 * points. The inner FlyAnimation writes its interpolated time into progress and invalidates, and
 * onDraw turns progress into an index into points. The running flag picks the direction: true
 * moves forward along the arc, false plays it backwards. The oval is added only on Lollipop and
 * later.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.tools.Util;

public class FlyTextView extends View {


    public final static int SAMPLE_COUNT = 128;
    public Path ovalPath;
    public Paint linePaint;
    public float travelDistance;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float[][] points = new float[SAMPLE_COUNT][2];
    public TextPaint textPaint;
    public FlyAnimation flyAnimation = new FlyAnimation();
    public boolean running = false;
    public float progress = 0;
    public double sqrtThree = Math.sqrt(3);

    public FlyTextView(Context context) {
        super(context);
        initFlyPath();
    }

    public FlyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlyPath();
    }

    public FlyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlyPath();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFlyPath();
    }

    public void setScrollRate(float rate) {

    }

    public void setPoints(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        initFlyPath();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Progress 0 gives -1, which is clamped to 0; progress 0.5 gives 63; progress 1 gives 127,
        // the last sample.
        int index = (int) (progress * SAMPLE_COUNT - 1);
        if (index < 0) {
            index = 0;
        }
        if (index > SAMPLE_COUNT - 1) {
            index = SAMPLE_COUNT - 1;
        }
        // The ascent is negative, so subtracting it moves the baseline down and puts the top of
        // the text on the sampled point.
        canvas.drawText("何以笙箫默", points[index][0], points[index][1] - textPaint.ascent(), textPaint);
    }


    /**
     * Rebuilds the paints, path and samples on every call, from each constructor and from
     * setPoints.
     */
    public final void initFlyPath() {
        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Util.sp2px(getContext(), 18));
        textPaint.setAntiAlias(true);

        double distance = Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));

        ovalPath = new Path();
        ovalPath.reset();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The oval spans 50 to 290 dp across and -10 to 90 dp down, so its top edge lies above
            // the view's top.
            ovalPath.addOval(Util.dipToPixel(getContext(), 50), Util.dipToPixel(getContext(), -10),
                    Util.dipToPixel(getContext(), 290), Util.dipToPixel(getContext(), 90),
                    Path.Direction.CW);
        }

        PathMeasure measure = new PathMeasure(ovalPath, true);

        // 在椭圆的第二个四分之一段上均匀取点
        for (int i = 0; i < SAMPLE_COUNT; i++) {
            float[] pos = new float[]{0, 0}; // 存放轨迹点的坐标
            // Distances run from L/4 up to L/4 + L/4 * 127/128; for an arc length L of 800 that is
            // 200 to about 398.4.
            measure.getPosTan(measure.getLength() / 4 + measure.getLength() / 4 * i / SAMPLE_COUNT, pos, null);
            points[i][0] = pos[0];
            points[i][1] = pos[1];
        }

    }

    public class FlyAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Fill-after keeps the last progress after the 300 ms run ends; these settings are
            // applied each time the animation is initialized.
            setFillAfter(true);
            setRepeatMode(RESTART);
            setDuration(300);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (running) {
                progress = interpolatedTime;
            } else {
                // When not running, the text travels back from the last sample to the first.
                progress = 1 - interpolatedTime;
            }
            invalidate();
        }
    }


}
