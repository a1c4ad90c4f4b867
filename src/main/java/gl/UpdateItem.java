package gl;

import java.util.HashMap;
import java.util.Map;

/**
 * A shelf book whose update is checked: an ebk3 book by its id, or a magazine by the "magicId"
 * value, with the latest chapter the server reported.
 */
public class UpdateItem {

    public enum Type {
        EBK3, MAGIC
    }

    public int bookId;
    public int latestChapter;
    public Type type;
    public Map<String, Integer> values;

    public void putInt(String key, int value) {
        if (values == null) {
            values = new HashMap<>();
        }
        values.put(key, value);
    }

    /** The value put under key, or -1 when none was. */
    public int getInt(String key) {
        Integer value = values == null ? null : values.get(key);
        return value == null ? -1 : value;
    }
}
