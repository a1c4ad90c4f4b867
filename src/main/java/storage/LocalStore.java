package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The pages' own key-value data (JavascriptAction GetData, SetData, ClearData), kept across runs.
 */
public class LocalStore {
    public static final String PREFS_NAME = "web_local_store";

    private static volatile LocalStore instance;

    private final SharedPreferences prefs;

    private LocalStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static LocalStore getInstance() {
        if (instance == null) {
            synchronized (LocalStore.class) {
                if (instance == null) {
                    instance = new LocalStore(APP.getAppContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean putString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
