/*
 * Draws a horizontal milestone progress bar: a floating icon showing the current value, a rounded
 * track with one dot per milestone, a gradient-filled progress segment, and the milestone values
 * underneath. setProgress stores an ascending list of milestone values and the current value, then
 * calls updateProgressFraction. That method maps the value to a fraction from 0 to 1, giving each
 * gap between milestones an equal share of the width whatever its numeric size. onDraw paints the
 * icon, track and labels from that fraction and the measured width, so setProgress must run before
 * the first draw.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class MissionProgressView extends View {
    /**
     * Milestone values, expected in ascending order with at least two entries: one less than the
     * size is used as the segment count, and startIndex+1 is read.
     */
    public List<Integer> progressSplitList;
    public int progressValue;
    public Paint trackPaint;
    public Paint progressPaint;
    public Paint dotPaint;
    public Drawable floatIcon;
    public TextPaint progressTextPaint;
    public TextPaint scaleTextPaint;
    public int floatIconWidth = Util.dipToPixel(APP.getAppContext(), 45);
    public int floatIconHeight = Util.dipToPixel(APP.getAppContext(), 28);
    public int textOffsetY = Util.dipToPixel(APP.getAppContext(), 2);
    public float progressTextWidth;
    public float progressTextHeight;
    public int barTopMargin = Util.dipToPixel(APP.getAppContext(), 1);
    public int barHeight = Util.dipToPixel(APP.getAppContext(), 6);
    public int scaleTopMargin = Util.dipToPixel(APP.getAppContext(), 3);
    /**
     * Half the icon width plus 10dp keeps the icon, which is centred on the progress point, inside
     * the view at both ends.
     */
    public int horizontalPadding = (floatIconWidth / 2) + Util.dipToPixel(APP.getAppContext(), 10);
    public float barRadius = barHeight / 2f;
    /**
     * Position of the current value along the bar, from 0 to 1, set by updateProgressFraction.
     */
    public float progressFraction;
    /**
     * Reset by updateProgressFraction so that applyGradient builds the shader once for the new
     * progress width.
     */
    public boolean gradientApplied;

    public MissionProgressView(Context context) {
        super(context);
        initPaints(context);
    }

    public MissionProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public MissionProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public final void updateProgressFraction() {
        int total = progressSplitList.size() - 1;
        float segmentFraction = 1.0f / total;
        // The default covers a value above every milestone, which then falls in the last segment.
        int startIndex = total - 1;
        for (int i = 0; i < progressSplitList.size(); i++) {
            if (progressSplitList.get(i) >= progressValue) {
                startIndex = i - 1;
                break;
            }
        }
        // A value at or below the first milestone matches index 0, giving -1, so it is moved to
        // the first segment.
        startIndex = (startIndex < 0) ? 0 : startIndex;
        // With milestones [0,100,300,600] and value 200, index 2 is the first entry >= 200, so
        // startIndex is 1, segmentProgress is (200-100)/(300-100) = 0.5 and the fraction is
        // (1+0.5)/3 = 0.5.
        float segmentProgress = (progressValue - progressSplitList.get(startIndex)) * 1.0f /
                (progressSplitList.get(startIndex + 1) - progressSplitList.get(startIndex));
        // Values past the last milestone overshoot, for example 700 gives (2+400/300)/3 ≈ 1.11, so
        // the result is clamped to 1.
        progressFraction = Math.min(1f, segmentFraction * (startIndex + segmentProgress));
        // The label text is measured here once per setProgress, not on every draw.
        progressTextWidth = progressTextPaint.measureText(String.valueOf(progressValue));
        progressTextHeight = progressTextPaint.descent() - progressTextPaint.ascent();
        gradientApplied = false;
    }

    public final void drawScaleLabels(Canvas canvas) {
        // Uses the same start offset and spacing as the dots in drawProgressTrack, so each label
        // is centred under its dot.
        float startX = horizontalPadding + (barHeight / 2f);
        float availableWidth = getMeasuredWidth() - horizontalPadding * 2 - barHeight;
        int totalLabels = progressSplitList.size() - 1;
        float spacing = availableWidth * 1.0f / totalLabels;
        // The baseline sits one text height below the scale margin under the bar.
        float y = floatIconHeight + barTopMargin + barHeight + scaleTopMargin + (scaleTextPaint.descent() - scaleTextPaint.ascent());
        for (int i = 0; i < progressSplitList.size(); i++) {
            String text = String.valueOf(progressSplitList.get(i));
            float textWidth = scaleTextPaint.measureText(text);
            float x = startX + i * spacing - textWidth / 2 ;
            canvas.drawText(text, x, y, scaleTextPaint);
        }
    }

    public final void initPaints(Context context) {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(Color.parseColor("#e9ebec"));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#c9d1d8"));

        progressTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        progressTextPaint.setColor(Color.WHITE);
        progressTextPaint.setTextSize(Util.sp2px(context, 12.0F));

        floatIcon = ContextCompat.getDrawable(context, R.drawable.mission_detail_progress_float_icon);
        // Bounds are fixed at the origin; drawFloatIcon translates the canvas to move the icon.
        floatIcon.setBounds(0, 0, floatIconWidth, floatIconHeight);

        scaleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        scaleTextPaint.setColor(Color.BLACK);
        scaleTextPaint.setTextSize(Util.sp2px(context, 10.0F));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFloatIcon(canvas);
        drawProgressTrack(canvas);
        drawScaleLabels(canvas);
    }

    public void setProgress(List<Integer> progressSplitList, int progressValue) {
        this.progressSplitList = progressSplitList;
        this.progressValue = progressValue;
        this.updateProgressFraction();
    }

    public final void drawProgressTrack(Canvas canvas) {
        // The bar starts below the band reserved for the floating icon.
        int top = floatIconHeight + barTopMargin;
        int bottom = top + barHeight;
        RectF trackRect = new RectF(horizontalPadding, top, getMeasuredWidth() - horizontalPadding, bottom);
        canvas.drawRoundRect(trackRect, barRadius, barRadius, trackPaint);
        float centerY = (top + bottom) / 2f;
        float radius = barHeight / 2f;
        float availableWidth = getMeasuredWidth() - horizontalPadding * 2 - barHeight;
        float spacing = availableWidth * 1.0f / (progressSplitList.size() - 1);
        for (int i = 0; i < progressSplitList.size(); i++) {
            float centerX =  horizontalPadding + i * spacing + radius;
            canvas.drawCircle(centerX, centerY, radius, dotPaint);
        }
        // The filled part spans the full track width times the fraction, so at 1 it covers the
        // whole track.
        float progressWidth = (getMeasuredWidth() - horizontalPadding * 2) * progressFraction;
        float progressRight = horizontalPadding + progressWidth;
        applyGradient(horizontalPadding, top, progressRight, bottom);
        RectF progressRect = new RectF(horizontalPadding, top, progressRight, bottom);
        canvas.drawRoundRect(progressRect, barRadius, barRadius, progressPaint);
    }

    public final void drawFloatIcon(Canvas canvas) {
        float availableWidth = getMeasuredWidth() - horizontalPadding * 2 - barHeight;
        // With the half-bar offset below, the icon's centre equals a dot's centre when the
        // fraction lands on a milestone, e.g. 0.5 with four milestones puts it between dots 1 and
        // 2.
        float iconCenterX = horizontalPadding + availableWidth * progressFraction;
        float iconLeft = iconCenterX - floatIconWidth / 2f + (float) barHeight / 2;
        // Translating makes the icon's fixed bounds and the text coordinates relative to the
        // icon's left edge; restore undoes this for the drawing that follows.
        canvas.save();
        canvas.translate(iconLeft, 0);
        floatIcon.draw(canvas);
        // Centres the value text horizontally within the icon.
        float textX = floatIconWidth / 2f - progressTextWidth / 2f;
        float textY = progressTextHeight + textOffsetY;
        canvas.drawText(String.valueOf(progressValue), textX, textY, progressTextPaint);
        canvas.restore();
    }

    public final void applyGradient(float left, float top, float right, float bottom) {
        // Skipped at fraction 0, where the bar has no width; otherwise the gradient is built once
        // per setProgress, from the bar's left edge to its right edge at that draw.
        if (!gradientApplied && progressFraction > 0) {
            int[] colors = new int[]{Color.parseColor("#40baf8"), Color.parseColor("#2297f3")};
            LinearGradient gradient = new LinearGradient(left, top, right, bottom, colors, null, Shader.TileMode.CLAMP);
            progressPaint.setShader(gradient);
            gradientApplied = true;
        }
    }
}
