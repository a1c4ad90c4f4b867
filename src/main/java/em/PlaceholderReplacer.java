package em;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Fills templates whose placeholders are names between two delimiters, "$$name$$" by default,
 * with the values of a map. A name with no value, or a null value, becomes empty text.
 */
public class PlaceholderReplacer {

    public static final String DELIMITER = "$$";

    /** The placeholder names in template, in order of first appearance. */
    public static Set<String> collectKeys(String template, String delimiter) {
        Set<String> keys = new LinkedHashSet<>();
        if (template == null || delimiter == null || delimiter.isEmpty()) {
            return keys;
        }
        int start = template.indexOf(delimiter);
        while (start >= 0) {
            int end = template.indexOf(delimiter, start + delimiter.length());
            if (end < 0) {
                break;
            }
            keys.add(template.substring(start + delimiter.length(), end));
            start = template.indexOf(delimiter, end + delimiter.length());
        }
        return keys;
    }

    /** Replaces the "$$key$$" placeholders of the given keys. */
    public static String replaceKeys(String template, Map<String, String> data, Set<String> keys) {
        if (template == null || keys == null) {
            return template;
        }
        String result = template;
        for (String key : keys) {
            String value = data == null ? null : data.get(key);
            result = result.replace(DELIMITER + key + DELIMITER, value == null ? "" : value);
        }
        return result;
    }

    /** Replaces every "$$key$$" placeholder of template. */
    public static String replaceAll(String template, Map<String, String> data) {
        return replaceKeys(template, data, collectKeys(template, DELIMITER));
    }

    public static String replace(String template, Map<String, String> data) {
        return replaceAll(template, data);
    }
}
