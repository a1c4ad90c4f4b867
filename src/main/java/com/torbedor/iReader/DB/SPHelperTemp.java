package com.torbedor.iReader.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * Key-value state of passing use (flags, timestamps, download records), kept in a SharedPreferences
 * file of its own apart from SPHelper.
 */
public class SPHelperTemp {

    public static final String PREFS_NAME = "ireader_sp_temp";

    private static volatile SPHelperTemp instance;

    private final SharedPreferences prefs;

    private SPHelperTemp(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SPHelperTemp getInstance() {
        if (instance == null) {
            synchronized (SPHelperTemp.class) {
                if (instance == null) {
                    instance = new SPHelperTemp(APP.getAppContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public void seFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }
}
