/*
 * Paints a rectangle, with rounded corners if the radii are set, filled in a background color,
 * then outlines it with a frame in its own color. A bit mask chooses which edges get the frame.
 * When all four bits are set, the frame follows the rounded corners with lines and quarter arcs;
 * otherwise each chosen edge is a straight line across the full bounds. A drawable-wide alpha from
 * setAlpha scales both colors' own alpha at draw time, and each setter invalidates so the change
 * is redrawn.
 */
package com.torbedor.iReader.ui.general;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

@SuppressLint("NewApi")
public class RoundRectDrawable extends ShapeDrawable
{
    public Paint paint;
    /**
     * Edge bits combine by OR; FRAME_ALL is all four bits, 0x8 | 0x4 | 0x2 | 0x1.
     */
    public static final int FRAME_NONE = 0;
    public static final int FRAME_TOP = 0x4;
    public static final int FRAME_BOTTOM = 0x1;
    public static final int FRAME_LEFT = 0x8;
    public static final int FRAME_RIGHT = 0x2;
    public static final int FRAME_ALL = 0xf;
    /**
     * draw compares this for equality with FRAME_ALL, so only a full mask takes the rounded-frame
     * path.
     */
    public int frameFlags = FRAME_ALL;
    public int backgroundColor = Color.BLACK;
    public int frameColor = Color.rgb(223, 223, 223);
    public float cornerRadiusX;
    public float cornerRadiusY;
    /**
     * Drawable-wide alpha from 0 to 255, multiplied into both colors in draw.
     */
    private int alpha = 255;

    public RoundRectDrawable(float cornerRadiusX, float cornerRadiusY,
            int backgroundColor)
    {
        super(new RectShape());
        this.cornerRadiusX = cornerRadiusX;
        this.cornerRadiusY = cornerRadiusY;
        this.backgroundColor = backgroundColor;
        paint = new Paint();
        paint.setAntiAlias(true);
        // A stroke width of 0 draws the frame as a one-pixel hairline whatever the canvas scale.
        paint.setStrokeWidth(0);
    }

    public RoundRectDrawable(int backgroundColor)
    {
        // Zero radii make drawRoundRect a plain rectangle and select the square frame path.
        this(0, 0, backgroundColor);
    }

    public void setHasFrame(boolean hasFrame)
    {
        frameFlags = hasFrame ? FRAME_ALL : FRAME_NONE;
        invalidateSelf();
    }

    /**
     * 自由边框设置
     * 
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setHasFrame(boolean left, boolean top, boolean right,
            boolean bottom)
    {
        // Starting from zero means any edge passed false is removed. Passing all true yields 0xf,
        // which gives the same rounded frame as FRAME_ALL.
        frameFlags = 0;// 先清空
        if (left)
        {
            frameFlags |= FRAME_LEFT;
        }
        if (top)
        {
            frameFlags |= FRAME_TOP;
        }
        if (right)
        {
            frameFlags |= FRAME_RIGHT;
        }
        if (bottom)
        {
            frameFlags |= FRAME_BOTTOM;
        }
        invalidateSelf();
    }

    public void setFrameColor(int color)
    {
        frameColor = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas)
    {
        this.paint.setColor(backgroundColor);
        // The two alphas multiply in integer math: a color alpha of 128 with a drawable alpha of
        // 128 gives 128*128/255 = 64.
        this.paint.setAlpha(Color.alpha(backgroundColor) * alpha / 255);
        this.paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF();
        rectF.set(getBounds());
        canvas.drawRoundRect(rectF, cornerRadiusX, cornerRadiusY, this.paint);
        // draw frame
        if (this.frameFlags != FRAME_NONE)
        {
            paint.setColor(frameColor);
            // The frame color is scaled the same way, so a drawable alpha of 0 hides both the fill
            // and the frame.
            paint.setAlpha(Color.alpha(frameColor) * alpha / 255);
            paint.setStyle(Paint.Style.STROKE);
            Rect rect = new Rect();
            rect.set(getBounds());
            if (this.frameFlags == FRAME_ALL)
            {// 四边框绘制
                // The right and bottom lines sit one pixel inside, because the bounds' right and
                // bottom coordinates lie just outside the covered pixels.
                if (cornerRadiusX == 0 && cornerRadiusY == 0)
                { // not round corner
                    // left
                    canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom,
                            paint);
                    // top
                    canvas.drawLine(rect.left, rect.top, rect.right, rect.top,
                            paint);
                    // right
                    canvas.drawLine(rect.right - 1, rect.top, rect.right - 1,
                            rect.bottom, paint);
                    // bottom
                    canvas.drawLine(rect.left, rect.bottom - 1, rect.right,
                            rect.bottom - 1, paint);
                }
                else
                {// round corner
                    // Each corner arc is drawn in an oval twice the radius wide and high, so a
                    // 90-degree sweep traces exactly one corner. The straight edges are shortened
                    // by one radius at each end to meet the arcs.
                    float xWidth = cornerRadiusX * 2;
                    float yWidth = cornerRadiusY * 2;
                    RectF ovel = new RectF();
                    // draw left
                    canvas.drawLine(rect.left, rect.top + cornerRadiusY,
                            rect.left, rect.bottom - cornerRadiusY, paint);
                    // draw Left_Top corner
                    ovel.set(rect.left, rect.top, rect.left + xWidth, rect.top
                            + yWidth);
                    // Angles run clockwise from the positive x axis, so 180 to 270 is the top-left
                    // corner; the other corners start at 270, 0 and 90.
                    canvas.drawArc(ovel, 180, 90, false, paint);
                    // draw top
                    canvas.drawLine(rect.left + cornerRadiusX, rect.top,
                            rect.right - cornerRadiusX, rect.top, paint);

                    // draw Right_Top corner
                    ovel.set(rect.right - xWidth, rect.top, rect.right, rect.top
                            + yWidth);
                    canvas.drawArc(ovel, 270, 90, false, paint);
                    // draw right
                    canvas.drawLine(rect.right - 1, rect.top + cornerRadiusY,
                            rect.right - 1, rect.bottom - cornerRadiusY, paint);

                    // draw Right_bottom corner
                    ovel.set(rect.right - xWidth, rect.bottom - yWidth,
                            rect.right, rect.bottom);
                    canvas.drawArc(ovel, 0, 90, false, paint);
                    // draw bottom
                    canvas.drawLine(rect.left + cornerRadiusX,
                            rect.bottom - 1, rect.right - cornerRadiusX,
                            rect.bottom - 1, paint);

                    // draw Left_bottom corner
                    ovel.set(rect.left, rect.bottom - yWidth, rect.left
                            + xWidth, rect.bottom);
                    canvas.drawArc(ovel, 90, 90, false, paint);
                }
            }
            else
            {// 自定义框绘制
                // Partial frames draw each chosen edge as a straight line over the full bounds,
                // with no arcs, whatever the corner radii.
                if ((this.frameFlags & FRAME_LEFT) == FRAME_LEFT)
                {
                    canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom,
                            paint);
                }
                if ((this.frameFlags & FRAME_TOP) == FRAME_TOP)
                {
                    canvas.drawLine(rect.left, rect.top, rect.right, rect.top,
                            paint);
                }
                if ((this.frameFlags & FRAME_RIGHT) == FRAME_RIGHT)
                {
                    canvas.drawLine(rect.right - 1, rect.top, rect.right - 1,
                            rect.bottom, paint);
                }
                if ((this.frameFlags & FRAME_BOTTOM) == FRAME_BOTTOM)
                {
                    canvas.drawLine(rect.left, rect.bottom - 1, rect.right,
                            rect.bottom - 1, paint);
                }
            }
        }

    }

    @Override
    public int getOpacity()
    {
        // Always reported as translucent, whatever the colors.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha)
    {
        // Stored for draw, which reapplies it to each color; the paint alpha set here is
        // overwritten at the next draw.
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
    }

    @Override
    public Drawable mutate()
    {
        // The frame and color fields belong to this instance, so it is returned itself.
        super.mutate();
        return this;
    }

    /**
     * 设置背景色
     * @param color
     */
    public void setBackgroundColor(int color)
    {
        // The new fill color applies from the next draw, which the invalidation requests.
        this.backgroundColor = color;
        invalidateSelf();
    }

}
