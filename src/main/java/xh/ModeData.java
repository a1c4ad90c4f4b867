/*
 * Generic holder pairing a value of type T with integer range and paging fields and a mode. mode
 * has no initializer, so it starts at 0, matching MODE_0; value and names start null.
 */
package xh;

public class ModeData<T> extends BaseItem {
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    public int start = 0;
    public int end = 0;
    public int step = 0;
    public int limit = 0;
    public int offset = 0;
    public int mode;
    public T value = null;
    public String[] names;
}
