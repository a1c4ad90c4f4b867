/*
 * Draws one bitmap clipped to a rounded rectangle that fills the view, in a fixed 3:4
 * width-to-height ratio. onMeasure picks the size, onSizeChanged rebuilds the shared clipPath and
 * bounds from it, and onDraw uses both. setBitmap swaps the drawable and asks for a redraw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.tools.Util;

public class StorePopADImageView extends View {

    /**
     * Rebuilt on every size change, so both match the current view size.
     */
    public Path clipPath = new Path();
    public RectF bounds = new RectF();
    public Drawable drawable;

    public StorePopADImageView(Context context) {
        super(context);
        initView();
    }

    public StorePopADImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            canvas.save();
            // Below API 18 the bitmap is drawn unclipped, with square corners.
            if (Build.VERSION.SDK_INT >= 18) {
                canvas.clipPath(clipPath);
            }
            // The drawable is stretched to fill the whole view; the bitmap's own aspect ratio is
            // not kept.
            drawable.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // keeps a 3:4 width-to-height ratio, bounded by the smaller side
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - Util.dipToPixel(getContext(), 10);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: 320 left after the 10dp cut and 600 tall gives 240 wide by 320 high; 400 wide
        // by 300 tall takes the else branch and gives 150 by 200.
        int maxLength = sizeWidth * 3 / 4;
        if (sizeWidth < sizeHeight) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxLength, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(sizeHeight / 2, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeHeight / 2 * 4 / 3, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        bounds.set(0, 0, w, h);
        // A 4dp radius for every corner, in pixels.
        int cornerRadius = Util.dipToPixel(getContext(), 4);
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public void setBitmap(Bitmap bitmap) {
        drawable = new BitmapDrawable(bitmap);
        invalidate();
    }
}
