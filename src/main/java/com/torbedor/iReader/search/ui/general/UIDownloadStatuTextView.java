/*
 * Draws a download button: a TextView whose area is outlined in a status color and, while progress
 * is set, covered from the left edge by a filled bar of that color with the status text redrawn in
 * white inside the bar. setDownload stores the color, label, state and progress, sets the
 * TextView's own text and color, and triggers a redraw. draw runs after the TextView has painted
 * that text in the status color, so text left of the bar edge shows white and text right of it
 * keeps the status color. A pressed state adds a translucent dark layer on top.
 */
package com.torbedor.iReader.search.ui.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.torbedor.iReader.search.R;

import java.util.HashMap;
import java.util.Map;

public class UIDownloadStatuTextView extends TextView {
    public static final int PROGRESS_MAX = 10000;
    public static final int DOWNLOADING_STATE = 1;

    public int statusColor;
    public double progress;
    public String statusText;
    public int state;
    public Paint borderPaint;
    public TextPaint textPaint;

    /**
     * Label per state. init seeds the DOWNLOADING_STATE entry from string resources and
     * setDownload reads that entry, so replacing it through putStatusText before setDownload
     * changes the shown label.
     */
    public Map<Integer,String> statusTexts;

    public boolean active;

    public boolean pressed;

    public void putStatusText(int state, String text) {
        statusTexts.put(state, text);
    }

    public UIDownloadStatuTextView(Context context) {
        super(context);
        init();
    }

    public UIDownloadStatuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIDownloadStatuTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        TextPaint drawPaint = getPaint();
        Rect clipBounds = canvas.getClipBounds();
        // Copying the TextView's text size keeps the white overlay text the same size as the text
        // it covers.
        textPaint.setTextSize(drawPaint.getTextSize());
        //画边
        borderPaint.setColor(statusColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.save();
        canvas.drawRect(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, borderPaint);
        canvas.restore();
        if (progress != 0 && !TextUtils.isEmpty(statusText)) {
            //画进度
            borderPaint.setStyle(Paint.Style.FILL);

            canvas.save();


            // progress is used as a fraction of the width: with left 0, width 200 and progress
            // 0.25, stop is 50. Clipping to the same span keeps the white text from spilling past
            // the bar.
            int stop = (int) (clipBounds.left + clipBounds.width() * progress);
            canvas.clipRect(clipBounds.left, clipBounds.top,
                    stop,
                    clipBounds.bottom
            );
            canvas.drawRect(clipBounds.left, clipBounds.top, stop, clipBounds.bottom, borderPaint);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float top = clipBounds.top + (clipBounds.bottom - clipBounds.top) / 2;

            // fontMetrics.top is negative, so this centres the text box vertically: with top -30
            // and bottom 10 the box is 40 high and the baseline lands 10 below the centre line.
            float baseline = top - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;

            textPaint.setColor(Color.WHITE);
            // textPaint is CENTER-aligned, so x is the horizontal centre, matching the centre
            // gravity setDownload sets for the underlying text.
            canvas.drawText(statusText, clipBounds.centerX(), baseline, textPaint);
            canvas.restore();
        }
        if (pressed) {
            // Alpha 30 black over the whole area darkens the button while pressed; it is drawn
            // last so it covers border, bar and text.
            borderPaint.setARGB(30, 0, 0, 0);
            borderPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, borderPaint);
        }
    }

    public final void init() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        Context context = getContext();
        statusTexts = new HashMap<>();
        statusTexts.put(DOWNLOADING_STATE, context.getString(R.string.search_general_downloading));
    }

    public void setDownload(double progress) {
        int statusColor = getContext().getResources().getColor(R.color.color_download_status_finish);
        String text = statusTexts.get(DOWNLOADING_STATE);
        this.statusColor = statusColor;
        this.statusText = text;
        this.state = DOWNLOADING_STATE;
        this.progress = progress;
        setGravity(Gravity.CENTER);
        setTextColor(statusColor);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressed = pressed;
        // Redraws so the pressed overlay in draw appears or disappears.
        postInvalidate();
    }
}
