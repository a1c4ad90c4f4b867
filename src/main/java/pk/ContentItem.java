/*
 * Adds a numeric type, a name and a description to BaseItem; BookItem and ReadItem extend it.
 */
package pk;

public class ContentItem extends BaseItem {
    public int type;
    public String name;
    public String description;

}
