/*
 * Holds two mutable points and measures the straight-line distance between them, and tells which
 * way the second lies from the first along one chosen axis.
 */
package com.torbedor.iReader.read.Core.Class;

import android.graphics.PointF;

import com.torbedor.iReader.tools.LOG;

public class TwoPointF {
    public PointF mPoint1 = new PointF();
    public PointF mPoint2 = new PointF();

    public TwoPointF() {
    }

    /**
     * Euclidean distance via Math.hypot; for example (0,0) to (3,4) gives 5.
     */
    public static float getDistanceOf(float x1, float y1, float x2, float y2) {
        return (float)Math.hypot(x2 - x1, y2 - y1);
    }

    public float getDistance() {
        return (float)Math.hypot(mPoint2.x - mPoint1.x, mPoint2.y - mPoint1.y);
    }

    /**
     * True when the second point has the smaller coordinate on the chosen axis; equal coordinates
     * give false. For example, with byX and point1.x=100, point2.x=40 the result is true.
     */
    public boolean isForward(boolean byX) {
        if (byX)
            return mPoint2.x < mPoint1.x;
        return mPoint2.y < mPoint1.y;
    }

    public void printInfo() {
        LOG.E("LOG", "Point1:[" + mPoint1.x + "," + mPoint1.y + "],Point2:[" + mPoint2.x + "," + mPoint2.y + "]");
    }
}
