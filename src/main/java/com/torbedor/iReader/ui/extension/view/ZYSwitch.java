/*
 * A SwitchCompat that switches an app-wide flag through APP.setEnableScrollToRight while it
 * receives touch events.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.torbedor.iReader.app.APP;

public class ZYSwitch extends SwitchCompat {
    public ZYSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZYSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZYSwitch(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       // Each move turns the flag off; down, up, cancel and every other action turn it back on,
       // then normal dispatch continues.
       if(ev.getAction() == MotionEvent.ACTION_MOVE){
           APP.setEnableScrollToRight(false);
       }else {
           APP.setEnableScrollToRight(true);
       }
        return super.dispatchTouchEvent(ev);
    }
}
