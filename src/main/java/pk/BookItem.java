/*
 * Book entry adding display strings to ContentItem; each starts as an empty string, not null.
 */
package pk;

public class BookItem extends ContentItem {
    public String title = "";
    public String subtitle = "";
    public String summary = "";
    public String coverUrl = "";
    public String extra = "";
}
