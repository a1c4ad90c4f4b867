/*
 * Adds to AppCompatSeekBar a single calculation of where the thumb centre sits; the constructors
 * only pass through.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 可获取滑块中心位置的 SeekBar
 */
public class PopSeekBar extends AppCompatSeekBar {

	/**
	 * Track width is the width minus both paddings and twice the thumb offset. Width 540, paddings
	 * 20, offset 10 and progress 50 of 100 give 480 * 50 / 100 + 20 + 10 = 270 when left is 0.
	 */
	public int getThumbCenter() {
		int offset = getThumbOffset();
		return getLeft() + getPaddingLeft()
				+ ((getWidth() - getPaddingLeft() - getPaddingRight() - (offset << 1)) * getProgress() / getMax())
				+ offset;
	}

	public PopSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PopSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PopSeekBar(Context context) {
		super(context);
	}

}
