/*
 * Long-valued flag built on zzbbc. It reads its value from JSON, SharedPreferences or a Bundle
 * under the key if__3(), falls back to the default from do__3(), and writes values to a
 * SharedPreferences editor.
 */
package app.crypto;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class LongFlag extends zzbbc {
    // The source argument is ignored; the flag is always created with source 1.
    public LongFlag(int source, String key, Long defaultValue) {
        super(1, key, defaultValue, null);
    }

    @Override
    public final Object IReader(JSONObject jsonObject) {
        // optLong also returns the default when the key is absent or the value can't be coerced to
        // a long.
        return jsonObject.optLong(if__3(), ((Long) do__3()).longValue());
    }

    @Override
    public final void book(SharedPreferences.Editor edit, Object value) {
        Long number = ((Long) value);
        // A value that is not a Long throws ClassCastException, and a null value throws
        // NullPointerException.
        edit.putLong(if__3(), number.longValue());
    }

    @Override
    public final Object read(SharedPreferences sp) {
        return Long.valueOf(sp.getLong(if__3(), ((Long) do__3()).longValue()));
    }

    @Override
    public final Object reading(Bundle b) {
        Long flagValue;
        // Bundle keys carry a fixed prefix, so key "x" is looked up as
        // com.google.android.gms.ads.flag.x.
        if (b.containsKey("com.google.android.gms.ads.flag.".concat(if__3()))) {
            flagValue = Long.valueOf(b.getLong("com.google.android.gms.ads.flag.".concat(if__3())));
        } else {
            flagValue = ((Long) do__3());
        }
        return flagValue;
    }
}
