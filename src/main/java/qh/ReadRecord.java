/*
 * Plain holder of a name, code, value and count, with no behavior.
 */
package qh;

public class ReadRecord {
    public String name;
    public int code;
    public String value;
    public int count;
}
