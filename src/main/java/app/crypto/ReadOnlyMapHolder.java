/*
 * Wraps the given map in an unmodifiable view once and returns that view from IReader. Writes
 * through it throw, while changes to the backing map still show.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgvo;

import java.util.Collections;
import java.util.Map;

public abstract class ReadOnlyMapHolder implements zzgvo {
    public final Map map;

    public ReadOnlyMapHolder(Map map) {
        this.map = Collections.unmodifiableMap(map);
    }

    @Override
    public final Map IReader() {
        return this.map;
    }
}
