// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV). MMKV is served as an AAR, but its Java class only
// forwards to libmmkv.so, built for Android devices, which can't be loaded on the JVM that runs
// the app here; so each MMKV store is kept in the app's SharedPreferences file "mmkv_<id>".
package com.tencent.mmkv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static final Map<String, MMKV> STORES = new HashMap<>();
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    private static Context context() {
        if (appContext == null) {
            try {
                // The application as the platform's ActivityThread holds it, when initialize was
                // not called.
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    appContext = (Application) app;
                }
            } catch (Exception ignored) {
            }
        }
        return appContext;
    }

    /** Returns null when no application context is available yet, as MMKV does before initialize. */
    public static synchronized MMKV mmkvWithID(String id) {
        MMKV store = STORES.get(id);
        if (store == null) {
            Context context = context();
            if (context == null) {
                return null;
            }
            store = new MMKV(context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
            STORES.put(id, store);
        }
        return store;
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    // A value stored under another type reads as the default, as in MMKV.
    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public MMKV remove(String key) {
        prefs.edit().remove(key).commit();
        return this;
    }
}
