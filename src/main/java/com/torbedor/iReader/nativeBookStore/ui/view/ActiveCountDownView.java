/*
 * Shows a days, hours, minutes and seconds countdown as a row of boxed cells. startCountDown runs
 * a one-second timer whose ticks feed updateDigits, which splits the remaining seconds into
 * zero-padded fields, stores them in digits and invalidates. onDraw then walks digits left to
 * right, shifting the canvas as it draws each cell background, its text and the day label or colon
 * separators. onMeasure must run before drawing, because it sizes cellBounds and the background.
 * Full mode gives each digit its own cell and compact mode each two-digit field; the timer stops
 * at zero, when hidden or when detached.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import hk.CountDownTimerFix;

public class ActiveCountDownView extends View {

    /**
     * Filled by onMeasure from the day label and colon text; drawSeparator uses their widths to
     * advance past a separator.
     */
    public Rect labelBounds = new Rect();
    public Rect colonBounds = new Rect();
    public TextPaint digitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public Drawable background;
    public Rect cellBounds = new Rect();
    public Rect digitBounds = new Rect();
    public int spacing = 0;
    /**
     * Null until the first updateDigits and reset to null if that call fails; onDraw draws nothing
     * in either case.
     */
    public String[] digits;
    public CountDownTimerFix timer;
    public static final int MODE_FULL = 0;
    public int mode = MODE_FULL;
    public static final int MODE_COMPACT = 1;
    public OnFinishListener finishListener;

    public ActiveCountDownView(Context context) {
        super(context);
        setMode(mode);
        initPaints();
    }

    public ActiveCountDownView(Context context,  @Nullable AttributeSet attrs) {
        super(context,  attrs);
        setMode(mode);
        if (attrs != null) {
            // Mode and digit text size are read only when the styleable has them. initPaints runs
            // afterwards, so spacing, colour, background and alignment are set whichever
            // constructor is used.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.countdownview, 0, 0);
            try {
                if (ta.hasValue(2)) {
                    setMode(ta.getInt(2, MODE_FULL));
                }
                if (ta.hasValue(1)) {
                    setTextSize(ta.getDimensionPixelSize(1, 0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ta.recycle();
            }
        }
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (digits == null) {
            return;
        }
        if (mode == MODE_FULL) {
            drawFull(canvas);
        } else {
            drawCompact(canvas);
        }
    }

    public final void drawFull(Canvas canvas) {

        // two single-digit cells per unit, followed by the day label or a colon
        for (int i = 0; i < digits.length; ) {
            drawDigit(canvas, i++);
            drawDigit(canvas, i++);
            if (i == 2) {
                drawSeparator(canvas, getResources().getString(R.string.limit_day), labelBounds);
            } else if (i != digits.length) {
                drawSeparator(canvas, ":", colonBounds);
            }
        }
    }

    public final void drawCompact(Canvas canvas) {

        // Same sequence with one two-digit string per cell, so the day label follows index 0 and
        // colons follow indexes 1 and 2.
        for (int i = 0; i < digits.length; ) {
            drawDigit(canvas, i++);
            if (i == 1) {
                drawSeparator(canvas,getResources().getString(R.string.limit_day), labelBounds);
            } else if ( i != digits.length) {
                drawSeparator(canvas, ":", colonBounds);
            }
        }
    }

    public final void drawDigit(Canvas canvas, int index) {
        if (digits == null) {
            return;
        }

        // Text is centre-aligned, so the canvas moves half a cell, draws at x 0, then moves the
        // other half plus spacing; the next cell starts where this one ends. Baseline example:
        // cell height 40, font top -30 and bottom 8 give 20 + 15 - 4 = 31, centring the glyphs
        // vertically.
        if (index < digits.length) {
            background.draw(canvas);
            canvas.translate(cellBounds.width() / 2f, 0);

            String num = digits[index];

            Paint.FontMetrics fontMetrics = digitPaint.getFontMetrics();
            int baseline = (int) ((cellBounds.height() / 2f - fontMetrics.top / 2f - fontMetrics.bottom / 2f));
            canvas.drawText(num, 0, baseline, digitPaint);
            canvas.translate(cellBounds.width() / 2f + spacing, 0);
        }
    }

    /**
     * Uses the cell height for the baseline, so the separator text lines up with the digits in the
     * same row.
     */
    public final void drawSeparator(Canvas canvas, String label, Rect bounds) {
        canvas.translate(bounds.width() / 2, 0);

        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        int baseline = (int) ((cellBounds.height() / 2 - fontMetrics.top / 2f - fontMetrics.bottom / 2f));
        canvas.drawText(label, 0, baseline, labelPaint);
        canvas.translate(bounds.width() / 2 + spacing, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth;
        String label = getResources().getString(R.string.limit_day);
        digitPaint.getTextBounds(label, 0, label.length(), labelBounds);
        digitPaint.getTextBounds(":", 0, 1, colonBounds);

        int defaultDigitCount;
        int defaultSpacingCount;
        String maxDigit;
        if (mode == MODE_FULL) {
            defaultDigitCount = 8;
            defaultSpacingCount = 10;
            maxDigit = "9";
        } else {
            defaultDigitCount = 4;
            defaultSpacingCount = 6;
            maxDigit = "99";
        }
        digitPaint.getTextBounds(maxDigit, 0, maxDigit.length(), digitBounds);

        if (mode == MODE_FULL) {
            // Full mode splits the available width among 8 digit cells after spacing, one label
            // and two colons. Width 300, spacing 9, label 30 and colon 6 give (300 - 90 - 30 - 12)
            // / 8 = 21.
            cellWidth = (widthSize - spacing * defaultSpacingCount - labelBounds.width() - colonBounds.width() * 2) / defaultDigitCount;
        } else {
            // Compact cells fit the two-digit string "99" with spacing on both sides, independent
            // of the given width.
            cellWidth = digitBounds.width() + spacing * 2;
        }

        // An exact positive height wins. Otherwise full mode makes cells 4/3 as tall as wide (21
        // gives 28), and compact mode uses the text height plus spacing above and below.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && heightSize > 0) {
            cellBounds = new Rect(0, 0, cellWidth, heightSize);
        } else {
            if (mode == MODE_FULL) {
                cellBounds = new Rect(0, 0, cellWidth, cellWidth * 4 / 3);
            } else {
                cellBounds = new Rect(0, 0, cellWidth, digitBounds.height() + spacing * 2);
            }
        }
        background.setBounds(cellBounds);

        // The height is forced to the cell height, while the width spec passes through unchanged.
        int heightSpec = MeasureSpec.makeMeasureSpec(cellBounds.height(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);        
    }

    /**
     * 启动倒计时
     *
     * @param totalSeconds 剩余秒数
     */
    public void startCountDown(long totalSeconds) {
        // Cancelling first keeps an earlier timer from still calling updateDigits after a restart.
        if (timer != null) {
            timer.cancel();
        }
        if (totalSeconds > 0) {
            setVisibility(VISIBLE);
        }
        // onTick truncates to whole seconds, so 4500 ms left shows 4.
        timer = new CountDownTimerFix(totalSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateDigits(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                updateDigits(0);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        timer.start();
        // Fills digits at once, so the first value shows before the timer's first tick. With zero
        // or negative input this instead hides the view and cancels the timer just started.
        updateDigits(totalSeconds);
    }

    public final void updateDigits(long totalSeconds) {
        try {
            // Hiding also cancels the timer through the setVisibility override.
            if (totalSeconds <= 0) {
                setVisibility(GONE);
                if (timer != null) {
                    timer.cancel();
                }
                return;
            }
            // Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second. Full mode stores
            // this as the eight single characters of "01010101", and compact mode as four "01"
            // strings.
            long days = totalSeconds / 60 / 60 / 24;
            long hours = (totalSeconds - days * 24 * 60 * 60) / 60 / 60;
            long minutes = (totalSeconds - hours * 60 * 60 - days * 24 * 60 * 60) / 60;
            long seconds = totalSeconds - hours * 60 * 60 - minutes * 60 - days * 24 * 60 * 60;
            String dayStr;
            String hourStr;
            String minuteStr;
            String secondStr;
            if (days < 10) {
                dayStr = "0" + days;
            } else {
                dayStr = String.valueOf(days);
            }
            if (hours < 10) {
                hourStr = "0" + hours;
            } else {
                hourStr = "" + hours;
            }
            if (minutes < 10) {
                minuteStr = "0" + minutes;
            } else {
                minuteStr = "" + minutes;
            }
            if (seconds < 10) {
                secondStr = "0" + seconds;
            } else {
                secondStr = "" + seconds;
            }
            String remain;
            if (mode == MODE_FULL) {
                remain = dayStr + hourStr + minuteStr + secondStr;
                digits = new String[remain.length()];
                for (int i = 0; i < digits.length; i++) {
                    digits[i] = String.valueOf(remain.charAt(i));
                }
            } else {
                digits = new String[4];
                digits[0] = dayStr;
                digits[1] = hourStr;
                digits[2] = minuteStr;
                digits[3] = secondStr;
            }
            invalidate();
        } catch (Exception e) {
            digits = null;
        }
    }

    public final void initPaints() {
        spacing = Util.dipToPixel(getContext(), 3);

        digitPaint.setColor(getContext().getResources().getColor(R.color.font_black));
        background = getContext().getResources().getDrawable(R.drawable.count_down_time_rect);
        // drawDigit and drawSeparator rely on centre alignment when drawing at x 0 after moving to
        // the cell's centre.
        digitPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDetachedFromWindow() {
        if(timer != null){
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            if(timer != null){
                timer.cancel();    
            }
            
        }
    }

    /**
     * Changes only the label size; digits keep the previous mode's layout until the next
     * updateDigits. requestLayout is needed because cell sizes depend on the mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == MODE_FULL) {
            labelPaint.setTextSize(Util.dipToPixel(getContext(),10));
        } else {
            labelPaint.setTextSize(Util.dipToPixel(getContext(),8));
        }
        requestLayout();
    }

    /**
     * Triggers a new measure, since cell width and height come from the digit text bounds.
     */
    public void setTextSize(float size) {
        digitPaint.setTextSize(size);
        requestLayout();
    }

    public void setFinishListener(OnFinishListener finishListener){
        this.finishListener = finishListener;
    }

    /**
     * Called once the countdown reaches zero, after the view has been hidden.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
