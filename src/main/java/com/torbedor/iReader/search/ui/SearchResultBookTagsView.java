/*
 * Draws a single row of rounded tag chips and reports which chip the user taps. setTags resets the
 * layout, onDraw lays the chips out left to right on the first draw after the view has a nonzero
 * measured width, and then paints them. onTouchEvent hit-tests the same rectangles to track a
 * pressed chip and fires OnTagClickListener on release. tagRects and tagCount are shared between
 * drawing and touch handling, so touches only find chips after a draw has laid them out.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.ui.general.RoundRectDrawable;

import searchui.ViewUtil;

public class SearchResultBookTagsView extends View {
	public String[] tags = null;
	public Rect[] tagRects = null;
	public RoundRectDrawable normalDrawable;
	public RoundRectDrawable selectedDrawable;
	public int itemHeight = 0;
	public int tagPadding = 0;
	public int tagGap = 0;
	/**
	 * Number of chips laid out. The layout loop in onDraw sets it, setTags resets it to 0, and it
	 * bounds both the drawing and hit-testing loops.
	 */
	public int tagCount = 0;
	/**
	 * Index of the chip drawn with selectedDrawable, or -1 when no chip is pressed.
	 */
	public int selectedIndex = -1;
	/**
	 * Set once layout has run. setTags clears it so the next draw recomputes tagRects.
	 */
	public boolean laidOut = false;
	/**
	 * Chip pressed on ACTION_DOWN, kept so later events can test whether the finger is still
	 * inside it and invalidate just that area.
	 */
	public Rect pressedRect = null;
	public Paint textPaint;
	public OnTagClickListener listener = null;
	
	public interface OnTagClickListener{
		public void onTagClick(String string);
	}

	public SearchResultBookTagsView(Context context) {
		super(context);
		init();
	}
	
	public SearchResultBookTagsView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	
	public SearchResultBookTagsView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}
				
	public final void init(){
		normalDrawable = new RoundRectDrawable(Color.rgb(248, 248, 248));
		normalDrawable.setFrameColor(Color.rgb(238, 238, 238));
		normalDrawable.setHasFrame(true);
		
		selectedDrawable = new RoundRectDrawable(Color.rgb(240, 240, 240));
		selectedDrawable.setFrameColor(Color.rgb(230, 230, 230));
		selectedDrawable.setHasFrame(true);
		tagPadding = ViewUtil.dpToPx(getContext(), 10.0f);
		tagGap = ViewUtil.dpToPx(getContext(), 10.0f);
		itemHeight = ViewUtil.dpToPx(getContext(), 25.0f);
		textPaint = new Paint();
		textPaint.setColor(Color.rgb(85, 85, 85));
		textPaint.setTextSize(ViewUtil.dpToPx(getContext(), 13.5f));
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!laidOut && getMeasuredWidth()>0){
			Rect bounds = new Rect();
			int left = getPaddingLeft();
			for(tagCount = 0; tagCount < tags.length; tagCount ++){
				textPaint.getTextBounds(tags[tagCount], 0, tags[tagCount].length(), bounds);
				// Chip width is the text bound width plus tagPadding on each side; the shift by 1
				// doubles the padding. With text 60 px and padding 10 px the chip is 80 px.
				int width = bounds.width() + (tagPadding << 1);
				tagRects[tagCount] = new Rect(left, getPaddingTop(), left + width, getPaddingTop() + itemHeight);
				left += width + tagGap;
				// The break comes before tagCount is incremented, so a chip whose right edge ends
				// past the width is dropped. The gap after a chip does not count. With width 300,
				// no padding, gap 10 and chips 100, 100 and 80, all three chips show, as the third
				// ends at 300.
				if(left - tagGap > getMeasuredWidth()){
					break;
				}
			}
			laidOut = true;
		}
		
		// y is the top of a band as tall as the text size, centred vertically in the chip.
		float y = getPaddingTop() + (itemHeight - textPaint.getTextSize()) / 2;
		float bottom = textPaint.ascent();
		for(int i = 0; i < tagCount; i ++){
			if(i == selectedIndex){
				selectedDrawable.setBounds(tagRects[i]);
				selectedDrawable.draw(canvas);
			}
			else{
				normalDrawable.setBounds(tagRects[i]);
				normalDrawable.draw(canvas);
			}
			// ascent is negative, so y - ascent moves from the band top down to the text baseline.
			canvas.drawText(tags[i], tagRects[i].left + tagPadding, y - bottom, textPaint);
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is fixed at one chip row plus vertical padding. Width takes whatever size the
		// spec gives.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom() + itemHeight);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Returning true only on a chip hit claims the gesture, so later MOVE and UP events
			// arrive here. A miss returns false.
			for(int i = 0; i < tagCount; i ++){
				if(tagRects[i].contains(x, y)){
					pressedRect = tagRects[i];
					selectedIndex = i;
					invalidate(pressedRect);
					return true;
				}
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			// Sliding off the pressed chip cancels the press, so the later UP finds selectedIndex
			// -1 and fires nothing.
			if(pressedRect != null && !pressedRect.contains(x, y)){
				selectedIndex = -1;
				invalidate(pressedRect);
				pressedRect = null;
			}
			return false;
		case MotionEvent.ACTION_UP:
			if(selectedIndex == -1) return false;
			// A click counts only when the finger is released inside the chip it went down on.
			if(pressedRect != null && pressedRect.contains(x, y)){
				if(listener != null){
					listener.onTagClick(tags[selectedIndex]);
				}
				selectedIndex = -1;
				invalidate(pressedRect);
				pressedRect = null;
				return true;
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
			if(pressedRect != null){
				selectedIndex = -1;
				invalidate(pressedRect);
				pressedRect = null;
			}
			return false;
		}
		return false;
	}
	
	public void setTagItemClickListener(OnTagClickListener clickListener)
	{
		listener = clickListener;
	}
	
	public void setTags(String[] tagNames){
		laidOut = false;
		tags = tagNames;
		// The new array is sized to all tags. Entries past the chips that fit stay null and are
		// never read, because tagCount bounds every loop.
		tagRects = new Rect[tagNames.length];
		tagCount = 0;
	}
}
