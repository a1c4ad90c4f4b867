/*
 * Lazily opens one private SharedPreferences file and a single shared Editor, and offers typed get
 * and put calls on them. Every accessor except prepare is synchronized on the object and calls
 * ensureInitialized first, so whichever thread uses the store first opens the file. prepare lets a
 * caller open it ahead of time. Each put or remove commits synchronously, so the change is written
 * to storage before the call returns.
 */
package app.deeplink

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.torbedor.iReader.app.APP

object RecommendBookPrefsStore {

    lateinit var prefs: SharedPreferences

    /**
     * One editor serves every write. Because each write commits at once, no edits are left pending
     * between calls.
     */
    lateinit var editor:SharedPreferences.Editor

    const val PREFS_NAME = "com.torbedor.read" + ".shared.preferences.rec.book"

    @Synchronized
    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        ensureInitialized()
        prefs.getBoolean(key, defValue)
        return prefs.getBoolean(key, defValue)
    }

    @Synchronized
    fun getLong(key: String?, defValue: Long): Long {
        ensureInitialized()
        return prefs.getLong(key, defValue)
    }

    @Synchronized
    fun putString(key: String?, value: String?) {
        ensureInitialized()
        editor.putString(key, value)
        editor.commit()
    }

    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        ensureInitialized()
        editor.putBoolean(key, value)
        editor.commit()
    }

    @Synchronized
    fun remove(key: String?) {
        ensureInitialized()
        editor.remove(key)
        editor.commit()
    }

    /**
     * Not synchronized itself, but the ensureInitialized call it makes is.
     */
    fun prepare() {
        ensureInitialized()
    }

    @Synchronized
    @SuppressLint("CommitPrefEdits")
    fun ensureInitialized() {
        // prefs and editor are assigned together here, so checking prefs alone also tells whether
        // editor is ready.
        if (!::prefs.isInitialized) {
            prefs = APP.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            editor = prefs.edit()
        }
    }

    @Synchronized
    fun getInt(key: String?, defValue: Int): Int {
        ensureInitialized()
        return prefs.getInt(key, defValue)
    }

    @Synchronized
    fun getFloat(key: String?, defValue: Float): Float {
        ensureInitialized()
        return prefs.getFloat(key, defValue)
    }

    @Synchronized
    fun putInt(key: String?, value: Int) {
        ensureInitialized()
        editor.putInt(key, value)
        editor.commit()
    }

    @Synchronized
    fun putLong(key: String?, value: Long) {
        ensureInitialized()
        editor.putLong(key, value)
        editor.commit()
    }

    @Synchronized
    fun putFloat(key: String?, value: Float) {
        ensureInitialized()
        editor.putFloat(key, value)
        editor.commit()
    }

    @Synchronized
    fun getString(key: String?, defValue: String?): String? {
        ensureInitialized()
        return prefs.getString(key, defValue)
    }

}
