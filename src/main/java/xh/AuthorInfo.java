package xh;

/**
 * An author found by the search.
 */
public class AuthorInfo extends BaseItem {
    public int id;
    public String authorName;
    public String circleId;
    public String iconUrl;
    public String synopsis;
}
