/*
 * A RelativeLayout that passes each touch event it receives to an optional listener before
 * dispatching it normally. The listener cannot consume or change the outcome, because its call
 * returns nothing and the super result is always returned.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptFocusRelativeLayout extends RelativeLayout {
    public listener.OnDispatchTouchListener touchListener;

    public InterceptFocusRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InterceptFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFocusRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A null listener is skipped, leaving plain RelativeLayout dispatch.
        if (this.touchListener != null) {
            this.touchListener.onDispatchTouch(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouch(listener.OnDispatchTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
