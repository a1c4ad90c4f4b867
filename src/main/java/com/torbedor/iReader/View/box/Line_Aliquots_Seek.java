/*
 * Turns the aliquot row into a stepper in which each item's mAliquotValue is added to current,
 * which is kept within min and max and shown in the title's value text. A tap applies the step
 * once through aliquotListener. A long press repeats it every 100 ms while the item stays pressed
 * and enabled. Every step reports onSeeking. updateSelection then sets the items' enabled state
 * and schedules a single onSeekComplete 100 ms later, which resets if further steps arrive.
 * initSeek or showSeekAliquots build the items and set the range.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import listener.OnAliquotClickListener;
import seek.ListenerAliquotSeek;

import java.util.ArrayList;

/**
 * 拖动调整的选项
 */
public class Line_Aliquots_Seek extends Line_Aliquots {
    public static final int MSG_UPDATE = 2;
    public int max;
    public int min;
    public int current;
    //是否是重复的(即是否长按不放)
    public boolean repeat;
    public ListenerAliquotSeek seekListener;
    /**
     * Created with no Looper argument, so it runs on the thread that built the view. MSG_UPDATE
     * refreshes the shown value and reports the finished value.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE:
                    setShowValue(String.valueOf(current));
                    if (seekListener != null) {
                        seekListener.onSeekComplete(
                                max,
                                min,
                                current);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public Line_Aliquots_Seek(Context context) {
        this(context, null);
    }

    public Line_Aliquots_Seek(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the parent constructor so these listeners replace the base ones before any
        // items are bound. Calling setListenerAliquot afterwards would replace the stepping
        // behavior.
        initListeners();
    }

    public final void initListeners() {
        longClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onAliquotPressed(v, (Aliquot) v.getTag());
                // Returning true consumes the long press, so releasing the item does not also fire
                // a normal click step.
                return true;
            }
        };
        aliquotListener = new OnAliquotClickListener() {
            @Override
            public void onAliquotClick(View view, Aliquot aliquot) {
                adjustProgress(aliquot);
                updateSelection(aliquot);
            }
        };
        //默认是重复的(即是否长按不放)
        repeat = true;
    }

    /**
     * Builds the items first, then stores the range, then shows current; the value text appears
     * only if subjectText made a title row.
     */
    public void initSeek(ArrayList<Aliquot> aliquots, int max, int min, int current) {
        super.setAliquotList(aliquots);
        this.max = max;
        this.min = min;
        this.current = current;
        setShowValue(String.valueOf(current));
    }

    /**
     * @param subjects 菜单项列表
     * @param seek     是否是滑块类分割菜单
     */
    public void showSeekAliquots(ArrayList<Aliquot> subjects, boolean seek, int max, int min, int current) {
        super.setAliquots(subjects, seek);
        this.max = max;
        this.min = min;
        this.current = current;
        setShowValue(String.valueOf(current));
    }

    /**
     * 设置默认点击监听
     *
     * @param listener 监听
     */
    public void setListenerAliquot_Seek(ListenerAliquotSeek listener) {
        this.seekListener = listener;
    }

    /**
     * 设置是否是重复的(即是否长按不放)
     *
     * @param repeat 是重复的
     */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /**
     * Adds the delta and clamps it. For example, with min 0, max 7 and current 5, a delta of +3
     * gives 8, which becomes 7; a delta of -10 gives -5, which becomes 0.
     */
    public void adjustProgress(Aliquot aliquot) {
        int value = current + aliquot.mAliquotValue;
        if (value < max) {
            value = Math.max(min, value);
        } else {
            value = max;
        }
        this.current = value;
        setShowValue(String.valueOf(this.current));
        if (this.seekListener != null) {
            this.seekListener.onSeeking(max,
                    min, this.current);
        }
    }

    public final void onAliquotPressed(final View v, final Aliquot aliquot) {
        adjustProgress(aliquot);
        // Repeats itself every 100 ms through the handler while the finger holds an enabled item.
        // When the press ends, or repeat is false, it runs the final selection update once.
        if (repeat && v.isPressed() && v.isEnabled()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onAliquotPressed(v, aliquot);
                }
            }, 100);
        } else {
            updateSelection(aliquot);
        }
    }

    public final void updateSelection(Aliquot aliquot) {
        // At either end of the range, the item that reached it is disabled and the others enabled,
        // which only happens when the disabled flag is true; between the ends all items are
        // enabled.
        if (max == current) {
            setOthersEnabled(aliquot.mAliquotId);
        } else if (min == current) {
            setOthersEnabled(aliquot.mAliquotId);
        } else {
            enableAll();
        }
        // Dropping any queued MSG_UPDATE before posting a new one means quick taps produce a
        // single onSeekComplete, 100 ms after the last one.
        handler.removeMessages(MSG_UPDATE);
        handler.sendEmptyMessageDelayed(MSG_UPDATE, 100);
    }
}
