package ds;

/**
 * Small int helpers: the larger of two values, and a value held at or above a floor.
 */
public final class IntMath {

    private IntMath() {
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /** value, or min when value is below it. */
    public static int atLeast(int min, int value) {
        return Math.max(min, value);
    }
}
