package yh;

/**
 * One parsed reply of the search API: its code (0 is success), its message and what was parsed.
 */
public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;
}
