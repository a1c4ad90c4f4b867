package xh;

/**
 * cover and author start null, unlike the empty-string defaults of BookInfo.
 */
public class ExtendedRecord extends ItemInfo {
    public String cover;
    public String author;
}
