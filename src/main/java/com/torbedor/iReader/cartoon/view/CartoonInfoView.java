/*
 * Builds the bottom status bar of the cartoon reader from a layout with chapter, time, network and
 * battery children, which the setters and updateTime change on request; its height is fixed at 16
 * dp.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;


/**
 * 漫画底部info
 * 
 */
public class CartoonInfoView extends LinearLayout {

	public TextView chapterText;
	public TextView timeText;
	public TextView networkText;
	public BatteryView batteryView;

	public CartoonInfoView(Context context) {
		super(context);
		initView(context);
	}

	public CartoonInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public final void initView(Context c) {
		setBackgroundColor(getResources().getColor(R.color.cartoon_bottom_info_bg));
		setGravity(Gravity.CENTER_VERTICAL);
		inflate(c, R.layout.cartoon_bottom_info_layout, this);
		chapterText = (TextView) findViewById(R.id.cartoon_bottom_info_chapter_tv);
		timeText = (TextView) findViewById(R.id.cartoon_bottom_info_time_tv);
		networkText = (TextView) findViewById(R.id.cartoon_bottom_info_network_tv);
		batteryView = (BatteryView) findViewById(R.id.cartoon_bottom_info_battery);

		// The time is shown as HH:mm once at creation; updateTime must be called again to keep it
		// current.
		timeText.setText(Util.getTimeFormatStr(System.currentTimeMillis(), "HH:mm"));
	}

	public void setChapter(String c) {
		chapterText.setText(c);
	}

	public void updateTime() {
		if (timeText != null) {
			timeText.setText(Util.getTimeFormatStr(System.currentTimeMillis(), "HH:mm"));
		}
	}

	public void setBattery(int level, int scale) {
		// Converts level out of scale into a whole percentage: level 45 of scale 50 gives 90; a
		// scale of 0 makes the float division infinite or NaN, which the int cast turns into
		// Integer.MAX_VALUE or 0.
		int readps = (int) ( ( (float) level * 100) / ( (float) scale));
		if (batteryView != null) {
			batteryView.setValue(readps);
		}
	}

	public void setNetwork(String net) {
		if(networkText.getVisibility() != View.VISIBLE)
			networkText.setVisibility(View.VISIBLE);
		networkText.setText(net);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Keeps the width from the superclass measurement but forces the height to 16 dp,
                // whatever the parent asked for.
                int h = Util.dipToPixel2(this.getContext(),16);
		setMeasuredDimension(getMeasuredWidth(), h);
	}

}
