/*
 * Adds display text, a link, a selection flag and an index to the type, title and url of ItemInfo.
 */
package xh;

public class DetailedItem extends ItemInfo {
    public String name = "";
    public String author = "";
    public String cover = "";
    public String link = "";
    public String desc = "";
    public boolean selected = false;
    public int index;
}
