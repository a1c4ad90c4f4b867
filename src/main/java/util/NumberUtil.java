package util;

/** Number helpers of the reading-experience curve. */
public class NumberUtil {

    /** The number in the text, or 0 when it holds none. */
    public static float parseNumber(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** part / total, or 0 when the total is 0. */
    public static float ratio(float part, float total) {
        return total == 0 ? 0 : part / total;
    }
}
