package redpoint;

/**
 * A red point as a badge shows it: style -1 hidden, 0 a plain dot, any other style the count.
 */
public class RedPoint {
    public int style;
    public int count;

    public boolean showsCount() {
        return style != -1 && style != 0;
    }
}
