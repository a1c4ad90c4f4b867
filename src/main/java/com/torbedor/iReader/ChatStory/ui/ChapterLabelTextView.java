/*
 * A TextView that can paint a text badge over its content when the chapter is marked as published.
 * The badge is built once per view, its bounds follow every measure pass, and it is drawn only
 * while published is true.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.app.APP;

import badge.TextBadge;

public class ChapterLabelTextView extends TextView {
    public boolean published;
    public TextBadge badge;

    public ChapterLabelTextView(Context context) {
        super(context);
        initBadge();
    }

    public ChapterLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBadge();
    }

    public ChapterLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBadge();
    }
    
    private void initBadge(){
        // Each constructor builds the badge once, from a fixed string resource and a second
        // argument of 0.
        badge = TextBadge.create(APP.getString(R.string.chat_chapter_has_publish), 0);
      
        //设置内边距,以避免badge压字
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight()+badge.getWidth(), getPaddingBottom());
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flag is read here only, so a change through setIsPublish appears on the next redraw.
        if(published){
            badge.draw(canvas);
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The badge gets the size from every measure pass, so its position keeps up with size
        // changes.
        badge.updateBounds(getMeasuredWidth(), getMeasuredHeight());
    }
    
    /** 是否出版 */
    public void setIsPublish(boolean b){
        published = b;
    }
  
}
