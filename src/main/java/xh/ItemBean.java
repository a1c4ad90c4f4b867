/*
 * Standalone item record with type zero and empty-string defaults; it does not extend ItemInfo.
 */
package xh;

public class ItemBean extends BaseItem {
    public int type = 0;
    public String name = "";
    public String title = "";
    public String url = "";
    public String cover = "";
    public String desc = "";
}
