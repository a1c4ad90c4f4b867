/*
 * Holds two screen points, min and max, both created at the origin. isValid only checks that both
 * are non-null, and logPoints writes them through LOG.E.
 */
package reader;

import android.graphics.Point;

import com.torbedor.iReader.tools.LOG;

public class PointRange {
    public Point max = new Point();
    public Point min = new Point();

    public boolean isValid() {
        return this.min != null && this.max != null;
    }

    /**
     * Checks only the chosen axis: byX with max.x 10 and min.x 30 returns true, and equal values
     * count as not reversed.
     */
    public boolean isReversed(boolean byX) {
        if (byX) {
            if (this.max.x < this.min.x) {
                return true;
            }
            return false;
        } else if (this.max.y < this.min.y) {
            return true;
        } else {
            return false;
        }
    }

    public void logPoints() {
        LOG.E("LOG", "Point1:[" + this.min.x + "," + this.min.y + "],Point2:[" + this.max.x + "," + this.max.y + "]");
    }
}
