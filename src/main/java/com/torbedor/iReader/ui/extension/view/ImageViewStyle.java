/*
 * Image view that paints an extra drawable, inset from its clip bounds, underneath its normal
 * content, and can outline itself with a rounded border. draw paints the inset drawable first,
 * lets the base class draw over it, then adds the border. setup has to run before the border is
 * shown, because it creates the border paint that draw uses. setDrawable and setShowBorder only
 * store their values for the next draw.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class ImageViewStyle extends AppCompatImageView {
    public Drawable drawable;
    public Rect drawRect;
    public String name;
    public Paint borderPaint;
    public Paint textPaint;
    public int textOffset;
    public boolean showBorder;
    public RectF borderRect;

    public ImageViewStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageViewStyle(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip bounds are read once and reused for both the drawable and the border.
        Rect clip = canvas.getClipBounds();
        // save and restore limit the clipRect below to the extra drawable, so super.draw is not
        // clipped to the inset area.
        canvas.save();
        int pad = Util.dipToPixel(getContext(), 5);
        if (drawable != null) {
            // Example: with clip bounds (0,0,200,300) and a pad of 10 px, the drawable is bounded
            // and clipped to (10,10,190,290).
            int left = clip.left + pad;
            int top = clip.top + pad;
            int right = clip.right - pad;
            int bottom = clip.bottom - pad;
            drawRect = new Rect(left, top, right, bottom);
            canvas.clipRect(drawRect);
            drawable.setBounds(drawRect);
            drawable.draw(canvas);
        }

        canvas.restore();
        super.draw(canvas);

        int width = getMeasuredWidth();
        // The border's side edges come from the measured width, while its top and bottom follow
        // the clip. Each edge is pulled in one more pixel beyond the pad.
        if (showBorder) {
            pad = Util.dipToPixel(getContext(), 5);
            borderRect = new RectF(pad + 1, clip.top + pad + 1, width - pad - 1, clip.bottom - pad - 1);
            canvas.drawRoundRect(borderRect, 1, 1, borderPaint);
        }
    }

    public void setShowBorder(boolean isShow) {
        showBorder = isShow;
    }

    public void setup(int borderColor, String name, int textColor) {

        this.name = name;
        LOG.I("LOG", name);
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(Util.dipToPixel(getContext(), 1));
        borderPaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(Util.inToPixel(APP.getAppContext(), 0.07f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fi = borderPaint.getFontMetricsInt();
        // Half the border paint's font height, taken from its metrics as bottom minus top.
        textOffset = (fi.bottom - fi.top) / 2;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
