package xh;

/**
 * A book list found by the search. tags holds the list's tags joined with '、'.
 */
public class BookEntry extends BaseItem {
    public String id;
    public String name;
    public String fullUrl;
    public int favNum;
    public int like;
    public String tags = "";
}
