/*
 * Draws its wrapped inset drawable through a second drawable used as a mask, keeping the wrapped
 * pixels only where the mask drawable has alpha. The composited result is cached in a bitmap the
 * size of the bounds. The cache is redrawn only when the bounds change size or invalidateMask is
 * called. With no mask drawable set, it draws like a plain InsetDrawable.
 */
package com.torbedor.iReader.ui.general;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

@SuppressLint("NewApi")
public class MaskDrawable extends InsetDrawable
{
    public Bitmap maskBitmap    = null;
    /**
     * True means maskBitmap holds a current composite; false makes the next draw rebuild it.
     */
    public boolean  maskDirty   = false;
    public Drawable content     = null;
    public MaskDrawable(Drawable d, int inset)
    {
        this(d, inset, inset, inset, inset);
    }

    public MaskDrawable(Drawable d, int insetLeft, int insetTop,
            int insetRight, int insetBottom)
    {
        super(d, insetLeft, insetTop, insetRight, insetBottom);
    }

    public final void invalidateMask()
    {
        // Clearing the flag makes the next draw recompose the cache before the repaint it
        // requests.
        maskDirty = false;
        super.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas)
    {
        Rect redrawBounds = getBounds();
        if (redrawBounds.width() < 1 || redrawBounds.height() < 1)
        {
            return;
        }
        if (content == null)
        {
            super.draw(canvas);
            return;
        }
        // A missing cache or a change in the size of the bounds replaces the bitmap and forces
        // recomposition.
        if (maskBitmap == null || maskBitmap.getWidth() != redrawBounds.width()
                || maskBitmap.getHeight() != redrawBounds.height())
        {
            recycleMask();
            maskBitmap = Bitmap.createBitmap(redrawBounds.width(),
                    redrawBounds.height(), Bitmap.Config.ARGB_8888);
            maskDirty = false;
        }
        if (!maskDirty)
        {
            Bitmap src = Bitmap.createBitmap(redrawBounds.width(),
                    redrawBounds.height(), Bitmap.Config.ARGB_8888);
            Canvas srcCanvas = new Canvas(src);
            // Both offscreen canvases are shifted by the bounds' origin, so drawables placed at
            // the bounds land at pixel 0,0 of the bitmaps.
            srcCanvas.translate(-redrawBounds.left, -redrawBounds.top);
            content.setBounds(getBounds());
            content.draw(srcCanvas);
            
            Canvas canvas2 = new Canvas(maskBitmap);
            canvas2.translate(-redrawBounds.left, -redrawBounds.top);
            super.draw(canvas2);

            Paint paint = new Paint();
            // DST_IN keeps the wrapped drawable's pixels already in maskBitmap, scaled by the
            // alpha of the mask drawable drawn into src.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas2.drawBitmap(src, redrawBounds.left, redrawBounds.top, paint);

            maskDirty = true;
            // The temporary source bitmap is released at once; only maskBitmap is kept between
            // draws.
            src.recycle();
        }

        // The cached bitmap is drawn at the bounds' left and top.
        canvas.drawBitmap(maskBitmap, redrawBounds.left, redrawBounds.top, null);
    }

    public final void recycleMask()
    {
        if (maskBitmap == null)
        {
            return;
        }
        maskBitmap.recycle();
        maskBitmap = null;
    }

    public void setMaskDrawable(Drawable ove)
    {
        if (content == ove)
        {
            return;
        }
        content = ove;
        if (ove == null)
        {
            // Removing the mask frees the cache, and draw then falls back to the wrapped drawable.
            recycleMask();
        }
        else
        {
            invalidateMask();
        }
    }
}
