/*
 * Base record of type, title and url, extended by DetailedItem, ExtendedRecord and TypedBean.
 */
package xh;

public class ItemInfo extends BaseItem {
    public int type;
    public String title;
    public String url;
}
