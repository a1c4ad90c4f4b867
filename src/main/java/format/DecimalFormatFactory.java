package format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Decimal formats that always write a '.' as the decimal point, whatever the device language, so
 * what they write can be parsed back as a number.
 */
public class DecimalFormatFactory {

    public static DecimalFormat create(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    public static DecimalFormat get(String pattern) {
        return create(pattern);
    }

    public static DecimalFormat decimalFormat(String pattern) {
        return create(pattern);
    }
}
