/*
 * Immutable triple of a numeric code, an ObjectId key and a value, compared by all three and
 * hashed by code and key.
 */
package heap;

import java.util.Arrays;

public final class KeyedValue {

    public final int code;
    public final ObjectId key;
    public final Object value;

    public KeyedValue(int code, ObjectId key, Object value) {
        this.code = code;
        this.key = key;
        this.value = value;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyedValue)) {
            return false;
        }
        KeyedValue other = (KeyedValue) o;
        if (code != other.code) {
            return false;
        }
        if (!key.equals(other.key)) {
            return false;
        } else {
            // Two null values are equal; otherwise equality is checked in both directions.
            if (value == null || value.equals(other.value)) {
                return other.value == null || other.value.equals(value);
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The value is left out of the hash, so entries differing only in value share a bucket.
        return (Arrays.hashCode(key.bytes) << 31) + code;
    }
}
