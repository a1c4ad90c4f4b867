/*
 * Draws a cover bitmap, an optional shadow overlay and, for most status values, a progress bar
 * with a status icon on top. The constructor stores the cover, percent and status, then calls
 * initDrawables, which derives all bar and icon geometry from the cover's pixel size and a few dp
 * sizes. draw paints the cover, then the overlay, then calls drawStatus with that fixed geometry.
 * setProgress only swaps percent and status and does not itself ask for a redraw. Status 0 and 4
 * draw nothing extra; 1, 2, 3 and 5 draw an icon; any other value draws only the bar.
 */
package app.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

/**
 * 进度显示drawable
 */
public class BookProgressDrawable extends BitmapDrawable {
    public ColorFilter colorFilter;
    public Paint bitmapPaint;
    public Rect bounds; // 整个drawable的绘制范围
    public GradientDrawable frontDrawable; // 已完成百分比部分颜色填充
    public GradientDrawable backDrawable; // 未完成百分比部分颜色填充
    public Bitmap bitmap;
    public Context context;
    public BitmapDrawable overlay;
    public Path arrowPath; // 状态绘制要用的箭头路径
    public Paint strokePaint;
    public int progressWidth; // 进度条宽度
    public int startX; // 进度绘制的初始坐标
    public int startY;
    public int strokeWidth; // 进度条高度
    public int centerX; // 中心
    public int centerY;
    public float percent; // 进度百分比
    public int status;
    // 背景和进度条的边界差值
    public int inset;
    public int radius; // 状态绘制时的状态图标的半径

    public BookProgressDrawable(Context context, Bitmap coverBm, Bitmap shadowBm,
                  float percent, int status) {
        this.bitmap = coverBm;
        this.percent = percent;
        this.status = status;
        this.context = context;
        // A null or recycled shadow leaves overlay null, and draw then skips it.
        if (shadowBm != null && !shadowBm.isRecycled()) {
            overlay = new BitmapDrawable(shadowBm);
        }
        // Must run last, because it reads the cover's size and the context's resources; a null
        // cover fails here.
        initDrawables();
    }

    /**
     * Alpha is ignored, so fades set through this drawable have no effect.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Kept so draw can apply the same filter to the overlay on every pass.
        this.colorFilter = cf;
        // bitmapPaint already exists here, since initDrawables creates it from the constructor.
        bitmapPaint.setColorFilter(cf);
    }

    /**
     * Replaces the shadow, or clears it when the bitmap is null or recycled.
     */
    public void setOverlay(Bitmap shadowBm) {
        if (!BitmapUtil.isNullOrRecycled(shadowBm)) {
            overlay = new BitmapDrawable(shadowBm);
        } else {
            overlay = null;
        }
    }

    /**
     * All size queries report the cover's pixel size, or 0 with no cover.
     */
    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        // The cover is drawn at the origin with bitmapPaint, so a set color filter tints it.
        super.draw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        if (overlay != null) {
            overlay.setColorFilter(colorFilter);
            // The overlay is stretched to the cover's full rectangle.
            overlay.setBounds(bounds);
            overlay.draw(canvas);
        }
        drawStatus(canvas);
    }

    /**
     * 绘制进度条和状态图标
     *
     * @param canvas
     */
    public final void drawStatus(Canvas canvas) {
        // Status 0 and 4 show only cover and overlay.
        if (status == 4 || status == 0)
            return;

        // reset clears stroke width and color left by the last icon; it also clears anti-aliasing,
        // which is why that is set again.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        strokePaint.setStrokeWidth(strokeWidth);

        // percent runs 0 to 100. Example: startX 18, progressWidth 264, inset 3, percent 50 gives
        // 18 + 132 - 3 = 147.
        int endX = (int) (startX + progressWidth * (percent / 100) - inset);
        // 不小于左边界
        if (endX <= 0) {
            endX = 0;
        }
        // The back track covers the whole bar width; the front fill is inset by one inset on every
        // side.
        backDrawable.setBounds(new Rect(startX, startY, startX + progressWidth,
                startY + strokeWidth));
        // 已完成
        frontDrawable.setBounds(new Rect(startX + inset, startY + inset, endX,
                startY + strokeWidth - inset));

        // Back first so the filled part lies on top.
        backDrawable.draw(canvas);
        frontDrawable.draw(canvas);
        strokePaint.setShader(null);
        strokePaint.setMaskFilter(null);
        strokePaint.setColor(0x99009900);
        switch (status) {
            // Circle with two lines from the centre, one up and one right, each radius * 5 / 6
            // long in integer math (radius 51 gives 42).
            case 3:
                strokePaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, radius, strokePaint);

                strokePaint.setStrokeWidth(strokeWidth / 3);
                strokePaint.setColor(0x88FFFFFF);
                canvas.drawLine(centerX, centerY, centerX, centerY - radius * 5
                        / 6, strokePaint); // 竖线从中心到顶
                canvas.drawLine(centerX, centerY, centerX + radius * 5 / 6,
                        centerY, strokePaint); // 横线
                break;
            // Filled triangle pointing right, with corners half a radius from the centre.
            case 2:
                // 绘制三角箭头
                strokePaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, radius, strokePaint);

                strokePaint.setStrokeWidth(strokeWidth / 2);
                arrowPath.reset();
                arrowPath.moveTo(centerX - radius / 2, centerY - radius / 2); // 左上顶点
                arrowPath.lineTo(centerX + radius / 2, centerY); // 右侧顶点
                arrowPath.lineTo(centerX - radius / 2, centerY + radius / 2); // 左下顶点
                arrowPath.close();
                strokePaint.setColor(0x88FFFFFF);
                canvas.drawPath(arrowPath, strokePaint);
                break;
            // Statuses 1 and 5 share the icon: two vertical bars radius/4 either side of centre,
            // each one radius tall.
            case 1:
            case 5:
                strokePaint.setColor(0x88000000);
                canvas.drawCircle(centerX, centerY, radius, strokePaint);
                // 绘制两条竖线
                strokePaint.setStrokeWidth(strokeWidth / 2);
                strokePaint.setColor(0x88FFFFFF);
                canvas.drawLine(centerX - radius / 4, centerY + radius / 2,
                        centerX - radius / 4, centerY - radius / 2, strokePaint);
                canvas.drawLine(centerX + radius / 4, centerY + radius / 2,
                        centerX + radius / 4, centerY - radius / 2, strokePaint);

                break;
        }
    }

    /**
     * The caller must trigger a redraw for the change to show.
     */
    public void setProgress(float percent, int status) {
        this.percent = percent;
        this.status = status;
    }

    /**
     * 初始化绘制需要的数据
     */
    public final void initDrawables() {
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG
                | Paint.DITHER_FLAG);
        // All geometry below is in the cover's pixel space, so a later cover of another size keeps
        // the old layout.
        bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The casts need both resources to load as GradientDrawable shapes.
        frontDrawable = (GradientDrawable) context.getResources().getDrawable(
                R.drawable.progress_front_shape);
        backDrawable = (GradientDrawable) context.getResources().getDrawable(
                R.drawable.progress_back_shape);
        // Shifting right by one halves the size, giving the icon centre.
        centerX = bounds.right >> 1;
        centerY = bounds.bottom >> 1;
        startX = Util.dipToPixel2(context, 6);
        // The bar leaves startX free on each side: width 300 with startX 18 gives 264.
        progressWidth = bounds.right - (startX << 1); // 左右各留startX
        strokeWidth = Util.dipToPixel2(context, 10);
        arrowPath = new Path();
        radius = Util.dipToPixel2(context, 17);
        inset = Util.dipToPixel2(context, 1);
        // The bar sits one bar height above the bottom: height 400 and strokeWidth 30 give startY
        // 340, bar bottom 370.
        startY = bounds.bottom - (strokeWidth << 1);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);// 抗锯齿
    }

    public int getStatus() {
        return status;
    }

}
