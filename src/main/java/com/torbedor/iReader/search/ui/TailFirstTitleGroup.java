/*
 * Lays out two TextViews in a row so that the second keeps its natural width and the first is
 * capped to the space that remains. onMeasure measures both children, and if their widths plus
 * spacing exceed the available width it caps the first child before LinearLayout measures
 * normally. For example, width 300, second child 80 and spacing 10 cap the first child at 210.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import searchui.ViewUtil;

public class TailFirstTitleGroup extends LinearLayout{
	public int spacing = 0;
	public TailFirstTitleGroup(Context context) {
		super(context);
		spacing = ViewUtil.dpToPx(getContext(), 5);
	}

	public TailFirstTitleGroup(Context context, AttributeSet attrs){
		super(context, attrs);
		spacing = ViewUtil.dpToPx(getContext(), 5);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Expects TextView children at indexes 0 and 1.
		TextView v0 = (TextView)getChildAt(0);
		v0.setGravity(Gravity.CENTER_VERTICAL);
		TextView v1 = (TextView)getChildAt(1);
		v1.setGravity(Gravity.CENTER_VERTICAL);
		// The cap is lifted on every pass, so a wider spec later lets the first view grow again.
		v0.setMaxWidth(Integer.MAX_VALUE);
		measureChild(v0, widthMeasureSpec, heightMeasureSpec);
		measureChild(v1, widthMeasureSpec, heightMeasureSpec);
		float total = v0.getMeasuredWidth() + spacing + v1.getMeasuredWidth();
		float maxTotalWidth = MeasureSpec.getSize(widthMeasureSpec);
		if(total > maxTotalWidth){
			v0.setMaxWidth((int)(maxTotalWidth - v1.getMeasuredWidth() - spacing));
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	

}
