package app.util;

import java.util.Arrays;
import java.util.List;

/**
 * Thin wrapper around Arrays.asList.
 */
public class ListUtil {
    /**
     * The list is fixed-size and backed by the array: set writes through, add and remove throw.
     */
    public static <T> List<T> asList(T[] oldList) {
        return Arrays.asList(oldList);
    }
}
