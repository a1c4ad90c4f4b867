/*
 * Pairs a text label with an int type, beside three TYPE constants numbered 1 to 3.
 */
package pk;

public class ItemType extends BaseItem {
    public static final int TYPE_READ = 1;
    public static final int TYPE_BOOK = 2;
    public static final int TYPE_STORY = 3;
    public int type;
    public String label;
}
