/*
 * Records the path of a book file being opened in private SharedPreferences, under one key for
 * books with a positive id and another for books without, so clearOpenExceptionFiles can later act
 * on it and reset launch state. Every accessor first calls initPrefs, which creates one
 * preferences object and one reused editor, and each write commits synchronously. clearIfNeeded
 * drops the stored paths only for a fixed set of error codes.
 */
package reader

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.util.PairMapUtil
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.FILE
import app.bridge.LaunchState
import common.KeyValue
import bq.TechEventTracker

/**
 * 打开书籍异常记录管理类
 * 用于保存和清除打开书籍时记录的路径
 */
object OpenExceptionRecorder {
    const val PREFS_NAME = "com.torbedor.read.shared.preferences.openbook"
    const val KEY_BOOK_PATH = "sp_key_open_exception_book_path"
    const val KEY_NO_ID_BOOK_PATH = "sp_key_open_exception_no_id_book_path"

    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    /**
     * 清除异常文件
     */
    fun clearOpenExceptionFiles() {
        val bookPath = getBookPath()
        if (FILE.isExist(bookPath)) {
            TechEventTracker.trackInfo(
                TechEventTracker.SubType.READ.name,
                "clearOpenExceptionFile",
                PairMapUtil.mapOf(KeyValue.of("filePath", bookPath.toString()))
            )
            FILE.delete(bookPath)
            // clearPaths removes both keys and commits, so the no-id path read further down is
            // null whenever this branch ran.
            clearPaths()
            // A stored launch state of 2 (1 when absent) is set back to 1, and the recent-book
            // value is reset to -1.
            if (SPHelper.getInstance().getInt("state_lanuch_state", 1) == 2) {
                LaunchState.setLaunchState(1)
                SPHelperTemp.getInstance().setLong(
                    "shake_sort_rencent_book", -1
                )
            }
        }

        // For the no-id path the file itself is left on disk; only the record is logged and
        // cleared.
        val bookNoIdPath = getNoIdBookPath()
        if (FILE.isExist(bookNoIdPath)) {
            TechEventTracker.trackInfo(
                TechEventTracker.SubType.READ.name,
                "clearNoIdOpenExceptionPath",
                PairMapUtil.mapOf(KeyValue.of("filePath", bookNoIdPath.toString()))
            )
            clearPaths()
            if (SPHelper.getInstance().getInt("state_lanuch_state", 1) == 2) {
                LaunchState.setLaunchState(1)
                SPHelperTemp.getInstance().setLong(
                    "shake_sort_rencent_book", -1
                )
            }
        }
    }

    /**
     * 确保Prefs已初始化
     */
    fun ensurePrefs() {
        initPrefs()
    }

    /**
     * 保存打开书籍时的路径
     * @param filePath 书籍路径
     * @param curBookID 书籍id，大于0时记录为有id的路径
     */
    fun saveOpenExceptionPath(filePath: String, curBookID: Int) {
        // Paths whose file is not there are never recorded, and earlier values stay in place.
        if (!FILE.isExist(filePath)) {
            return
        }

        initPrefs()

        // Example: an id of 0 or -1 writes the no-id key and an id of 12 writes the id key; the
        // other key keeps whatever it held.
        if (curBookID > 0) {
            editor.putString(KEY_BOOK_PATH, filePath)
        } else {
            editor.putString(KEY_NO_ID_BOOK_PATH, filePath)
        }
        editor.commit()
    }

    /**
     * 初始化SharedPreferences
     */
    @SuppressLint("CommitPrefEdits")
    fun initPrefs() {
        // The guard checks sharedPreferences only, so both fields are assigned on the first call
        // and left alone afterwards.
        if (!::sharedPreferences.isInitialized) {
            sharedPreferences = APP.getAppContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            editor = sharedPreferences.edit()
        }
    }

    /**
     * 清除保存的所有路径信息
     */
    fun clearPaths() {
        initPrefs()
        editor.remove(KEY_BOOK_PATH)
        editor.remove(KEY_NO_ID_BOOK_PATH)
        editor.commit()
    }

    /**
     * 获取无ID的书籍路径
     */
    fun getNoIdBookPath(): String? {
        initPrefs()
        return sharedPreferences.getString(KEY_NO_ID_BOOK_PATH, null)
    }

    /**
     * 获取保存的书籍路径
     */
    fun getBookPath(): String? {
        initPrefs()
        return sharedPreferences.getString(KEY_BOOK_PATH, null)
    }

    /**
     * 根据错误码清除相关路径
     */
    fun clearIfNeeded(errorCode: Int) {
        if (shouldClearPathsForError(errorCode)) {
            clearPaths()
        }
    }

    /**
     * 判断是否需要清除路径
     */
    fun shouldClearPathsForError(errorCode: Int): Boolean {
        // Example: 90004 returns true and clears both paths, while 404 or 90006 return false and
        // keep them.
        return when (errorCode) {
            405,
            406,
            90003,
            90004,
            90005 -> {

                return true
            }

            else -> false
        }
    }
}
