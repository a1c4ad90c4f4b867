/*
 * Draws a full-view guide overlay for the cartoon reader: the constructor decodes three icon
 * bitmaps once, and onDraw darkens the view, draws divider lines marking tap zones and places the
 * icons. It uses the portrait layout unless the view is wider than it is tall.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;

/**
 * 漫画阅读页面的操作提示
 * 
 */
public class CartoonMenuGuideView extends View {

	public Bitmap prePageIcon;
	public Bitmap nextPageIcon;
	public Bitmap openMenuIcon;
	public Paint linePaint;

	public CartoonMenuGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadImages(context);
	}

	public CartoonMenuGuideView(Context context) {
		super(context);
		loadImages(context);
	}

	public final void loadImages(Context c) {
		prePageIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_guide_prepage);
		nextPageIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_guide_nextpage);
		openMenuIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cartoon_guide_openmenu);
		linePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// A square view counts as portrait.
		if (getWidth() > getHeight()) {
			drawLandscapeGuide(canvas);
		} else{
			drawPortraitGuide(canvas);
		}
	}

	public final void drawPortraitGuide(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		canvas.drawColor(Color.parseColor("#cc000000"));
		linePaint.setColor(Color.parseColor("#717171"));
		linePaint.setStrokeWidth(2);
		// The lines frame a central box from w/3 to 2w/3 and h/4 to 3h/4, with the left line
		// extended to the bottom edge and the right line to the top edge; at 1080 × 1920 the box
		// spans x 360–720 and y 480–1440.
		canvas.drawLine(w / 3, h / 4, w / 3, h, linePaint);
		canvas.drawLine(w / 3 * 2, 0, w / 3 * 2, h / 4 * 3, linePaint);
		canvas.drawLine(w / 3, h / 4, w / 3 * 2, h / 4, linePaint);
		canvas.drawLine(w / 3, h / 4 * 3, w / 3 * 2, h / 4 * 3, linePaint);

		int iw = openMenuIcon.getWidth();
		int ih = openMenuIcon.getHeight();
		canvas.drawBitmap(openMenuIcon, w / 2 - iw / 2, h / 2 - ih / 2,
				linePaint);

		// piw centers an icon within an outer third, and both side icons sit 50 px below the
		// vertical middle.
		int piw = (w / 3 - prePageIcon.getWidth()) / 2;
		canvas.drawBitmap(prePageIcon, piw, h / 2 + 50, linePaint);
		canvas.drawBitmap(nextPageIcon, w / 3 * 2 + piw, h / 2 + 50, linePaint);
	}

	public final void drawLandscapeGuide(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		canvas.drawColor(Color.parseColor("#cc000000"));
		linePaint.setColor(Color.parseColor("#717171"));
		linePaint.setStrokeWidth(2);
		// A full-width line at h/3 separates a top band, and verticals at w/4 and 3w/4 split the
		// area below into side quarters and a middle half.
		canvas.drawLine(0, h / 3, w, h / 3, linePaint);
		canvas.drawLine(w / 4, h / 3, w / 4, h, linePaint);
		canvas.drawLine(w / 4 * 3, h / 3, w / 4 * 3, h, linePaint);

		int iw = openMenuIcon.getWidth();
		int ih = openMenuIcon.getHeight();
		// The menu icon is centered in the middle half below the band, the side icons in the
		// quarters, and prePageIcon in the top band.
		canvas.drawBitmap(openMenuIcon, w / 2 - iw / 2, h / 3 + (h / 3 * 2 - ih) / 2,
				linePaint);

		int piw = (w / 4 - prePageIcon.getWidth()) / 2;
		canvas.drawBitmap(nextPageIcon, piw, h / 3 + (h / 3 * 2 - nextPageIcon.getHeight()) / 2, linePaint);
		canvas.drawBitmap(nextPageIcon, w / 4 * 3 + piw, h / 3 + (h / 3 * 2 - nextPageIcon.getHeight()) / 2, linePaint);
		canvas.drawBitmap(prePageIcon, w / 2 - prePageIcon.getWidth() / 2, (h / 3 - prePageIcon.getHeight()) / 2,
				linePaint);
	}

}
