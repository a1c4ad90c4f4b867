/*
 * A labelled seek bar with step buttons on both sides, which maps a user range onto a SeekBar that
 * starts at 0. The bar runs from 0 to maxValue minus progressOffset, and the value shown and
 * reported is the bar position plus progressOffset. Every position change goes through
 * updateValueText, which refreshes the label and calls onSeekChanging. The final onSeekChanged is
 * sent by a handler message 100 ms after the last release or step, which debounces it. setAliquots
 * must run before drags or button presses do anything, because only it attaches the listeners and
 * tags the buttons with their Aliquot steps.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import callback.ListenerSeek;
import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;

import java.text.NumberFormat;

public class Line_SeekBar extends ABSPluginView {
    /**
     * handleMessage and scheduleProgressUpdate use the literal 2, so this constant and those
     * literals must stay equal.
     */
    public static final int MSG_UPDATE_PROGRESS = 2;
    public boolean isRepeat;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, and both the
     * debounced message and the long-press repeats run there.
     */
    public Handler handler = new ProgressHandler();
    public boolean isFloat;
    public ListenerSeekBtnClick btnSeekListener;
    public TextView leftView;
    public OnLongClickListener longClickListener = new AliquotLongClickListener();
    public OnClickListener clickListener = new AliquotClickListener();
    public int maxValue;
    public android.widget.SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekChangeListener();
    public TextView rightView;
    public ListenerSeek seekListener;
    public SeekBar seekBar;
    public String subjectText;
    public TextView subjectView;
    // Minimum value; the SeekBar itself always starts at 0
    public int progressOffset;
    public int currValue;
    public String valueText;
    public TextView valueView;

    class ProgressHandler extends Handler {
        ProgressHandler() {
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reports the settled value in user units (bar position plus offset) together with
            // maxValue.
            if (msg.what == 2) {
                Line_SeekBar.this.updateValueText();
                if (Line_SeekBar.this.seekListener != null) {
                    Line_SeekBar.this.seekListener.onSeekChanged(Line_SeekBar.this, Line_SeekBar.this.seekBar.getProgress() + Line_SeekBar.this.progressOffset, Line_SeekBar.this.maxValue);
                }
            }
        }
    }

    class AliquotLongClickListener implements OnLongClickListener {
        AliquotLongClickListener() {
        }

        public boolean onLongClick(View v) {
            Line_SeekBar.this.onLongPress(v, (Aliquot) v.getTag());
            return true;
        }
    }

    class AliquotClickListener implements OnClickListener {
        AliquotClickListener() {
        }

        public void onClick(View v) {
            Line_SeekBar.this.handleAliquotClick((Aliquot) v.getTag());
        }
    }

    class SeekChangeListener implements android.widget.SeekBar.OnSeekBarChangeListener {
        SeekChangeListener() {
        }

        /**
         * Runs for user drags and for setProgress calls alike, so the label and onSeekChanging
         * follow every change.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Line_SeekBar.this.updateValueText();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            // While a drag is in progress, the cover container and app-wide horizontal scrolling
            // are turned off so that parent gestures cannot take over the drag.
            // onStopTrackingTouch turns them back on.
            OnlineCoverViewContainer.setIsEnable(false);
            APP.setEnableScrollToLeft(false);
            APP.setEnableScrollToRight(false);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            OnlineCoverViewContainer.setIsEnable(true);
            APP.setEnableScrollToLeft(true);
            APP.setEnableScrollToRight(true);
            // Only the release of a drag sends the final notification. Intermediate drag positions
            // produce onSeekChanging calls only.
            Line_SeekBar.this.scheduleProgressUpdate();
        }
    }

    private int getSeekCurrProgress() {
        if (this.seekBar != null) {
            return this.seekBar.getProgress() + this.progressOffset;
        }
        return 0;
    }

    public static String formatPercent(int num, int totale) {
        // Returns "0.00%" when totale is 0 to avoid dividing by zero. Otherwise a ratio of 0.99999
        // or more is set to exactly 1. Example: 5 of 8 gives 0.625, which formats as 62.50% with
        // at least two decimals, in the default locale's percent style.
        double pecent = 0.0d;
        if (totale == 0) {
            return "0.00%";
        }
        pecent = ((double) num) / ((double) totale);
        if (pecent >= 0.99999d) {
            pecent = 1.0d;
        }
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format(pecent);
    }

    /**
     * Turns a user value into a bar position. Example: with an offset of 10, a value of 25 sets
     * progress to 15.
     */
    private void setSeekProgress(int currProgress) {
        if (this.seekBar != null) {
            this.seekBar.setProgress(currProgress - this.progressOffset);
        }
    }

    public Line_SeekBar(Context context) {
        this(context, null);
    }

    public Line_SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: max 100, min 10, init 30 gives a bar max of 90 and a progress of 20, so 30 is
     * shown. updateMax must run before the progress is set so the bar has the new range.
     */
    public void setProgressRange(int maxPrecent, int minPrecent, int initProgress) {
        this.maxValue = maxPrecent;
        this.progressOffset = minPrecent;
        updateMax();
        setSeekProgress(initProgress);
    }

    public void setRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    // Debounces the final progress notification
    public final void scheduleProgressUpdate() {
        // Dropping any pending message first means a burst of calls sends only one onSeekChanged,
        // 100 ms after the last call.
        this.handler.removeMessages(2);
        this.handler.sendEmptyMessageDelayed(2, 100);
    }

    public final void handleAliquotClick(Aliquot aliquot) {
        // Without a btnSeekListener the step is applied at once. With one, the bar is left alone
        // and the listener decides what to do.
        if (this.btnSeekListener == null) {
            applyAliquot(aliquot);
            scheduleProgressUpdate();
            return;
        }
        // This works on raw bar positions with no offset. Example: a bar max of 90, progress 85
        // and a step of 10 give 95, which sets positive. A result below 0 sets nagative instead.
        int currProgress = aliquot.mAliquotValue + this.seekBar.getProgress();
        boolean nagative = false;
        boolean positive = false;
        if (currProgress > this.seekBar.getMax()) {
            positive = true;
        } else if (currProgress < 0) {
            nagative = true;
        }
        this.btnSeekListener.onClick(this.seekBar.getProgress(), aliquot.mAliquotValue, positive, nagative);
    }

    public final void updateValueText() {
        String str;
        // In float mode the label is the raw position over the bar max, without the offset.
        // Example: offset 10, progress 15 and bar max 90 show "16.67%", while integer mode shows
        // "25". Listeners always get the offset value.
        int currPercent = getSeekCurrProgress();
        if (this.isFloat) {
            str = formatPercent(this.seekBar.getProgress(), this.seekBar.getMax());
        } else {
            str = String.valueOf(currPercent);
        }
        this.valueText = str;
        this.valueView.setText(this.valueText);
        if (this.seekListener != null) {
            this.seekListener.onSeekChanging(this, currPercent, this.maxValue);
        }
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_seekbar, this, true);
        super.init(context, attrs, defStyle);
        setOrientation(1);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        // Attribute indexes 2, 3 and 0 are read as the subject colour, the value colour and the
        // subject text.
        if (a.hasValue(2)) {
            this.mSubjectColor = a.getColor(2, 0);
        }
        if (a.hasValue(3)) {
            this.mValueColor = a.getColor(3, 0);
        }
        if (a.hasValue(0)) {
            this.subjectText = a.getString(0);
        }
        this.leftView = (TextView) findViewById(R.id.ID__plugin_left);
        this.rightView = (TextView) findViewById(R.id.ID__plugin_right);
        this.subjectView = (TextView) findViewById(R.id.ID__plugin_subject);
        this.valueView = (TextView) findViewById(R.id.ID__plugin_subject_value);
        this.seekBar = (SeekBar) findViewById(R.id.ID__plugin_ctrl_skbProgress);
        // With no subject text, the whole container around the subject is hidden rather than just
        // the label.
        if (TextUtils.isEmpty(this.subjectText)) {
            ((View) this.subjectView.getParent()).setVisibility(GONE);
        } else {
            this.subjectView.setText(this.subjectText);
        }
        if (this.mSubjectColor != 0) {
            this.subjectView.setTextColor(this.mSubjectColor);
            this.valueView.setTextColor(this.mSubjectColor);
        }
        // A value colour overrides the subject colour already applied to valueView.
        if (this.mValueColor != 0) {
            this.valueView.setTextColor(this.mValueColor);
        }
        // Long-press repetition is on by default, and setRepeat turns it off.
        this.isRepeat = true;
        a.recycle();
    }

    public void setAliquots(int maxPrecent, int minPrecent, int initProgress, Aliquot leftAliquot, Aliquot rightAliquot, boolean isFloat) {
        // If either aliquot is null, nothing at all is configured, so no listeners are attached.
        if (leftAliquot != null && rightAliquot != null) {
            this.isFloat = isFloat;
            this.progressOffset = minPrecent;
            this.maxValue = maxPrecent;
            this.currValue = initProgress;
            updateMax();
            setSeekProgress(this.currValue);
            updateValueText();
            if (leftAliquot.mBackgroundId != 0) {
                this.leftView.setBackgroundResource(leftAliquot.mBackgroundId);
            }
            if (rightAliquot.mBackgroundId != 0) {
                this.rightView.setBackgroundResource(rightAliquot.mBackgroundId);
            }
            if (!TextUtils.isEmpty(leftAliquot.mContent)) {
                this.leftView.setText(leftAliquot.mContent);
            }
            if (!TextUtils.isEmpty(rightAliquot.mContent)) {
                this.rightView.setText(rightAliquot.mContent);
            }
            this.seekBar.setOnSeekBarChangeListener(this.seekChangeListener);
            this.leftView.setOnClickListener(this.clickListener);
            this.rightView.setOnClickListener(this.clickListener);
            this.leftView.setOnLongClickListener(this.longClickListener);
            this.rightView.setOnLongClickListener(this.longClickListener);
            // The click listeners read the step back from these tags, so each button carries its
            // own Aliquot.
            this.leftView.setTag(leftAliquot);
            this.rightView.setTag(rightAliquot);
        }
    }

    // Keeps stepping while the button stays pressed
    public final void onLongPress(final View v, final Aliquot aliquot) {
        applyAliquot(aliquot);
        // While repetition is on and the button is still pressed, a new step is scheduled every
        // 100 ms. The first check that finds the button released, or any press while repetition is
        // off, ends with the debounced final notification.
        if (this.isRepeat) {
            if (v.isPressed()) {
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        Line_SeekBar.this.onLongPress(v, aliquot);
                    }
                }, 100);
            } else {
                scheduleProgressUpdate();
            }
        } else {
            scheduleProgressUpdate();
        }
    }

    public void setLeftBtnBackground(int id) {
        this.leftView.setBackgroundResource(id);
    }

    public void setListenerBtnSeek(ListenerSeekBtnClick l) {
        this.btnSeekListener = l;
    }

    public void setListenerSeek(ListenerSeek listener) {
        this.seekListener = listener;
    }

    public void setProgress(int value) {
        setSeekProgress(value);
        updateValueText();
    }

    public final void updateMax() {
        if (this.seekBar != null) {
            // The bar's range is the span between the offset and maxValue. Example: 100 minus 10
            // gives 90.
            this.seekBar.setMax(this.maxValue - this.progressOffset);
        }
    }

    public void setSeekbarEnable(boolean isEnable) {
        this.seekBar.setEnabled(isEnable);
    }

    public void setSubjectColor(int color) {
        super.setSubjectColor(color);
    }

    public final void applyAliquot(Aliquot aliquot) {
        // Bar positions are raw. A sum at or above the bar max is set to maxValue, and SeekBar
        // clamps anything above its max. Example: max 100, offset 10, progress 85 and a step of 10
        // give 95, which becomes 100 and is clamped to 90, showing 100. Sums at or below 0 become
        // 0.
        int currProgress = aliquot.mAliquotValue + this.seekBar.getProgress();
        if (currProgress >= this.seekBar.getMax()) {
            currProgress = this.maxValue;
        } else if (currProgress <= 0) {
            currProgress = 0;
        }
        this.seekBar.setProgress(currProgress);
        updateValueText();
        // postInvalidate asks for a redraw of the bar at its new position.
        this.seekBar.postInvalidate();
    }
}
