/*
 * Clips an AppCompatImageView to a shape whose top two corners are rounded with 4 dp quadratic
 * curves and whose bottom corners stay square. The clip path is rebuilt from the current size on
 * every draw.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.tools.Util;

/**
 * 圆角化 ImageView
 */
public class RoundedImageView extends AppCompatImageView
{
    public RoundedImageView(Context context)
    {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The path starts 4 dp down the left edge, runs down, across the bottom and up the right side,
     * then curves each top corner, using the corner point itself as the control point.
     */
    public Path getPath(){
        Path clipPath = new Path();
        int e = Util.dipToPixel(getContext(),4.0F);
        clipPath.moveTo(0,e);
        clipPath.lineTo(0,getHeight());
        clipPath.lineTo(getWidth(),getHeight());
        clipPath.lineTo(getWidth(),e);
        clipPath.quadTo(getWidth() , 0, getWidth() - e, 0);
        clipPath.lineTo(e,0);
        clipPath.quadTo(0, 0,  0, e);
        return clipPath;
    }

    @Override
    public void onDraw(Canvas canvas)
    {

        // On API levels up to JELLY_BEAN this branch is skipped and nothing is drawn.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
        {
            canvas.clipPath(getPath());
            super.onDraw(canvas);
        }

    }
}
