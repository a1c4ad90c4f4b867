/*
 * Process-wide wrapper around one SharedPreferences file named platForm. getInstance creates the
 * singleton lazily, using double-checked locking on the volatile field. init must then be called
 * with a Context before any get or put. Every write goes through one shared editor followed by
 * apply.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

public class SharedPrefsHelper {
	public static volatile SharedPrefsHelper instance = null;
	public static final String PREF_NAME = "platForm";
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;

	public static SharedPrefsHelper getInstance() {
		if (instance == null)
			synchronized (SharedPrefsHelper.class) {
				if (instance == null)
					instance = new SharedPrefsHelper();
			}
		return instance;
	}

	public void init(Context c) {
		initPrefs(c);
	}

	/**
	 * Only the first call opens the file. Later calls keep the existing preferences and editor,
	 * whatever Context they pass.
	 */
	public final void initPrefs(Context c) {
		if (preferences == null) {
			preferences = c.getSharedPreferences(PREF_NAME, APP.getPreferenceMode());
			editor = preferences.edit();
		}
	}

	/**
	 * Before init, preferences and editor are null, so any put or get throws NullPointerException.
	 */
	public synchronized void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.apply();
	}

	public synchronized boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public synchronized void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.apply();
	}

	public synchronized int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public synchronized void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.apply();
	}

	public synchronized long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public synchronized void putFloat(String key, float value) {
		editor.putFloat(key, value);
		editor.apply();
	}

	public synchronized float getFloat(String key, float defValue) {
		return preferences.getFloat(key, defValue);
	}

	public synchronized void putString(String key, String value) {
		editor.putString(key, value);
		editor.apply();
	}

	public synchronized String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	/**
	 * Uses a fresh editor and removes every key in the file through apply.
	 */
	public synchronized void clear() {
		preferences.edit().clear().apply();
	}

}
