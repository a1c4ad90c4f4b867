package app.util;

import com.torbedor.read.kt.opt.readtime.ReadTaskInSign;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Thin wrapper around Arrays.asList.
 */
public class ListUtil {
    /**
     * The list is fixed-size and backed by the array: set writes through, add and remove throw.
     */
    public static <T> List<T> asList(T... oldList) {
        return Arrays.asList(oldList);
    }

    /** A new list holding the items, which may be added to. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /** The first step whose reward is not yet taken, or the last step when all are taken. */
    public static int findNextStepIndex(List<ReadTaskInSign> steps) {
        for (int i = 0; i < steps.size(); i++) {
            ReadTaskInSign step = steps.get(i);
            if (step != null && !step.getReceiveStatus()) {
                return i;
            }
        }
        return Math.max(steps.size() - 1, 0);
    }
}
