/*
 * A RecyclerView with nested scrolling turned off. On each intercept check it passes false to
 * APP's scroll-to-left and scroll-to-right setters, and its measured height is replaced by the
 * value given to setHeight.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;

public class ChatStoryUserRecyclerView extends RecyclerView {

    /**
     * 外部传入
     */
    public int height;

    public ChatStoryUserRecyclerView(Context context) {
        super(context);
        disableNestedScrolling();
    }

    public ChatStoryUserRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableNestedScrolling();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        APP.setEnableScrollToLeft(false);
        APP.setEnableScrollToRight(false);
        return super.onInterceptTouchEvent(e);
    }

    private void disableNestedScrolling() {
        // 禁用嵌套滚动
        setNestedScrollingEnabled(false);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Keeps the width RecyclerView measured but ignores the height from the spec; until
        // setHeight is called the field is 0, so the view measures zero high.
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
