package common;

/**
 * One key and its value, for building event maps.
 */
public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static KeyValue of(String key, String value) {
        return new KeyValue(key, value);
    }
}
