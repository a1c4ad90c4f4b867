/*
 * Draws a filled 24-hour reading curve over a time axis. Labels at 0:00, 6:00, 12:00, 18:00 and
 * 24:00 sit one stepX apart, and there are dashed horizontal grid lines. The constructor stores
 * the geometry and the hourly records, derives pixel offsets, turns each hour's readCount into a y
 * value, and then builds the paints. onDraw only reads these fields.
 */
package com.torbedor.iReader.account.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.tools.Util;

import app.account.ReadTimelineRecord;

import java.util.ArrayList;

import util.NumberUtil;

/**
 * 体验等级曲线的view
 */
public class ExperienceCurveView extends View {
    /** 每小时曲线点的纵坐标 */
    public float[] curvePoints = new float[24];
    /** 横坐标标识 */
    public String[] timeLabels = {"0:00", "6:00", "12:00", "18:00", "24:00"};

    public int viewWidth;
    public int viewHeight;
    public int originX;
    public int originY;
    public float stepX;
    public float stepY;
    public int endX;
    public int endY;
    public Paint fillPaint;
    public Paint labelPaint;
    public Path curvePath;
    public Paint gridPaint;
    public Paint axisPaint;
    public DashPathEffect dashEffect;
    public int labelDropY;
    public float totalValue;
    public int animStep;
    public ArrayList<ReadTimelineRecord> responses;
    public int baseY;
    public int baseX;
    public int plotHeight;
    public int lastLabelOffset;
    public int firstLabelOffset;
    public int secondLabelOffset;
    public int middleLabelOffset;

    /**
     * Order matters: setOffSet needs viewHeight from setFields, and computeCurvePoints needs
     * plotHeight, animStep, baseY and responses. initPaints comes last.
     */
    public ExperienceCurveView(Context context, int tWidth, int tHeight, float stepx, float stepy, int startx, int starty, int endx, int endy, ArrayList<ReadTimelineRecord> eResps) {
        super(context);
        setFields(tWidth, tHeight, stepx, stepy, startx, starty, endx, endy, eResps);
        setOffSet(context);
        computeCurvePoints(eResps);
        initPaints(context);
    }

    public ExperienceCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExperienceCurveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setOffSet(Context context) {
        lastLabelOffset = Util.dipToPixel(context, 29.0F);
        firstLabelOffset = Util.dipToPixel(context, 8.0F);
        middleLabelOffset = Util.dipToPixel(context, 20.0F);
        secondLabelOffset = Util.dipToPixel(context, 12.0F);
        labelDropY = Util.dipToPixel(context, 20.0F);
        animStep = Util.dipToPixel(context, 40.0F);
        // The plot uses the view height minus 120dp. Each hour's value is scaled against this
        // height.
        plotHeight = viewHeight - Util.dipToPixel(context, 120.0F);
    }

    public final void setFields(int tWidth, int tHeight, float stepx, float stepy, int startx, int starty, int endx, int endy, ArrayList<ReadTimelineRecord> eResps) {
        this.viewWidth = tWidth;
        this.viewHeight = tHeight;
        this.stepX = stepx;
        this.stepY = stepy;
        this.originX = startx;
        this.originY = starty;
        this.endX = endx;
        this.endY = endy;
        this.baseX=startx;
        this.baseY=starty;
        this.responses = eResps;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The horizontal axis runs along originY. The three vertical lines at one, two and three
        // stepX mark 6:00, 12:00 and 18:00.
        canvas.drawLine(originX, originY, endX, originY, axisPaint);// 横向标尺
        for (int i = 1; i <= 3; i++) {
            canvas.drawLine(originX + stepX * i, originY, originX + stepX * i, endY, axisPaint);// 纵向大标尺
        }
        // Each label is shifted left by its own offset so the text sits roughly centered on its
        // tick. Wider labels get larger offsets.
        canvas.drawText(timeLabels[0], originX - firstLabelOffset, originY + labelDropY, labelPaint);
        canvas.drawText(timeLabels[1], originX - secondLabelOffset + stepX, originY + labelDropY, labelPaint);
        int j = 2;
        for (; j < 4; j++) {
            canvas.drawText(timeLabels[j], originX - middleLabelOffset + stepX * j, originY + labelDropY, labelPaint);
        }
        // After the loop j is 4, so this draws "24:00" at four stepX from the origin.
        canvas.drawText(timeLabels[j], originX - lastLabelOffset + stepX * 4, originY + labelDropY, labelPaint);
        for (int i = 1; i <= 5; i++) {
            // Five dashed lines are spaced stepY apart above the axis. y decreases upward.
            canvas.drawLine(originX, originY - i * stepY, endX, originY - i * stepY, gridPaint);// 横向小标尺
        }

        curvePath.moveTo(originX, originY);
        // The filled shape starts on the axis, rises to the 0:00 value, passes through every hour,
        // and then drops back to the axis at endX.
        curvePath.lineTo(originX, curvePoints[0]);
        for (int i = 1; i < 24; i++) {
            // stepX spans six hours, so each hour advances stepX/6. Hour 9 lands at baseX +
            // 1.5·stepX, halfway between 6:00 and 12:00.
            curvePath.lineTo(baseX+stepX * i / 6, curvePoints[i]);
        }
        // The 24:00 point reuses the 0:00 value.
        curvePath.lineTo(endX, curvePoints[0]);
        curvePath.lineTo(endX, originY);
        curvePath.close();
        canvas.drawPath(curvePath, fillPaint);// 曲线
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view ignores the parent's specs and reports the size it was given at construction.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public final void computeCurvePoints(ArrayList<ReadTimelineRecord> eResps) {
        for (int i = 0; i < eResps.size(); i++) {
            // Sums readCount over all records to get the total that each hour is compared against.
            totalValue += NumberUtil.parseNumber(responses.get(i).readCount);
        }
        for (int i = 0; i < 24; i++) {
            // Reads indexes 0 to 23, so the list must hold at least 24 records. The hour's share
            // of the total, as given by NumberUtil.ratio, lifts the point above plotHeight. For
            // example, with plotHeight 300 and a share of 0.1, the point is 300 − 30 = 270.
            curvePoints[i] = plotHeight - plotHeight * NumberUtil.ratio(NumberUtil.parseNumber(responses.get(i).readCount), totalValue);
            // Shifts every point down by animStep and clamps it to baseY, so no point falls below
            // the axis. With animStep 120, 270 becomes 390, or becomes baseY if baseY is smaller.
            curvePoints[i] = curvePoints[i] + animStep > baseY ? baseY : curvePoints[i] + animStep;
        }
    }

    public final void initPaints(Context context) {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#f6debc"));
        gridPaint = new Paint();
        gridPaint.setStrokeWidth(1);
        // Three-pixel dashes with three-pixel gaps give the grid lines their dotted look.
        dashEffect = new DashPathEffect(new float[]{3, 3, 3, 3}, 3);
        gridPaint.setColor(Color.parseColor("#f6bb6d"));
        gridPaint.setPathEffect(dashEffect);
        axisPaint = new Paint();
        axisPaint.setColor(Color.parseColor("#f6bb6d"));
        axisPaint.setStrokeWidth(1);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(Util.sp2px(context, 14.0F));
        curvePath = new Path();
    }
}
