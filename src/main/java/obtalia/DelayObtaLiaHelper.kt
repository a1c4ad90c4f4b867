/*
 * Keeps a local SQLite table of delayed chapter unlocks, one row per book and chapter index, each
 * with a status of pending (1) or done (2) and a last-update time in milliseconds. One shared
 * instance opens the writable database when it is built, and every read and write goes through
 * that stored handle. syncRecords reconciles the table with two server lists: it inserts missing
 * pairs as pending and deletes rows that neither list names. filterNotYetUnlocked then drops
 * entries whose row is done and was updated no earlier than the entry's creation time. Server
 * chapter ids are one higher than stored chapter indexes, so each bridge between them subtracts or
 * adds one.
 */
package obtalia

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBook
import `is`.SqlHelper
import unlockrecord.UnlockRecord

class DelayObtaLiaHelper : SQLiteOpenHelper(APP.getAppContext(), dbName, null, dbVersion) {

    private var database: SQLiteDatabase? = null

    init {
        // Reading writableDatabase runs onCreate the first time the file is created, so the table
        // exists before any method below touches it.
        database = writableDatabase
    }

    companion object {

        val dbName = "delayUnlock"
        val dbVersion = 1
        val tableName = "delayUnlock"
        val columnBookId = "book_id"  // 书籍ID
        val columnChapterId = "chapter_id"  // 章节ID
        val columnStatus = "status"  // 状态（已解锁/未解锁）
        val columnUpdateTime = "update_time"  // 更新时间
        val statusPending = 1 // 待解锁
        val statusDone = 2 // 已解锁
        /**
         * Built when the class is initialized, so the first use of the class opens the database;
         * getInstance always returns this object.
         */
        val INSTANCE = DelayObtaLiaHelper()
        @JvmStatic
        fun getInstance(): DelayObtaLiaHelper = INSTANCE
    }


    /**
     * 添加记录
     */
    fun insertRecord(bookId: Int, chapterIndex: Int) {
        // Each call adds a new pending row. The table has no unique constraint on book and
        // chapter, so callers check findRecord first to avoid duplicates, as syncRecords does.
        val values = ContentValues()
        values.put(
            columnBookId, bookId
        )
        values.put(
            columnChapterId, chapterIndex
        )
        values.put(
            columnStatus, statusPending
        )
        values.put(
            columnUpdateTime, System.currentTimeMillis()
        )
        // If database is null, nothing is written and no error is raised.
        database?.insert(tableName, null, values)
    }

    /**
     * 更新记录
     */
    fun markUnlocked(bookId: Int, chapterIndex: Int) {
        val values = ContentValues()
        values.put(
            columnBookId, bookId
        )
        values.put(
            columnChapterId, chapterIndex
        )
        values.put(
            columnStatus, statusDone
        )
        values.put(
            columnUpdateTime, System.currentTimeMillis()
        )
        // Sets every row matching the pair to done and refreshes update_time; if no row matches,
        // nothing is inserted.
        database?.update(
            tableName,
            values,
            "$columnBookId=$bookId AND $columnChapterId=$chapterIndex",
            null
        )
    }

    /**
     * 根据书籍ID和章节ID删除记录
     */
    fun deleteRecord(bookId: Int, chapterIndex: Int) {
        // Removes all rows for the pair, duplicates included.
        database?.delete(
            tableName, "$columnBookId=$bookId AND $columnChapterId=$chapterIndex", null
        )
    }

    /**
     * 根据书籍ID和章节ID查询（用于单个判断）
     */
    fun findRecord(bookId: Int, chapterIndex: Int): UnlockRecord? {
        val cursor = database?.query(
            tableName,
            null,
            "$columnBookId=$bookId AND $columnChapterId=$chapterIndex",
            null,
            null,
            null,
            null
        )
        var record: UnlockRecord? = null
        var rs :Cursor? =null
        try {
             rs = cursor
            // Only the first matching row is read; if database is null, cursor is null and the
            // result stays null.
            if (rs?.moveToFirst() == true) {
                val id = rs.getInt(rs.getColumnIndexOrThrow(columnBookId))
                val chapter = rs.getInt(rs.getColumnIndexOrThrow(columnChapterId))
                val status = rs.getInt(rs.getColumnIndexOrThrow(columnStatus))
                val updateTime = rs.getLong(rs.getColumnIndexOrThrow(columnUpdateTime))
                record = UnlockRecord(id,chapter,status ,  updateTime)
            }
        } catch (e: Exception) {

        } finally {
            // Exceptions are swallowed above, so a failed read is reported as no record.
            rs?.close()
        }
        return record
    }

    /**
     * 查询是否存在记录（用于单个判断）
     */
    fun hasRecord(bookId: Int, chapterIndex: Int): Boolean {
        return findRecord(bookId, chapterIndex) != null
    }

    /**
     * 检查是否存在内存中（用于批量判断）
     */
    fun List<DelayUnlockBook>.containsUnlock(bookId: Int, chapterId: Int): Boolean {
        // 遍历列表，判断是否有满足条件的对象
        var rs = false
        for (record in this) {
            // book_id is compared as text, so "012" does not match 12. chapter_id here is in
            // server numbering. The loop never stops early; the result is true if any entry
            // matches.
            if (record.book_id.equals(bookId.toString()) && record.chapter_id == chapterId) {
                rs = true
            }
        }
        return rs
    }

    /**
     * 检查是否存在内存中（用于批量判断）
     */
    fun MutableList<UnlockRecord>.hasRecentUnlock(bookId: Int, chapterId: Int, createTime: Long): Boolean {

        // 遍历列表，判断是否有满足条件的对象
        var rs = false
        for (record in this) {
            //未过期  && 已解锁
            if (record.getBookId() == bookId && record.getChapterIndex() == chapterId && record.getStatus() == statusDone && record.getUpdateTime() >= createTime) {
                rs = true
            }
        }
        return rs
    }

    /**
     * 获取所有记录（用于批量对比数据源）
     */
    fun getAllRecords(): MutableList<UnlockRecord> {
        val list = mutableListOf<UnlockRecord>()
        var cursor: Cursor? =null
        try {
            cursor = database?.query(tableName, null, null, null, null, null, null)

            cursor?.apply {
                while (moveToNext()) {
                    val id = getInt(getColumnIndexOrThrow(columnBookId))
                    val chapter = getInt(getColumnIndexOrThrow(columnChapterId))
                    val status = getInt(getColumnIndexOrThrow(columnStatus))
                    val updateTime = getLong(getColumnIndexOrThrow(columnUpdateTime))
                    // Errors are swallowed, so the list may be partial or empty.
                    list.add(UnlockRecord(id,chapter,status ,  updateTime))
                }
            }
        }catch (e :Exception){

        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * 批量同步数据：添加新数据，删除多余数据
     */
    fun syncRecords(unlockList: List<DelayUnlockBook>, toUnlockList: List<DelayUnlockBook>) {
        // 首先添加新的记录
        for (newRecord in unlockList) {
            // The stored index is chapter_id minus one, so chapter_id 5 is stored as 4. The !!
            // throws on a null id, and toInt throws on a non-numeric book_id. Existing rows keep
            // their status.
            val existingRecord =
                findRecord(newRecord.book_id!!.toInt(), newRecord.chapter_id!! - 1)
            if (existingRecord == null) {
                insertRecord(newRecord.book_id!!.toInt(), newRecord.chapter_id!! - 1)
            }
        }
        // A pair found in both lists is inserted once, because this loop sees the row the first
        // loop added.
        for (newRecord in toUnlockList) {
            val existingRecord =
                findRecord(newRecord.book_id!!.toInt(), newRecord.chapter_id!! - 1)
            if (existingRecord == null) {
                insertRecord(newRecord.book_id!!.toInt(), newRecord.chapter_id!! - 1)
            }
        }
        // 其次删除不在新数据集合中的记录
        val existingRecords = getAllRecords()
        // Adding one converts back to server numbering: stored index 4 survives only if a list has
        // chapter_id 5 for that book. Rows just inserted always survive.
        existingRecords.forEach {
            if (
                !unlockList.containsUnlock(it.getBookId(), it.getChapterIndex()+1)
                && !toUnlockList.containsUnlock(it.getBookId(), it.getChapterIndex()+1)
            ) {
                // The delete uses the stored index, not the server number.
                deleteRecord(it.getBookId(), it.getChapterIndex())
            }
        }
    }


    /**
     * 过滤未解锁的记录（返回未解锁的列表）
     */
    fun filterNotYetUnlocked(unlockList: List<DelayUnlockBook>): List<DelayUnlockBook> {
        if (unlockList.isNullOrEmpty()) return unlockList

        val currentDBRecords = getAllRecords()
        // With no rows, every entry counts as not yet unlocked, so the input is returned
        // unchanged.
        if(currentDBRecords.isNullOrEmpty()) return unlockList

        val filteredList = mutableListOf<DelayUnlockBook>()


        unlockList.forEach {
            //远程接口的时间戳
            val create = Util.dateStr2Long(it.create_time)
            // An entry is kept unless its pair is done with update_time at or after the server
            // creation time.
            if(!currentDBRecords.hasRecentUnlock(it.book_id!!.toInt(), it.chapter_id!! -1,create )){
                filteredList.add(it)
            }
        }

        return filteredList
    }


    /**
     * Builds the table with an autoincrement id and integer columns for book, chapter index,
     * status and update time.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.apply {
            val sql = StringBuilder()
            sql.append("create table if not exists $tableName(")
            SqlHelper.appendColumn(sql, "id", " integer primary key autoincrement,")
            SqlHelper.appendColumn(sql, columnBookId, " integer,")
            SqlHelper.appendColumn(sql, columnChapterId, " integer,")
            SqlHelper.appendColumn(sql, columnStatus, " integer,")
            SqlHelper.appendColumn(sql, columnUpdateTime, " integer")
            sql.append(");")
            execSQL(sql.toString())
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Closes the handle that every other method uses.
     */
    override fun close() {
        database?.close()
    }

    /**
     * Replaces the handle for all methods. A null value makes every write a no-op, and reads then
     * return null or an empty list.
     */
    fun setDatabase(database: SQLiteDatabase?) {
        this.database = database
    }

    fun getDatabase(): SQLiteDatabase? {
        return database
    }

}
