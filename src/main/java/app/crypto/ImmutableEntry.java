/*
 * A key and value pair fixed at construction. getKey and getValue return the stored objects,
 * either of which may be null, and setValue always throws UnsupportedOperationException.
 */
package app.crypto;

import java.io.Serializable;

public final class ImmutableEntry extends AbstractEntry implements Serializable {
    public final Object key;
    public final Object value;

    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    public ImmutableEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }
}
