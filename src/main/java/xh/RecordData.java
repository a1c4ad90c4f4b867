/*
 * Keyed record with text fields, a rank and a long timestamp; it does not extend BaseItem.
 */
package xh;

public class RecordData {
    public String key = "";
    public String name = "";
    public String title = "";
    public String url = "";
    public String extra = "";
    public int rank;
    public long timestamp;
}
