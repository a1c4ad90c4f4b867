/*
 * Response status code, defaulting to -1, and a message, defaulting to empty.
 */
package booklist;

public class BaseResult {
    public int code = -1;
    public String msg = "";
}
