/*
 * Wraps the "nativestore" SharedPreferences file in a lazily created, process-wide singleton with
 * typed getters and setters. Each accessor is synchronized and first calls ensureInitialized, so
 * it works even when init was never called, falling back to the application instance as the
 * context. Writes reuse one shared Editor and finish with apply, which commits to memory at once
 * and writes to disk asynchronously.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

public class NativeStorePreferences {
    public static final String PREF_NAME = "nativestore";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile NativeStorePreferences instance;

    public static NativeStorePreferences getInstance() {
        if (instance == null) {
            synchronized (NativeStorePreferences.class) {
                if (instance == null) {
                    instance = new NativeStorePreferences();
                }
            }
        }
        return instance;
    }

    public SharedPreferences prefs;

    /**
     * Created together with prefs and reused by every put method, so all single-key writes go
     * through this one editor.
     */
    public SharedPreferences.Editor editor;

    public void init(Context context) {
        initPrefs(context);
    }

    /**
     * Only the first call that finds prefs null takes effect; later calls with other contexts
     * change nothing.
     */
    public final void initPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREF_NAME, APP.getPreferencesMode());
            editor = prefs.edit();
        }
    }

    /**
     * Runs at the start of every accessor and builds prefs and editor from the application
     * instance if no init call has done so yet.
     */
    public final void ensureInitialized() {
        if (prefs == null) {
            prefs = IreaderApplication.getInstance().getSharedPreferences(PREF_NAME, APP.getPreferencesMode());
            editor = prefs.edit();
        }
    }

    public synchronized void putString(String key, String value) {
        ensureInitialized();
        editor.putString(key, value).apply();
    }

    public synchronized void putInt(String key, int value) {
        ensureInitialized();
        editor.putInt(key, value).apply();
    }

    public synchronized void putFloat(String key, float value) {
        ensureInitialized();
        editor.putFloat(key, value).apply();
    }

    public synchronized void clear() {
        ensureInitialized();
        // Removes every key in the file through a fresh editor rather than the shared one.
        prefs.edit().clear().apply();
    }

    public synchronized void putLong(String key, long value) {
        ensureInitialized();
        editor.putLong(key, value).apply();
    }

    public synchronized void putBoolean(String key, boolean value) {
        ensureInitialized();
        editor.putBoolean(key, value).apply();
    }

    public synchronized String getString(String key, String defValue) {
        ensureInitialized();
        return prefs.getString(key, defValue);
    }

    public synchronized int getInt(String key, int defValue) {
        ensureInitialized();
        return prefs.getInt(key, defValue);
    }

    public synchronized float getFloat(String key, float defValue) {
        ensureInitialized();
        return prefs.getFloat(key, defValue);
    }

    public synchronized long getLong(String key, long defValue) {
        ensureInitialized();
        return prefs.getLong(key, defValue);
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        ensureInitialized();
        return prefs.getBoolean(key, defValue);
    }
}
