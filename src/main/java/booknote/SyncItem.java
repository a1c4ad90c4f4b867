/*
 * Plain record of a name, key, value and integer type.
 */
package booknote;

public class SyncItem {
    public String name;
    public String key;
    public String value;
    public int type;

}
