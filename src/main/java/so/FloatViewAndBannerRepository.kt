/*
 * Fetches popup entries of pop type 1 from a remote service, sorts them into fixed (pop_template,
 * position) buckets, merges those buckets into a cache file that is valid only for the current
 * day, and writes the result back. loadData drives the flow: fetchRemote, then toLocalData, then
 * mergeWithCache, which calls readCache and then saveDataList. The cache is a JSON object with a
 * date string and a datalist array, written with a CRC-checked native file writer at a path built
 * from a hashed fixed key. A failed or empty response, or any non-cancellation exception, deletes
 * the cache, while coroutine cancellation is rethrown.
 */
package so

import android.text.TextUtils
import com.torbedor.iReader.JNI.Common
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.MD5
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
import app.api.BaseRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException

/**
 * 悬浮+banner 数据
 * 请求远端数据后与当天的本地缓存合并，再写回缓存。
 */
class FloatViewAndBannerRepository: BaseRepository() {

    /**
     * Serialises the list as {"date": today, "datalist": [...]} and writes it with
     * Common.FileSaveDataCRC; it returns true only when that call returns 0, and returns false
     * without writing when data is null.
     */
    fun saveDataList(data: MutableList<FloatViewAndBannerLocalData>?): Boolean {
        val cacheFilePath = this.cacheFilePath()
        val today = Util.getCurrDate().toString()
        var r = false
        if (data != null) {
            // LocalDataListTypeA supplies the generic list type, so Gson keeps the element type
            // when it builds the JSON tree.
            val dataList = Gson().toJsonTree(data, LocalDataListTypeA().type).asJsonArray
            val save = JsonObject()
            save.addProperty("date", today)
            save.add("datalist", dataList)
            val json = save.toString()
            // The byte length, not the character count, is passed as the size, so multi-byte
            // characters are counted correctly.
            val jsonByte = json.toByteArray()
            val status = Common.FileSaveDataCRC(cacheFilePath, jsonByte, jsonByte.size)
            r = status == 0
        }
        return r
    }

    /**
     * The file name is the MD5 of a fixed key inside the cache directory, so reads, writes and
     * deletes all use the same file.
     */
    fun cacheFilePath(): String {
        val key = "list_data_for_float_view_and_banner"
        return PATH.getCacheDir() + MD5.getMD5(key)
    }

    /**
     * Builds fifteen buckets, each an empty FloatViewAndBannerLocalData for one (pop_template,
     * position) pair, and copies each remote entry into the buckets that its template and
     * positions select; every bucket is returned, even an empty one, and the second constructor
     * argument 0 is passed as it stands.
     */
    fun toLocalData(data: MutableList<FloatViewAndBannerData>): MutableList<FloatViewAndBannerLocalData> {
        val localDataList = mutableListOf<FloatViewAndBannerLocalData>()
        val type8pos1DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val type8pos1 = FloatViewAndBannerLocalData(type8pos1DataList, 0, pop_template = 8, position = 1)

        val type8pos6DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val type8pos6 = FloatViewAndBannerLocalData(type8pos6DataList, 0, pop_template = 8, position = 6)

        val type9pos6DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val type9pos6 = FloatViewAndBannerLocalData(type9pos6DataList, 0, pop_template = 9, position = 6)

        val type8pos7DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val type8pos7 = FloatViewAndBannerLocalData(type8pos7DataList, 0, pop_template = 8, position = 7)

        val type8pos8DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val type8pos8 = FloatViewAndBannerLocalData(type8pos8DataList, 0, pop_template = 8, position = 8)

        val type9pos1DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val type9pos1 = FloatViewAndBannerLocalData(type9pos1DataList, 0, pop_template = 9, position = 1)

        val type9pos2DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val type9pos2 = FloatViewAndBannerLocalData(type9pos2DataList, 0, pop_template = 9, position = 2)

        val type9pos4DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val type9pos4 = FloatViewAndBannerLocalData(type9pos4DataList, 0, pop_template = 9, position = 4)

        // Position 10 in the remote data is filed under the position-16 buckets for templates 8,
        // 17 and 18.
        var type8pos16DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        var type8pos16 = FloatViewAndBannerLocalData(type8pos16DataList, 0, pop_template = 8, position = 16)

        var type17pos16DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        var type17pos16 = FloatViewAndBannerLocalData(type17pos16DataList, 0, pop_template = 17, position = 16)

        val type18pos16DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        val type18pos16 = FloatViewAndBannerLocalData(type18pos16DataList, 0, pop_template = 18, position = 16)

        var type17pos7DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        var type17pos7 = FloatViewAndBannerLocalData(type17pos7DataList, 0, pop_template = 17, position = 7)

        var type18pos7DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        var type18pos7 = FloatViewAndBannerLocalData(type18pos7DataList, 0, pop_template = 18, position = 7)

        var type18pos4DataList = mutableListOf<FloatViewAndBannerLocalDataItem>()
        var type18pos4 = FloatViewAndBannerLocalData(type18pos4DataList, 0, pop_template = 18, position = 4)

        // This is a second template-8, position-7 bucket; it only receives entries that list 7
        // explicitly, not entries broadcast to all positions with 0.
        var type8pos7DataListB = mutableListOf<FloatViewAndBannerLocalDataItem>()
        var type8pos7B = FloatViewAndBannerLocalData(type8pos7DataListB, 0, pop_template = 8, position = 7)

        data.forEach {
            // Each call builds a new item from the current entry, so an entry placed in several
            // buckets gets a separate object in each; the seventh argument is always false.
            val createLocalDataItem = {
                FloatViewAndBannerLocalDataItem(it.id, it.img_url, it.native_url, it.priority, it.start_time, it.end_time, false, it.title, it.sub_title)
            }
            when (it.pop_template) {
                8 -> {
                    // This is checked before the 0 test, so an entry listing both 10 and 0 lands
                    // in the position-16 bucket and in all four broadcast buckets (1, 6, 7 and 8).
                    if (it.position.contains(10)) {
                        type8pos16DataList.add(createLocalDataItem())
                    }
                    // position 包含 0 时投放到全部位置
                    if (it.position.contains(0)) {
                        type8pos1DataList.add(createLocalDataItem())
                        type8pos6DataList.add(createLocalDataItem())
                        type8pos7DataList.add(createLocalDataItem())
                        type8pos8DataList.add(createLocalDataItem())
                    } else {
                        // Positions other than 1, 6, 7 and 8 are ignored here, and 7 feeds both
                        // position-7 buckets; for example, positions [1, 7] add three items: one
                        // to pos1 and one to each pos7 list.
                        it.position.forEach {
                            when (it) {
                                1 -> type8pos1DataList.add(createLocalDataItem())
                                6 -> type8pos6DataList.add(createLocalDataItem())
                                7 -> {
                                    type8pos7DataList.add(createLocalDataItem())
                                    type8pos7DataListB.add(createLocalDataItem())
                                }
                                8 -> type8pos8DataList.add(createLocalDataItem())
                            }
                        }
                    }
                }
                9 -> {
                    // Template 9 has no position-10 handling; a 0 broadcasts the entry to
                    // positions 1, 2, 4 and 6.
                    if (it.position.contains(0)) {
                        type9pos1DataList.add(createLocalDataItem())
                        type9pos2DataList.add(createLocalDataItem())
                        type9pos6DataList.add(createLocalDataItem())
                        type9pos4DataList.add(createLocalDataItem())
                    } else {
                        it.position.forEach {
                            when (it) {
                                1 -> type9pos1DataList.add(createLocalDataItem())
                                2 -> type9pos2DataList.add(createLocalDataItem())
                                4 -> type9pos4DataList.add(createLocalDataItem())
                                6 -> type9pos6DataList.add(createLocalDataItem())
                            }
                        }
                    }
                }
                // Templates 17 and 18 have no 0 broadcast, and each listed position is checked on
                // its own, so positions [10, 7] under template 17 fill two buckets.
                17 -> {
                    if (it.position.contains(10)) {
                        type17pos16DataList.add(createLocalDataItem())
                    }
                    if (it.position.contains(7)) {
                        type17pos7DataList.add(createLocalDataItem())
                    }
                }
                18 -> {
                    if (it.position.contains(10)) {
                        type18pos16DataList.add(createLocalDataItem())
                    }
                    if (it.position.contains(4)) {
                        type18pos4DataList.add(createLocalDataItem())
                    }
                    if (it.position.contains(7)) {
                        type18pos7DataList.add(createLocalDataItem())
                    }
                }
                else -> {

                }
            }
        }
        // Lists with more than one item are sorted ascending by priority using compareValues,
        // which ranks null before any value; sortWith is stable, so items with equal priority keep
        // their input order.
        if (!type8pos1DataList.isNullOrEmpty()) {
            if (type8pos1DataList.size > 1) {
                type8pos1DataList.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }
        if (!type8pos6DataList.isNullOrEmpty()) {
            if (type8pos6DataList.size > 1) {
                type8pos6DataList.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }
        if (!type8pos7DataList.isNullOrEmpty()) {
            if (type8pos7DataList.size > 1) {
                type8pos7DataList.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }
        if (!type8pos8DataList.isNullOrEmpty()) {
            if (type8pos8DataList.size > 1) {
                type8pos8DataList.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }
        if (!type9pos1DataList.isNullOrEmpty()) {
            if (type9pos1DataList.size > 1) {
                type9pos1DataList.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }
        if (!type9pos2DataList.isNullOrEmpty()) {
            if (type9pos2DataList.size > 1) {
                type9pos2DataList.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }
        if (!type9pos6DataList.isNullOrEmpty()) {
            if (type9pos6DataList.size > 1) {
                type9pos6DataList.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }
        if (!type9pos4DataList.isNullOrEmpty()) {
            if (type9pos4DataList.size > 1) {
                type9pos4DataList.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }

        // The template-17 and template-18 lists are never sorted, so they keep the order of the
        // remote data.
        if (!type8pos16DataList.isNullOrEmpty()) {
            if (type8pos16DataList.size > 1) {
                type8pos16DataList.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }
        if (!type8pos7DataListB.isNullOrEmpty()) {
            if (type8pos7DataListB.size > 1) {
                type8pos7DataListB.sortWith(Comparator { o1, o2 -> compareValues(o1.priority, o2.priority) })
            }
        }
        // This order is the order saved to the cache and returned; mergeWithCache matches buckets
        // by position and template, not by index.
        localDataList.add(type8pos1)
        localDataList.add(type8pos6)
        localDataList.add(type8pos7)
        localDataList.add(type8pos8)
        localDataList.add(type9pos1)
        localDataList.add(type9pos2)
        localDataList.add(type9pos4)
        localDataList.add(type8pos16)
        localDataList.add(type17pos16)
        localDataList.add(type18pos16)
        localDataList.add(type17pos7)
        localDataList.add(type18pos7)
        localDataList.add(type18pos4)
        localDataList.add(type8pos7B)
        localDataList.add(type9pos6)
        return localDataList
    }

    /**
     * The time, sign and params fields built by buildParams are sent along with the pop type.
     */
    suspend fun fetchRemote(): Result<MutableList<FloatViewAndBannerData>?> {
        val params = buildParams(false, mapOf(Pair("pop_type", "1")))
        return getService().getPopupList(params.time, params.sign, params.params, 1)
    }

    /**
     * Returns cached buckets only when the checksum load succeeds and the saved date is today; a
     * stale date or unparsable content deletes the file and returns null, while a failed load
     * returns null and leaves the file in place.
     */
    fun readCache(): MutableList<FloatViewAndBannerLocalData>? {
        val path = cacheFilePath()
        val size = FILE.getSize(path).toInt()
        // The last two bytes of the file are not treated as content, so a size of 2 or less means
        // there is nothing to read; for example, a size of 102 gives a 100-byte buffer.
        if (size <= 2) return null
        val contentLen = size - 2
        val bytes = ByteArray(contentLen)
        val r = Common.FileLoadDataCRC(path, bytes, contentLen)
        return if (r == 0) {
            try {
                val content = String(bytes)
                val json = JsonParser().parse(content).asJsonObject
                val today = Util.getCurrDate().toString()
                val saveDate = json.get("date").asString
                // Dates are compared as strings from Util.getCurrDate(), so the cache is dropped
                // on the first read after the day changes.
                if (!TextUtils.isEmpty(saveDate) && saveDate == today) {
                    val datalist = json.get("datalist").asJsonArray
                    val dataB = Gson().fromJson<MutableList<FloatViewAndBannerLocalData>>(datalist, LocalDataListTypeB().type)
                    dataB
                } else {
                    deleteCache()
                    null
                }
            } catch (e: Throwable) {
                deleteCache()
                null
            }
        } else {
            null
        }

    }

    /**
     * Starts from the cached buckets when they exist; each remote bucket whose position and
     * pop_template match a cached one is merged into it through mergeData, and any other remote
     * bucket is appended. The result is always saved, even when both inputs are empty.
     */
    fun mergeWithCache(remoteList: MutableList<FloatViewAndBannerLocalData>?): MutableList<FloatViewAndBannerLocalData> {
        val data = mutableListOf<FloatViewAndBannerLocalData>()
        val localList = readCache()
        if (localList == null) {
            remoteList?.let { data.addAll(it) }
        } else {
            data.addAll(localList)
            remoteList?.forEach { remote ->
                val existLocal = localList.firstOrNull {
                    it.position == remote.position && it.pop_template == remote.pop_template
                }
                if (existLocal != null) {
                    // 与本地缓存项合并
                    existLocal.mergeData(remote)
                } else {
                    data.add(remote)
                }
            }
        }
        saveDataList(data)
        return data
    }

    /**
     * cleanLocal deletes the cache before merging, so mergeWithCache finds no cached data and the
     * result contains only fresh remote buckets.
     */
    suspend fun loadData(cleanLocal: Boolean = false): MutableList<FloatViewAndBannerLocalData>? {
        try {
            val result = fetchRemote()
            // A failed result, or a null or empty body, also wipes the cache, so the caller gets
            // null and the next read starts empty.
            if (result.isOk() && !result.body.isNullOrEmpty()) {
                if (cleanLocal) deleteCache()
                return mergeWithCache(toLocalData(result.body!!))
            } else {
                deleteCache()
                return null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            deleteCache()
            return null
        }
    }

    /**
     * Does nothing when no cache file exists.
     */
    fun deleteCache() {
        val path = cacheFilePath()
        if (FILE.isExist(path)) {
            FILE.delete(path)
        }
    }

    companion object {
        /**
         * Same value as the pop type literals that fetchRemote sends.
         */
        const val POP_TYPE: Int = 1
    }
}
