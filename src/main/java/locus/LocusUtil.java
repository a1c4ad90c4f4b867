package locus;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Geometry for the pattern lock view.
 */
public class LocusUtil {

    /** Distance between two points. */
    public static double getDistance(float x1, float y1, float x2, float y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /** The angle, in degrees, whose tangent is opposite / adjacent. */
    public static double getDegrees(float opposite, float adjacent) {
        return Math.toDegrees(Math.atan2(opposite, adjacent));
    }

    /** Whether (x, y) lies within radius of the centre (cx, cy). */
    public static boolean isInCircle(float cx, float cy, float radius, int x, int y) {
        return getDistance(cx, cy, x, y) <= radius;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
