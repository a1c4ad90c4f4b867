/*
 * A RecyclerView that, on each ACTION_DOWN, asks the view with id feedback_main_root_layout in its
 * hosting Activity not to intercept the rest of the gesture, so the list keeps the touch stream.
 * All other dispatch is the default.
 */
package com.torbedor.iReader.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.read.R;

public class HorPhotoRecyclerView extends RecyclerView {
    public HorPhotoRecyclerView(Context context) {
        super(context);
    }

    public HorPhotoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorPhotoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float lastX;
    public float lastY;

    public float startX;
    public float startY;

    /**
     * 按下时请求反馈页根布局不要拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is compared whole, so a second finger's ACTION_POINTER_DOWN does not match.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Throws if the context is not an Activity or the root layout is missing. The
                    // catch prints the trace, and the event is still dispatched.
                    ViewParent parentView = (ViewParent) ((Activity) getContext()).findViewById(R.id.feedback_main_root_layout);
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return super.dispatchTouchEvent(event);
    }
}
