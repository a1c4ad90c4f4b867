/*
 * View that holds min, max and progress values but draws only what View itself draws, and takes in
 * every touch event.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekBarStatus extends View
{

    public SeekBarStatus(Context context)
    {
        super(context);

    }

    public int min, max;

    /**
     * No check is made that min is at most max.
     */
    public void setRange(int min, int max)
    {
        this.max = max;
        this.min = min;
    }


    public int progress;

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
    }


    public SeekBarStatus(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public SeekBarStatus(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true claims every gesture, so touches on this view never reach the parent's
        // onTouchEvent.
        return true;
    }

    public enum Mode
    {
        Seek,
        Progress
    }
}
