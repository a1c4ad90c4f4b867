package pellelia

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.torbedor.iReader.app.APP

/**
 * One process-wide wrapper over the private preferences file SP_NAME, with a shared reader and a
 * single shared editor.
 */
object StatisticSharedPrefs {
    const val KEY_GOOGLE_FEE_TOKEN = "KEY_GOOGLE_FEE_TOKEN" // GOOGLE FEE的Token保存key
    const val SP_NAME = "com.torbedor.read.shared.statistic"
    lateinit var mSP: SharedPreferences
    lateinit var mEditor: SharedPreferences.Editor

    fun prepare() {
        ensureInitialized()
    }

    /**
     * The editor is kept in a field and applied inside each put method, not right after edit().
     */
    @SuppressLint("CommitPrefEdits")
    fun ensureInitialized() {
        // Each field is created only while uninitialized, so repeated calls reuse the same
        // instances and the same editor.
        if (!::mSP.isInitialized) {
            mSP = APP.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        }
        if (!::mEditor.isInitialized) {
            mEditor = mSP.edit()
        }
    }

    /**
     * 取出一个String类型的值
     *
     * @param key          一般情况下不能为null
     * @param defaultValue 当key找不到时，所取出的缺省值
     * @return 返回与key所对应的值
     */
    @Synchronized
    fun getString(key: String?, defaultValue: String?): String? {
        // Every accessor initializes on demand, so calling prepare() first is not required.
        ensureInitialized()
        // As with SharedPreferences, reading a key stored under another type throws
        // ClassCastException instead of returning the default.
        return mSP.getString(key,  defaultValue)
    }

    /**
     * 设置一个String类型的key-value对
     *
     * @param key   一般情况下不能为null
     * @param value 一般情况下不能为null
     */
    @Synchronized
    fun putString(key: String?, value: String?) {
        ensureInitialized()
        // Methods are synchronized so another put cannot interleave on the shared editor between
        // this put and its apply().
        mEditor.putString(key,  value)
        // apply() updates memory at once, so the getters see the value immediately; the disk write
        // happens in the background.
        mEditor.apply()
    }

    /**
     * 取出一个int类型的值
     *
     * @param key          一般情况下不能为null
     * @param defaultValue 当key找不到时，所取出的缺省值
     * @return 返回与key所对应的值
     */
    @Synchronized
    fun getInt(key: String?, defaultValue: Int): Int {
        ensureInitialized()
        return mSP.getInt(key,  defaultValue)
    }

    /**
     * 设置一个int类型的key-value对
     *
     * @param key   一般情况下不能为null
     * @param value 一般情况下不能为null
     */
    @Synchronized
    fun putInt(key: String?, value: Int) {
        ensureInitialized()
        mEditor.putInt(key,  value)
        mEditor.apply()
    }

    /**
     * 取出一个long类型的值
     *
     * @param key          一般情况下不能为null
     * @param defaultValue 当key找不到时，所取出的缺省值
     * @return 返回与key所对应的值
     */
    @Synchronized
    fun getLong(key: String?, defaultValue: Long): Long {
        ensureInitialized()
        return mSP.getLong(key,  defaultValue)
    }

    /**
     * 设置一个long类型的key-value对
     *
     * @param key   一般情况下不能为null
     * @param value 一般情况下不能为null
     */
    @Synchronized
    fun putLong(key: String?, value: Long) {
        ensureInitialized()
        mEditor.putLong(key,  value)
        mEditor.apply()
    }

    /**
     * 取出一个float类型的值
     *
     * @param key          一般情况下不能为null
     * @param defaultValue 当key找不到时，所取出的缺省值
     * @return 返回与key所对应的值
     */
    @Synchronized
    fun getFloat(key: String?, defaultValue: Float): Float {
        ensureInitialized()
        return mSP.getFloat(key,  defaultValue)
    }

    /**
     * 设置一个float类型的key-value对
     *
     * @param key   一般情况下不能为null
     * @param value 一般情况下不能为null
     */
    @Synchronized
    fun putFloat(key: String?, value: Float) {
        ensureInitialized()
        mEditor.putFloat(key,  value)
        mEditor.apply()
    }

    /**
     * 取出一个boolean类型的值
     *
     * @param key          一般情况下不能为null
     * @param defaultValue 当key找不到时，所取出的缺省值
     * @return 返回与key所对应的值
     */
    @Synchronized
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        ensureInitialized()
        return mSP.getBoolean(key,  defaultValue)
    }

    /**
     * 设置一个boolean类型的key-value对
     *
     * @param key   一般情况下不能为null
     * @param value 一般情况下不能为null
     */
    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        ensureInitialized()
        mEditor.putBoolean(key,  value)
        mEditor.apply()
    }
}
