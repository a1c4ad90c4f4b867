/*
 * Named item with a long time value and an enabled flag that is off by default.
 */
package xh;

public class TimedBean extends BaseItem {
    public String id = "";
    public String name = "";
    public long time = 0;
    public boolean enabled = false;
    public String tag = "";
}
