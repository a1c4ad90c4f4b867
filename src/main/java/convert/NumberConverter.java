package convert;

/**
 * Reads a number kept as text, such as the read percent of a shelf book; text that is not a number
 * reads as 0.
 */
public class NumberConverter {
    public static float toNumber(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
