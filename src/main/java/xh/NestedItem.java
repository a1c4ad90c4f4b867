/*
 * Item with a parent BaseItem reference, a label and a level, defaulting to null, empty and zero.
 */
package xh;

public class NestedItem extends BaseItem {
    public BaseItem parent = null;
    public String label = "";
    public int level = 0;
}
