package xh;

/**
 * A book recommended under the search results.
 */
public class RecommendBook extends BaseItem {
    public long bookId;
    public String displayName;
    public String author;
    public String picUrl;
    public String fileName;
    public String fullUrl;
    public int popular;
}
