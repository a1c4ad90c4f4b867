/*
 * Group of TypedBean items with identifying strings; its fields start as empty strings, an empty
 * array or zero.
 */
package xh;

public class GroupBean extends BaseItem {
    public String groupId = "";
    public String groupName = "";
    public String groupTitle = "";
    public TypedBean[] items = new TypedBean[0];
    public int count = 0;
    public String extra = "";
}
