/*
 * A RecyclerView that, whenever it is asked whether to intercept a touch event, first passes false
 * to APP's setEnableScrollToLeft and setEnableScrollToRight, then leaves the decision to
 * RecyclerView.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;

public class ChatRoleRecyclerView extends RecyclerView {
    public ChatRoleRecyclerView(Context context) {
        super(context);
    }

    public ChatRoleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Nothing in this class sets them back to true.
        APP.setEnableScrollToLeft(false);
        APP.setEnableScrollToRight(false);
        return super.onInterceptTouchEvent(e);
    }
}
