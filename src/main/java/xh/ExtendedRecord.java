/*
 * ItemInfo with book-like fields, all left null or zero by default.
 */
package xh;

public class ExtendedRecord extends ItemInfo {
    public String cover;
    public String author;
    public int id;
    public String name;
    public String picUrl;
    public String desc;
}
