/*
 * ItemInfo with naming, tag, link and ordering fields; TYPE_0 to TYPE_2 are declared alongside the
 * inherited type field. visible starts true while the other flags start at zero.
 */
package xh;

public class TypedBean extends ItemInfo {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public String name = "";
    public String heading = "";
    public String[] tags = new String[0];
    public String link = "";
    public String desc = "";
    public int id;
    public int priority = 0;
    public int status = 0;
    public boolean visible = true;
}
