/*
 * Plain data holder for a book. Its string fields default to empty strings and tags to an empty
 * array, so a fresh instance holds no null there; the int fields start at zero.
 */
package xh;

public class BookInfo extends BaseItem {
    public String id = "";
    public String name = "";
    public String author = "";
    public String cover = "";
    public int count = 0;
    public int status = 0;
    public int bookId;
    public String displayBookName = "";
    public String picUrl = "";
    public String description = "";
    public String fileName = "";
    public int bookType;
    public int isVip;
    public int bookUv;
    public String[] tags = new String[0];
}
