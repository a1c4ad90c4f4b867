/*
 * Read entry with display strings and tags, all non-null by default; enabled starts true.
 */
package pk;

public class ReadItem extends ContentItem {
    public String title = "";
    public String subtitle = "";
    public String[] tags = {};
    public String coverUrl = "";
    public String extra = "";
    public boolean enabled = true;
}
