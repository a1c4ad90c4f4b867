package locus;

/**
 * One of the nine dots of the pattern lock: its centre, its number (0-8, row by row) and whether it
 * is untouched, picked or part of a wrong pattern.
 */
public class LocusPoint {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SELECTED = 1;
    public static final int STATE_ERROR = 2;

    public float x;
    public float y;
    public int state = STATE_NORMAL;
    public int index;

    public LocusPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
