/*
 * A boolean flag that reads its value from JSON, SharedPreferences or a Bundle and writes it to
 * SharedPreferences, with if__3() as the key and do__3() as the fallback whenever a source lacks
 * that key.
 */
package app.crypto;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class BooleanFlag extends zzbbc<Boolean> {
    public BooleanFlag(int type, String key, Boolean defaultValue) {
        super(type, key, defaultValue, null);
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final Boolean IReader(JSONObject json) {
        // optBoolean returns the fallback when the key is missing or its value cannot be read as a
        // boolean.
        return Boolean.valueOf(json.optBoolean(if__3(), ((Boolean) do__3()).booleanValue()));
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final void book(SharedPreferences.Editor editor, Boolean value) {
        editor.putBoolean(if__3(), value.booleanValue());
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final Boolean read(SharedPreferences preferences) {
        return Boolean.valueOf(preferences.getBoolean(if__3(), ((Boolean) do__3()).booleanValue()));
    }

    @Override // com.google.android.gms.internal.ads.zzbbc
    public final Boolean reading(Bundle bundle) {
        // Bundle keys carry the "com.google.android.gms.ads.flag." prefix. Checking for the key
        // first means a missing key returns the fallback rather than getBoolean's false.
        if (!bundle.containsKey("com.google.android.gms.ads.flag.".concat(if__3()))) {
            return (Boolean) do__3();
        }
        return Boolean.valueOf(bundle.getBoolean("com.google.android.gms.ads.flag.".concat(if__3())));
    }
}
