package text;

/**
 * String helpers for the monitor's log lines.
 */
public class Strings {

    /** Joins the parts in order with nothing between them. */
    public static String concat(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
