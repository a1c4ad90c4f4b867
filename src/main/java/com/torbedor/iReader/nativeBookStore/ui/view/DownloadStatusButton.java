/*
 * A button-like view that draws a rounded border with centred text and, while downloading, a
 * progress fill from the left. During a download the canvas is clipped in two: the filled part
 * shows the text in progressTextPaint over the fill, and the rest shows it in textPaint, so the
 * text colour changes where the fill edge crosses it. The text position is cached in textX and
 * textY and recomputed by onMeasure, setText and setTextSize. Touch events only toggle a pressed
 * overlay and leave click handling to View.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 下载状态按钮，可显示下载进度。
 **/

public class DownloadStatusButton extends View {

    public Paint progressFillPaint;
    public Paint borderPaint;
    public Paint pressedPaint;
    public TextPaint textPaint;
    public TextPaint progressTextPaint;
    public RectF bounds = new RectF();

    public int cornerRadius;
    public int progressColor;
    /**
     * Set by setDownloadProgress; nothing in this class sets it back to false, so the progress
     * look stays until the field is cleared directly.
     */
    public boolean downloading = false;//外部控制是否下载

    public int textY;
    public String text;
    public int textX;
    public int textWidth;
    public int textHeight;
    public int textAscent;

    public boolean pressed;
    /**
     * A fraction from 0 to 1, derived from a percentage in setDownloadProgress and clamped in
     * onDraw.
     */
    public float progressFraction;

    public DownloadStatusButton(Context context) {
        super(context);
        init(context);
    }

    public DownloadStatusButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadStatusButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void updateTextX() {
        // Centres the text horizontally in the measured width.
        textX = (getMeasuredWidth() - textWidth) / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no text nothing is drawn at all, not even the border.
        if (text == null) {
            return;
        }
        super.onDraw(canvas);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        //绘制下载进度
        if (downloading) {
            // Clamps out-of-range progress so the clip never reaches past the edges; the clamped
            // value is stored back.
            if (progressFraction < 0){
                progressFraction = 0;
            }else if (progressFraction > 1){
                progressFraction = 1;
            }
            //绘制背景 (下载中)
            canvas.save();
            // The left part, up to the fill edge, gets the fill and the progress-coloured text.
            canvas.clipRect(0, 0, getMeasuredWidth() * progressFraction, getMeasuredHeight());
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, progressFillPaint);
            canvas.drawText(text, textX, textY, progressTextPaint);
            canvas.restore();
            //绘制字体
            canvas.save();
            // The right part, from the fill edge to the end, gets the text in the normal colour
            // and no fill.
            canvas.clipRect(getMeasuredWidth() * progressFraction, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawText(text, textX, textY, textPaint);
            canvas.restore();
        }else {
            //绘制字体
            canvas.drawText(text, textX, textY, textPaint);
        }
        //绘制按下效果
        if (pressed) {
            // The pressed overlay is drawn last, so it tints the border, the fill and the text
            // alike.
            canvas.save();
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, pressedPaint);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The baseline centres the text box vertically: with a measured height of 100, a text
        // height of 40 and an ascent of 30, it lands at (100-40)/2+30 = 60.
        textY = (getMeasuredHeight() - textHeight) / 2 + textAscent;
        updateTextX();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent still runs first, so clicks and long clicks work, and its result is
        // returned unchanged.
        boolean result = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging outside the bounds drops the pressed look, but coming back inside does
                // not restore it.
                if (event.getX() < 0 || event.getX() > getWidth() || event.getY() > getHeight() || event.getY() < 0) {
                    pressed = false;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
        }
        return result;
    }

    public final void init(Context context) {
        progressColor = context.getResources().getColor(R.color.md_text_color);
        // Corners start square; setBgRadius sets a radius in dp.
        this.cornerRadius = 0;
        progressFillPaint = new Paint();
        progressFillPaint.setStyle(Paint.Style.FILL);
        progressFillPaint.setColor(progressColor);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(context.getResources().getColor(R.color.cartoon_download_frame_gray));
        borderPaint.setStrokeWidth(Util.dipToPixel(context, 1));
        borderPaint.setStyle(Paint.Style.STROKE);
        pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pressedPaint.setColor(APP.getColor(R.color.ripple_gray_2000));
        pressedPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(Util.sp2px(context, 14));
        textPaint.setColor(context.getResources().getColor(R.color.color_ff333333));
        progressTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        progressTextPaint.setTextSize(Util.sp2px(context, 14));
        progressTextPaint.setColor(context.getResources().getColor(R.color.public_white));
        // Metrics are taken from the initial 14 sp paint; setTextSize updates textHeight and
        // textAscent.
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        textHeight = (int) (metrics.descent - metrics.ascent);
        textAscent = (int) Math.abs(metrics.ascent);
    }

    /**
     * 设置按钮提示文案
     */
    public void setText(@StringRes int text) {
        // Unlike setTextRes, this does not invalidate, so the new text appears only on the next
        // redraw that something else triggers.
        setText(APP.getString(text));
    }

    public void setTextRes(@StringRes int res) {
        setText(APP.getString(res));
        invalidate();
    }

    /**
     * 设置按钮提示文案
     */
    public void setText(String text) {
        // textX is refreshed here but textY is not, so textY relies on onMeasure or setTextSize
        // having run.
        this.text = text;
        textWidth = (int) textPaint.measureText(text);
        updateTextX();
    }

    /**
     * 设置背景色
     */
    public void setBgColor(@ColorInt int color) {
        // Colours the border paint, which is a stroke by default; after setShowBorder(false) the
        // same paint fills the shape, so this then sets the background colour.
        this.borderPaint.setColor(color);
    }

    public void setTextColor(int color) {
        // init already creates textPaint, so this branch only matters if the field has been
        // cleared.
        if (textPaint == null){
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(Util.sp2px(getContext(), 14));
        }
        textPaint.setColor(color);
    }

    public void setTextSize(int textSize) {
        if (textPaint != null){
            // Both paints change size together so the text matches in both clip regions; the
            // metrics, the width and both positions are then recomputed from the new size.
            textPaint.setTextSize(Util.sp2px(getContext(), textSize));
            progressTextPaint.setTextSize(Util.sp2px(getContext(), textSize));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            textHeight = (int) (metrics.descent - metrics.ascent);
            textAscent = (int) Math.abs(metrics.ascent);
            if (text != null) {
                textWidth = (int) textPaint.measureText(text);
            }
            textY = (getMeasuredHeight() - textHeight) / 2 + textAscent;
            updateTextX();
            invalidate();
        }
    }

    /**
     * 设置背景圆角
     */
    public void setBgRadius(int radius) {
        // Converts dp to pixels with the application context.
        this.cornerRadius = Util.dipToPixel(APP.getAppContext(), radius);
    }

    /**
     * 设置更新下载时的进度
     */
    public void setDownloadProgress(float progress) {
        downloading = true;
        // The input is a percentage, so 45 becomes 0.45; values outside 0 to 100 are clamped at
        // draw time.
        progressFraction = progress/100;
        LOG.I("testProgress","setDownloadProgress=" + progress);
        // postInvalidateOnAnimation schedules the redraw for the next frame and may be called off
        // the UI thread.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setShowBorder(boolean showBorder) {
        // The stroke style outlines the shape; with no border the paint switches to fill, so the
        // bounds are painted solid in the border colour.
        if (showBorder) {
            borderPaint.setStrokeWidth(Util.dipToPixel(getContext(), 1));
            borderPaint.setStyle(Paint.Style.STROKE);
        } else {
            borderPaint.setStrokeWidth(0);
            borderPaint.setStyle(Paint.Style.FILL);
        }
    }
}
