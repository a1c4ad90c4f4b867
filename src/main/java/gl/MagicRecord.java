package gl;

import java.util.HashMap;
import java.util.Map;

/**
 * Record keyed by magicId with optional integer values stored by name.
 */
public class MagicRecord {

    public static final String MAGIC_ID_KEY = "magicId";

    public static enum SourceType {
        EBK3, MAGIC,
    }

    public int magicId;
    public int kind;
    public SourceType sourceType;
    public Map<String, Integer> values;

    public void putValue(String key, Integer value) {
        // Created on first put; getValue returns -1 for keys with no value.
        if (values == null) {
            values = new HashMap<String, Integer>();
        }

        values.put(key, value);
    }

    /**
     * Get the value of a key.
     *
     * @param key
     * @return if no value set, return -1.
     */
    public int getValue(String key) {
        if (values == null || values.isEmpty()) {
            return -1;
        } else {
            Integer value = values.get(key);
            return value == null ? -1 : value;
        }
    }
}
