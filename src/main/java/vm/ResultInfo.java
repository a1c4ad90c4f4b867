/*
 * Plain mutable carrier pairing a numeric result code with a text message; both fields start at
 * their default values.
 */
package vm;

public class ResultInfo {
    public int code;

    public String message;
}
