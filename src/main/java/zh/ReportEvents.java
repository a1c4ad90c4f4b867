/*
 * Callback that receives a report type from the constants below, together with a file, an md5,
 * start and end positions and a read length.
 */
package zh;

public interface  ReportEvents {
    public static final int TYPE_END = 3;
    public static final int TYPE_EXT_ERROR = 19;
    public static final int TYPE_EXT_PROGRESS = 17;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_EXT_END = 18;
    public static final int TYPE_PROGRESS = 2;
    public static final int TYPE_START = 1;
    public static final int TYPE_EXT_START = 16;

    void onReport(int type, int whatInt, String file, String md5, int startPos, int endPos, int readLen);
}
