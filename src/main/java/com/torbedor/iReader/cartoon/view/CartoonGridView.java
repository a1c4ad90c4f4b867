/*
 * Extends GridView so that, once it has measured normally, a pass with exact width and height
 * simply takes those sizes instead of measuring the grid again; changing the column count forces a
 * full pass.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 宽高固定时复用上次测量结果的GridView
 * 
 */
public class CartoonGridView extends GridView {
	
	public boolean measured;

	public CartoonGridView(Context context) {
		super(context);
		initView();
	}

	public CartoonGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public CartoonGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void initView() {
		setVerticalScrollBarEnabled(false);
	}

    @Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    ListAdapter adapter = getAdapter();
	    int count = adapter == null ? 0 : adapter.getCount();
	    // With no adapter or no items it measures normally every time, while still marking itself
	    // measured.
	    if(count <= 0)
	    {
	        measured = true;
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
	    }
	    else
	    {
	        int wMode = MeasureSpec.getMode(widthMeasureSpec);
	        int hMode = MeasureSpec.getMode(heightMeasureSpec);
	        int width = MeasureSpec.getSize(widthMeasureSpec);
	        int height = MeasureSpec.getSize(heightMeasureSpec);
	        // Example: a later pass with EXACTLY 1080 by 1920 sets 1080 × 1920 directly, while an
	        // AT_MOST or UNSPECIFIED spec goes through the superclass.
	        if (measured && wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY)
	        {
	            setMeasuredDimension(width, height);
	        }
	        else
	        {
	            measured = true;
	            super.onMeasure(widthMeasureSpec, heightMeasureSpec);              
	        }
	    }
	}


	@Override
	public void setNumColumns(int numColumns) {
	    // Cleared before the superclass call so that the next onMeasure recomputes the layout.
	    measured = false;
		super.setNumColumns(numColumns);
	}
}
