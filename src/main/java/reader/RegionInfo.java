/*
 * Pairs an Android Region with an int type, for which the constants give TYPE_READ 0 and TYPE_BOOK
 * 1.
 */
package reader;

import android.graphics.Region;

public class RegionInfo {
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_READ = 0;
    public Region region;
    public int type;
}
