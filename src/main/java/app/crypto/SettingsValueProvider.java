/*
 * Reads typed settings, each by key with a default, from the store that zzbbi.IReader returns for
 * the held zzbbi. When a value was saved under a different type, the ClassCastException from the
 * typed getter is caught and a fallback type is read instead.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzbdt;

public final class SettingsValueProvider implements zzbdt {
    public final zzbbi settings;

    public SettingsValueProvider(zzbbi settings) {
        this.settings = settings;
    }

    @Override
    public final String IReader(String key, String defaultValue) {
        return zzbbi.IReader(this.settings).getString(key, defaultValue);
    }

    @Override
    public final Boolean book(String key, boolean defaultValue) {
        try {
            return zzbbi.IReader(this.settings).getBoolean(key, defaultValue);
        } catch (ClassCastException ex) {
            // A boolean stored as text is parsed with Boolean.valueOf, so "true" in any letter
            // case gives true and all other text gives false; the default goes in as its string
            // form.
            return Boolean.valueOf(zzbbi.IReader(this.settings).getString(key, String.valueOf(defaultValue)));
        }
    }

    @Override
    public final Long read(String key, long defaultValue) {
        try {
            return zzbbi.IReader(this.settings).getLong(key, defaultValue);
        } catch (ClassCastException ex) {
            // A value stored as an int is widened to long, but the default is cast to int first,
            // so a default beyond int range wraps, e.g. 4294967297L becomes 1.
            return (long) zzbbi.IReader(this.settings).getInt(key, (int) defaultValue);
        }
    }

    @Override
    public final Double reading(String str, double d) {
        try {
            // The value is read as a float, so it comes back at float precision and the default is
            // narrowed before use; e.g. a default of 0.1 returns about 0.10000000149.
            return (double) zzbbi.IReader(this.settings).getFloat(str, (float) d);
        } catch (ClassCastException e) {
            // Text is parsed with Double.valueOf, which throws NumberFormatException for
            // non-numeric text.
            return Double.valueOf(zzbbi.IReader(this.settings).getString(str, String.valueOf(d)));
        }
    }
}
