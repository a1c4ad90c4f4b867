/*
 * A badge view that inflates an image and a text child into itself and shows, hides or resizes
 * them from a type and a count. Each setPoint overload stores pointType and pointCount, then calls
 * refreshPoint, which picks the drawable and the label; setMoreShowing only takes effect at the
 * next refresh.
 */
package com.torbedor.iReader.point;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

import redpoint.RedPoint;

public class UIPointFrameLayout extends FrameLayout {
	public int pointType;
	public ImageView pointImage;
	public TextView pointText;
	public int pointCount;
	public String moreText;

	public UIPointFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);	
	}
	
	public UIPointFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);	
	}
	
	public UIPointFrameLayout(Context context) {
		super(context);		
		initView(context);	
	}
	
	public final void initView(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.point_frame_layout, this, true);
		pointImage = (ImageView) findViewById(R.id.point_iv);
		pointText = (TextView) findViewById(R.id.point_tv);
		// initView does not refresh, so this -1 only hides the badge once refreshPoint runs.
		pointType = -1;
		pointCount = 0;
		moreText = "...";
	}
	
	public void setMoreShowing(String more)
	{
		moreText = more;
	}

	public void setPoint(int num) {
		pointCount = num;
		// Any nonzero count, even a negative one, gets type 1; for example, 7 shows "7" on
		// redpoint_num.
		pointType = (num == 0) ? -1 : 1;
		refreshPoint();
	}
	
	public void setPoint(RedPoint point)
	{
		pointType = (point == null) ? -1: point.style;
		// A point that does not show its count gets count 1, so a nonzero style displays "1".
		pointCount = (point == null) ? 0 : ((point.showsCount()) ? point.count: 1);
		refreshPoint();
	}

	public void setPoint(String string) {
	}
	
	// -1 hides the point, 0 shows a plain dot, anything else shows the count
	public void refreshPoint() {
		pointImage.setPadding(0,0,0,0);
		if (pointType != -1) {
			setVisibility(View.VISIBLE);
			if(pointType == 0  || pointCount == 0)
			{
				pointText.setText("");
				pointImage.setImageResource(R.drawable.redpoint_one);
			} else {
				String showing = String.valueOf(pointCount);
				// Counts from 10 to 99 use redpoint_two with the number; above 99, for example
				// 150, moreText replaces the number.
				if(pointCount < 10)
				{
					pointImage.setImageResource(R.drawable.redpoint_num);
				}else{
					if(pointCount > 99)
					{
						showing = moreText;
					}
					pointImage.setImageResource(R.drawable.redpoint_two);
				}
				pointText.setText(showing);
			}	
		} else {
			setVisibility(View.GONE);
		}
	}

}
