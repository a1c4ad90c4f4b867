/*
 * Keeps a last-read-book record as JSON in SPHelper under one key, together with an in-memory
 * timestamp of the last read. saveRecord serialises a ReadHistoryEntry with Gson. loadRecord
 * parses the entry back, deletes it when its book is missing from the database or is local, and
 * otherwise rewrites its path from the database entry. clearRecord drops both the stored record
 * and the timestamp, and one shared instance comes from getInstance.
 */
package reader

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry
import com.google.gson.Gson
import com.google.gson.JsonParseException
import org.json.JSONException
import com.google.gson.reflect.TypeToken
import pm.StringUtil

/**
 * 读取阅读记录辅助类
 */
class ReadRecordHelper private constructor() {
    private var lastReadTime = 0L
    fun recordCurrentBook() {
        lastReadTime = System.currentTimeMillis()
    }

    fun clearRecord() {
        removeRecord()
        resetLastReadTime()
    }

    val isExpired: Boolean
        get() = (lastReadTime == 0L
                || lastReadTime != currentBookId
                && System.currentTimeMillis() - lastReadTime >= MAX_AGE_MILLIS)

    fun removeRecord() {
        SPHelper.getInstance().remove(KEY_LAST_READ_RECORD)
    }

    fun resetLastReadTime() {
        lastReadTime = 0L
    }

    fun setLastReadTime(timeMillis: Long) {
        lastReadTime = timeMillis
    }

    fun saveRecord(readRecord: ReadHistoryEntry) {
        try {
            val json = Gson().toJson(readRecord, object : TypeToken<ReadHistoryEntry>() {}.getType())
            SPHelper.getInstance().setString(KEY_LAST_READ_RECORD, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun loadRecord(): ReadHistoryEntry? {
        val json =
            SPHelper.getInstance().getString(KEY_LAST_READ_RECORD, "")
        if (StringUtil.isBlank(json)) {
            return null
        }
        val entry =
            try {
                Gson().fromJson(json, ReadHistoryEntry::class.java)
            } catch (e: JsonParseException) {
                null
            }
        if (entry == null) {
            return null
        }
        val bookItem = DBAdapter.getInstance().queryBook(entry.bookFullPath)
        // The stale record is deleted, so later loads return null at once.
        if (bookItem == null || bookItem.isLocalBook) {
            SPHelper.getInstance().remove(KEY_LAST_READ_RECORD)
            return null
        }

        entry.bookFullPath = StringUtil.resolvePath(entry.bookFullPath, bookItem.mFile)
        return entry
    }

    companion object {
        private const val KEY_LAST_READ_RECORD = "last_book_read_record"
        private var MAX_AGE_MILLIS = 2 * 60 * 1000
        private lateinit var mInstance: ReadRecordHelper
        var currentBookId: Long = -1

        fun getInstance(): ReadRecordHelper {
            // Created on the first call and reused afterwards.
            if (!::mInstance.isInitialized) {
                mInstance =
                    ReadRecordHelper()
            }
            return mInstance
        }
    }
}
