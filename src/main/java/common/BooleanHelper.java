package common;

/**
 * Reads a boxed flag, where a missing value counts as false.
 */
public class BooleanHelper {

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
