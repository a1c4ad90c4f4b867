/*
 * Manages end-of-chapter book recommendations for the current book. openBook records the id, sets
 * the loading flag, and then either reads the cached JSON body for that book, when the last fetch
 * was within a day, or requests fresh data through AuthorBookApi. Each fetched or reloaded body
 * has books already on the shelf removed before it is written back to a per-book file, and fetches
 * also store a timestamp in RecommendBookPrefsStore. Cover images are cached under an MD5-named
 * file in the image subfolder. buildChapterPatch fills a raw template with one item's fields to
 * produce the patch placed in chapter text.
 */
package ralvaren

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.google.gson.Gson

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.ui.JNIChapterPatchItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.MD5
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.RalvaRenBody
import com.torbedor.read.kt.model.RecommendBookItem

import em.PlaceholderReplacer

import app.deeplink.RecommendBookPrefsStore

import app.api.AuthorBookApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.io.InputStream
import java.nio.charset.Charset

import kotlin.jvm.Volatile

/**
 * @description 章节尾部推荐书逻辑管理
 */
class RalvaRenManager {

    /**
     * Volatile because openBook, the APP.execute worker and the Retrofit callback all read or
     * write it; openBook returns early while it is true.
     */
    @Volatile
    private var loading = false//是否正在访问接口中...

    /**
     * Zero means no book; fetchRecommend skips the request unless this is above 0, and its
     * callback compares against this value to spot stale responses.
     */
    private var bookId = 0

    private var recommendBody: RalvaRenBody? = null
    private var lastUpdateTime = 0L

    /**
     * Used when the body or its conf is missing, so with no conf recommendations start at chapter
     * 4 with interval 2.
     */
    private var defaultStartChapter = 4
    private var defaultIntervalChapter = 2

    private var recommendBooks: List<RecommendBookItem>? = null

    /**
     * Filters the passed body's data in place, so when called with recommendBody the in-memory
     * copy loses shelved books too, then writes the JSON.
     */
    fun saveRecommend(bean: RalvaRenBody?) {
        //过滤已在书架中的书
        bean?.let {
            it.data =
                it.data?.filter {
                    !DBAdapter.getInstance().queryBookIDIsExistQuickLy(it.book_id)
                }?.toMutableList()
        }
        val json = Gson().toJson(bean)
        // The path uses the bookId field, not an argument, so the file belongs to whichever book
        // is current at write time.
        FILE.writeFile(json.toByteArray(), getBookFilePath(bookId))
    }

    //获取正文模板推荐位数据
    fun buildChapterPatch(data: RecommendBookItem?): JNIChapterPatchItem?{
        // Returns null for a null item, an empty template, a null replacement result or any thrown
        // error.
        if (data == null) return null
        val inputStream: InputStream = APP.getAppContext().resources.openRawResource(R.raw.book_recommend_card_root)
        try {
            val view =  Util.readString(inputStream)
            if(!TextUtils.isEmpty(view)){
                PlaceholderReplacer.replace(view,buildTemplateParams(data))?.let {
                    return JNIChapterPatchItem("","", it.toByteArray(Charset.forName("utf-8")))
                }
            }
        } catch (e: Throwable) {
        }
        return null
    }

    /**
     * Keys here must match the placeholder names in the raw template.
     */
    private fun buildTemplateParams(bookItem: RecommendBookItem): ArrayMap<String, String> {
        val map = ArrayMap<String, String>()
        val bookName = if (!TextUtils.isEmpty(bookItem.book_name)){
            // Names over 24 characters keep the first 23 plus "...", so a 30-character name
            // becomes 26 characters.
            if (bookItem.book_name.length > 24) bookItem.book_name.substring(0,23) + "..." else bookItem.book_name
        } else ""

        val bookAccout = if (!TextUtils.isEmpty(bookItem.desc)){
            // Line-break tags are removed before measuring, then text over 108 characters keeps
            // 108 plus "...".
            val accout = bookItem.desc!!.replace("</br>","")
            if (accout.length > 108) accout.substring(0,108) + "..." else accout
        } else ""

        val bookAuthor = if (!TextUtils.isEmpty(bookItem.author_name)){
            if (bookItem.author_name!!.length > 35) bookItem.author_name.substring(0,34) + "..." else bookItem.author_name
        } else ""

        map["bookName"] = bookName
        map["bookAccout"] = bookAccout
        map["bookAuthor"] = bookAuthor

        if (DBAdapter.getInstance().queryBookIDIsExistQuickLy(bookItem.book_id)) {
            map["bookAddShelfImage"] = PATH.getCoverDir() + "icon_added_library.png"
        }else {
            map["bookAddShelfImage"] = PATH.getCoverDir() + "icon_add_library.png"
        }
        // An empty pic_url gives an empty path, and then no bookCoverPath key is set at all.
        val bookCover = buildCoverPath(bookItem.pic_url)
        if (!TextUtils.isEmpty(bookCover)){
            if (File(bookCover).exists()){
                map["bookCoverPath"] = bookCover
            }else{
                // While the cover is missing, the default image is shown and a download starts, so
                // a later build can use the real file.
                map["bookCoverPath"] = PATH.getCoverDir() + "img_chap_footer_cover_default.png"
                RequestUtil.downloadToFile(bookItem.pic_url, bookCover, null)
            }
        }

        map["bookAddShelfAction"] = "iReaderAddShelf://${bookItem.book_id}"
        map["bookDetailAction"] = "iReaderDetail://${bookItem.book_id}"
        map["translate_btn_bg"] = PATH.getCoverDir() + "bg_shadow_footer_rec_book.9.png"
        map["bookFont1"] = "12px"
        map["bookFont2"] = "8px"
        // Night mode switches the background, mask style and both text colours.
        if (ConfigMgr.getInstance().generalConfig.mEnableNight){
            map["divBg"] = "#1AFFFFFF"
            map["imgMaskStyle"] = "mask-img"
            map["bookFontColor1"] = "#FF666666"
            map["bookFontColor2"] = "#A6666666"
        }else {
            map["divBg"] = "#33FFFFFF"
            map["imgMaskStyle"] = ""
            map["bookFontColor1"] = "#FF333333"
            map["bookFontColor2"] = "#A6333333"
        }
        return map
    }

    fun fetchRecommend() {
        if (bookId > 0) {
            // Captured so a response that arrives after openBook switched books is discarded
            // instead of overwriting the new book's data.
            val requestId = bookId
            AuthorBookApi().getSearchTags(bookId.toString()).enqueue(object : Callback<Result<RalvaRenBody>> {
                override fun onFailure(call: Call<Result<RalvaRenBody>>, t: Throwable) {
                    setLoading(false)
                }

                override fun onResponse(call: Call<Result<RalvaRenBody>>, response: Response<Result<RalvaRenBody>>) {
                    val body = response.body()?.body
                    // With no body, nothing is saved and no timestamp is stored, so the next
                    // openBook fetches again.
                    if (requestId == bookId) body?.let {
                        setRecommendBody(body)
                        saveRecommend(recommendBody)
                        // openBook reads this timestamp to decide whether the cached file is fresh
                        // enough.
                        RecommendBookPrefsStore.putLong(getCacheKey(), System.currentTimeMillis())
                        // Prefetches covers that are not yet cached so template builds can find
                        // them on disk.
                        getRecommendBody()?.data?.forEach {
                            val bookCover = buildCoverPath(it?.pic_url)
                            if (!TextUtils.isEmpty(bookCover)){
                                if (!File(bookCover).exists()){
                                    RequestUtil.downloadToFile(it.pic_url, bookCover, null)
                                }
                            }
                        }
                    }
                    // Loading is cleared on every response, whether or not the data was applied.
                    setLoading(false)
                }
            })
        } else {
            setLoading(false)
        }
    }

    fun setLastUpdateTime(readTime: Long) {
        this.lastUpdateTime = readTime
    }

    fun setBookId(bookId: Int){
        this.bookId = bookId
    }

    fun setRecommendBody(body: RalvaRenBody?) {
        recommendBody = body
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun getBookId(): Int {
        return bookId
    }

    fun getRecommendBody(): RalvaRenBody? {
        return recommendBody
    }

    fun getLastUpdateTime(): Long {
        return lastUpdateTime
    }

    fun getCacheKey(): String {
        // For book 123 this gives "chapter_recommend_book_123".
        return "chapter_recommend_book_$bookId"
    }

    fun getBookFilePath(bookId: Int?): String {
        // For book 123 this is the rec directory plus "123.txt".
        return PATH.getRecDir() + "$bookId.txt"
    }

    fun getImageDir(): String {
        return PATH.getRecDir() + "img" + File.separator
    }

    fun getStartChapter(): Int {
        // Clamped to at least 1, so a configured 0 or negative start becomes chapter 1.
        return Math.max(1, recommendBody?.conf?.start_chapter ?: defaultStartChapter)
    }

    fun getIntervalChapter(): Int {
        // Clamped to at least 0, so a negative interval becomes 0.
        return Math.max(0, recommendBody?.conf?.interval_chapter ?: defaultIntervalChapter)
    }

    fun getRecommendList(): List<RecommendBookItem>? {
        return recommendBody?.data
    }

    fun buildCoverPath(url: String?): String {
        if (!TextUtils.isEmpty(url)){
            // Hashing the URL maps the same URL to the same cached file across fetches.
            val fileName = MD5.md5(url)
            return getImageDir() + "$fileName"
        }
        return ""
    }

    /**
     * Deletes rec-directory entries unmodified for over 7 days (604,800,000 ms), including the
     * image folder recursively; a missing directory yields null and nothing happens, and errors
     * are swallowed.
     */
    fun clearExpiredFiles() {
        val dir = File(PATH.getRecDir())
        var files = dir.listFiles()
        runCatching {
            //7天未更新缓存后删除
            files?.forEach { f ->
                if (f.exists() && System.currentTimeMillis() - f.lastModified() >  7 * 24 * 60 * 60 * 1000L) {
                    if (f.isDirectory) {
                        f.deleteRecursively()
                    } else if (f.isFile) {
                        f.delete()
                    }
                }
            }
        }
    }

    fun openBook(bookId: Int) {
        if (bookId <= 0) return
        // The id is updated before the loading check, so during a running load this call only
        // changes the id and the in-flight response for the old id is then dropped.
        this.bookId = bookId
        if (loading) return
        loading = true
        // Zero when the book was never fetched, which forces the network path.
        lastUpdateTime = RecommendBookPrefsStore.getLong(getCacheKey(), 0L)
        //一天内更新过则读取本地缓存
        if(lastUpdateTime != 0L && System.currentTimeMillis() - lastUpdateTime <= 24 * 60 * 60 * 1000){
            APP.execute {
                clearExpiredFiles()
                val text = FILE.read(getBookFilePath(bookId))
                // A blank or missing file falls back to a network fetch.
                if (!text.isBlank()) {
                    recommendBody =
                        try {
                            val decode = Gson().fromJson(text, RalvaRenBody::class.java)
                            decode
                        } catch (e: Exception) {
                            null
                        }
                    // Saving again re-filters against the shelf, so books added since the last
                    // save drop out of both memory and file.
                    saveRecommend(recommendBody)
                    // A parse failure leaves recommendBody null, which also triggers a fetch.
                    if (recommendBody?.data == null) {
                        fetchRecommend()
                    } else {
                        setLoading(false)
                    }
                } else {
                    fetchRecommend()
                }
            }
        }else{
            fetchRecommend()
        }
        // Loading is set before the fetch or cache read is dispatched. The callbacks,
        // and the cache path when data is present, clear it again. An invalid id returns before
        // that point, so it never marks loading.
    }
}
