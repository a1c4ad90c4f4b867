/*
 * Status record with message, code, value, type and style. Each int field starts at 0, which is
 * none of the STATUS_ constants.
 */
package xh;

public class StatusBean {
    public String message;
    public int code;
    public String value;
    public int type;
    public int style;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
}
