/*
 * Plain holder for a result code, message and success flag, each with a default.
 */
package yh;

public class ParseStatus {
    public int code = 0;
    public String message = "";
    public boolean success = false;
}
