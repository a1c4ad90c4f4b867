package xh;

/**
 * A campaign found by the search.
 */
public class ActivityInfo extends BaseItem {
    public String actName;
    public long actTime;
    public boolean active;
    public String actUrl;
    public String fullUrl;
}
