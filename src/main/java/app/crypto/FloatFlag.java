/*
 * Float-valued flag that reads its value from JSON, shared preferences or a bundle and writes it
 * to preferences. Each lookup uses the key from if__3() and falls back to the default from do__3()
 * when the key is absent.
 */
package app.crypto;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class FloatFlag extends zzbbc {
    public FloatFlag(int type, String namespace, Float defaultValue) {
        // The superclass always receives 1 as its first argument; the type parameter is not passed
        // on.
        super(1, namespace, defaultValue, null);
    }

    @Override
    public final Object IReader(JSONObject json) {
        // optDouble returns a double that is narrowed to float, so a default of 0.5f comes back as
        // 0.5f when the key is absent.
        return (float) json.optDouble(if__3(), (double) ((Float) do__3()).floatValue());
    }

    @Override
    public final void book(SharedPreferences.Editor editor, Object value) {
        Float f = (Float) value;
        editor.putFloat(if__3(), f.floatValue());
    }

    @Override
    public final Object read(SharedPreferences prefs) {
        return Float.valueOf(prefs.getFloat(if__3(), ((Float) do__3()).floatValue()));
    }

    @Override
    public final Object reading(Bundle bundle) {
        // Bundle keys carry a prefix, so a flag keyed "x" is looked up as
        // "com.google.android.gms.ads.flag.x".
        return bundle.containsKey("com.google.android.gms.ads.flag.".concat(if__3())) ? Float.valueOf(bundle.getFloat("com.google.android.gms.ads.flag.".concat(if__3()))) : (Float) do__3();
    }
}
