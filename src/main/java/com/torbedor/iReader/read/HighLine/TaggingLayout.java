/*
 * A LinearLayout that paints a stretched nine-patch bubble behind its content, with a small
 * triangle pointer on either its top or bottom edge. setTriangle picks the pointer's x and side;
 * setPadding then reserves the triangle height on that side, and onDraw trims the bubble by the
 * same amount before drawing the pointer in the gap. Because setPadding reads mTriangleDown when
 * it runs, setTriangle should come first. recycle frees the two triangle bitmaps, after which the
 * view must not draw again.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.widget.LinearLayout;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

public class TaggingLayout extends LinearLayout {

    private NinePatch mNinePatch;
    private Rect mRect;
    private int mTriangleW, mTriangleH;
    private Bitmap mTriangleBitmapDown;
    private Bitmap mTriangleBitmapUp;
    private int mSpace;
    private int mTriangleX;
    private boolean mTriangleDown;

    public TaggingLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this neither the bubble nor the pointer would
        // be painted.
        setWillNotDraw(false);
        init(context);
    }

    private void init(Context context) {
        mTriangleBitmapDown = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_triangle_down);
        mTriangleBitmapUp = VolleyLoader.getInstance().get(getContext(), R.drawable.magnifier_triangle_on);
        Bitmap bitmap = VolleyLoader.getInstance().get(getContext(), R.drawable.tagging);
        // The chunk from the decoded drawable tells NinePatch which regions stretch, so the
        // bubble's corners keep their shape at any size.
        byte[] ninePatchChunk = bitmap.getNinePatchChunk();
        mRect = new Rect();
        mNinePatch = new NinePatch(bitmap, ninePatchChunk, null);
        mSpace = Util.dipToPixel(context, 10);
        // Both pointer images are placed using the down bitmap's size.
        mTriangleW = mTriangleBitmapDown.getWidth();
        mTriangleH = mTriangleBitmapDown.getHeight();
    }

    public int getTriangleHeight() {
        return mTriangleH;
    }

    public int getTriangleWidth() {
        return mTriangleW;
    }

    @Override
    public void onDraw(Canvas canvas) {
        getDrawingRect(mRect);
        // The bubble gives up the triangle's height on the pointer's side, leaving that strip free
        // for the pointer.
        if (!mTriangleDown) {
            mRect.top += mTriangleH;
        } else {
            mRect.bottom -= mTriangleH;
        }
        mNinePatch.draw(canvas, mRect);
        // Runs after the bubble so anything the base class paints lands on top of it; children are
        // drawn later still.
        super.onDraw(canvas);
        int width = mRect.width();

        // Clamps the pointer inside the bubble and stores the result. For example, width 300,
        // mSpace 30, triangle 20 wide and x 290: 310 > 270, so x becomes 250. A negative x becomes
        // mSpace.
        if (mTriangleX + mTriangleBitmapDown.getWidth() > width - mSpace) {
            mTriangleX = width - mSpace - mTriangleBitmapDown.getWidth();
        } else if (mTriangleX < 0) {
            mTriangleX = mSpace;
        }
        if (mTriangleDown) {
            // The pointer's top sits 4 px above the bubble's bottom, overlapping it; the up
            // pointer likewise ends 3 px below the bubble's top.
            canvas.drawBitmap(mTriangleBitmapDown, mTriangleX, mRect.bottom - 4, null);
        } else {
            canvas.drawBitmap(mTriangleBitmapUp, mTriangleX, mRect.top - mTriangleH + 3, null);
        }
    }

    public void recycle() {
        if (!BitmapUtil.isNullOrRecycled(mTriangleBitmapDown))
            mTriangleBitmapDown.recycle();
        if (!BitmapUtil.isNullOrRecycled(mTriangleBitmapUp))
            mTriangleBitmapUp.recycle();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (!mTriangleDown) {
            // The given top is replaced, not added to: with a 12 px triangle and bottom 8, top
            // becomes 20 and bottom stays 8.
            top = mTriangleH + bottom;
        } else {
            bottom = mTriangleH + top;
        }
        super.setPadding(left, top, right, bottom);
    }

    public void setTriangle(int x, boolean down) {
        mTriangleX = x;
        mTriangleDown = down;
    }
}
