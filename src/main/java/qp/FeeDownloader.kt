/*
 * Loads per-chapter fee information and starts chapter or whole-book downloads for one reader
 * screen. loadChapterFeeNovel and loadChapterFeeBook add a chapter to loadingQueue and claim the
 * single requestingChapter slot. They ask the reader's view model for fee data and then branch on
 * the result code and fee template: free chapters are downloaded, chapters that need a recharge
 * get a fee page, and the current chapter may get a fee request. Each branch ends in
 * finishLoading, which drops the chapter from the queue, frees the slot and starts the next queued
 * chapter. downloadChapter and requestChapterFee pick between a whole-book download through
 * BookDownloader (page index 10) and caching a single chapter URL through BookOpener.
 */
package qp

import android.text.TextUtils
import android.util.Log
import app.api.FeeApi
import ak.DownloadApi
import bi.BookDownloader
import bi.BookOpener
import bq.TechEventTracker
import charge.ChapterTaskManager
import app.log.ReaderKeys
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventLastPageAction
import events.EventHelper
import oo.FeeDialog
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the state for one book: bookId and fileName are fixed at construction and used by every
 * request, file check and chapter path below.
 */
class FeeDownloader(
    private val readerActivity: Activity_BookBrowser_TXT,
    private val feeHelper: FeeViewHelper,
    private val bookId: Int,
    private val fileName: String
) {
    /**
     * Created on the first getFeeApi call and reused after that.
     */
    private lateinit var feeApi: FeeApi
    /**
     * Created on the first getDownloadApi call; requestDownloadUrl and requestFeeFromServer both
     * go through that getter, so they share one instance.
     */
    private lateinit var downloadApi: DownloadApi

    /**
     * Stops requestFeeFromServer from sending a second whole-book request while one is pending. It
     * is set before enqueue and cleared in both Retrofit callbacks. Volatile makes the callback
     * thread's write visible to later callers.
     */
    @Volatile
    private var requesting: Boolean = false
    /**
     * Built on the first showDownloadDialog call and kept for reuse.
     */
    private var dialog: FeeDialog? = null
    /**
     * Chapters waiting for fee info, in arrival order. Index 0 is the head that loadNextFromQueue
     * loads and that removeFromFeeQueue expects to be the chapter just finished. The copy-on-write
     * list lets a reader on one thread see a consistent snapshot while another thread adds.
     */
    private val loadingQueue = CopyOnWriteArrayList<Int>()
    /**
     * Holds the chapter whose fee request is in flight, or -1 when idle. The load methods claim it
     * with compareAndSet(-1, id), so a call made while the slot is busy only queues its chapter.
     */
    private val requestingChapter = AtomicInteger(-1)

    companion object {
        // Chapter files are addressed by an index one below the chapter id, clamped at zero:
        // chapter 5 maps to 4, and chapters 0 and 1 both map to 0.
        private fun prevChapterIndex(chapterId: Int): Int {
            return max(0, chapterId - 1)
        }
    }

    /**
     * Lazy getter: creates the api on the first call and returns the same instance afterwards.
     */
    fun getFeeApi(): FeeApi {
        if (!::feeApi.isInitialized) {
            feeApi = FeeApi()
        }
        return feeApi
    }

    fun getFileName(): String = fileName
    fun getBookId(): Int = bookId

    fun getDownloadApi(): DownloadApi {
        if (!::downloadApi.isInitialized) {
            downloadApi = DownloadApi()
        }
        return downloadApi
    }

    /**
     * Chooses the fetch by reader page index. At 10 it starts a whole-book download, and
     * downloadBook reports the outcome. At 20 it caches the chapter URL and reports true at once,
     * without waiting for the transfer. Any other index reports false, so the caller falls back to
     * showing the fee page.
     */
    fun downloadChapter(
        chapterId: Int,
        downloadInfo: DownloadBookBean,
        hasStartDownLoad: ((Boolean) -> Unit)? = null
    ) {
        when (readerActivity.getPageIndex()) {
            10 -> {
                downloadBook(downloadInfo, chapterId, hasStartDownLoad)
            }
            20 -> {
                downloadFromUrl(downloadInfo, chapterId)
                hasStartDownLoad?.invoke(true)
            }
            else -> {
                hasStartDownLoad?.invoke(false)
            }
        }
    }

    /**
     * Order matters here. The finished chapter is removed first so it is not reloaded as the head.
     * The slot is then set back to -1, which must happen before loadNextFromQueue or its
     * compareAndSet would fail and the next chapter would stay queued.
     */
    fun finishLoading() {
        removeFromFeeQueue(requestingChapter.get())
        resetRequesting()
        loadNextFromQueue()
    }

    /**
     * Only starts caching the chapter file; it reports nothing back to the caller.
     */
    fun downloadFromUrl(bean: DownloadBookBean, chapterId: Int) {
        cacheDownloadUrl(bean.url, bookId, chapterId)
    }

    /**
     * At page index 10 it asks for a whole-book download; at any other index it asks for a single
     * chapter URL. The `from` tag is passed on only in the chapter case, where it is used for
     * tracking.
     */
    fun requestChapterFee(
        chapterId: Int,
        couponKey: String? = "",
        from: String? = null,
        hasStartDownLoad: ((Boolean) -> Unit)?
    ) {
        if (readerActivity.getPageIndex() == 10) {
            requestFeeFromServer(chapterId, couponKey, hasStartDownLoad)
        } else {
            requestDownloadUrl(chapterId, couponKey, from, hasStartDownLoad)
        }
    }

    /**
     * A null or non-ok result reports false. Otherwise the body is passed to downloadBook, which
     * invokes hasStartDownLoad itself.
     */
    fun handleDownloadResult(
        result: Result<DownloadBookBean>?,
        chapterId: Int,
        hasStartDownLoad: ((Boolean) -> Unit)?
    ) {
        if (result != null && result.isOk()) {
            downloadBook(result.body!!, chapterId, hasStartDownLoad)
        } else {
            hasStartDownLoad?.invoke(false)
        }
    }

    fun requestDownloadUrl(
        chapterId: Int,
        couponKey: String? = "",
        from: String? = null,
        hasStartDownLoad: ((Boolean) -> Unit)? = null
    ) {
        // When no coupon key is given, the book path stored in feeHelper is sent instead and then
        // cleared, so a later request cannot reuse it.
        val cKey = if(couponKey.isNullOrBlank()) {
            feeHelper.getBookPath().also {
                feeHelper.setBookPath("")
            }
        } else couponKey
        // One map is shared by the start, ok and fail events, so every event carries b and c plus
        // any keys added before it.
        val map = hashMapOf<String, String>()
        map["b"] = bookId.toString()
        map["c"] = chapterId.toString()
        TechEventTracker.trackInfoWithSearch(
            TechEventTracker.SubType.READ.name,
            "request_chapter_downloadUrl_start", map, from
        )
        getDownloadApi().requestChapterDownload(bookId.toString(), chapterId.toString(), cKey)
            .enqueue(object : Callback<Result<DownloadBookBean>> {
                override fun onResponse(
                    call: Call<Result<DownloadBookBean>>,
                    response: Response<Result<DownloadBookBean>>
                ) {
                    try {
                        val resp = response.body()
                        // Success needs three things: an HTTP success code, a non-null body, and
                        // isOk on that body.
                        if (response.isSuccessful && resp != null && resp.isOk()) {
                            val bean = resp.body
                            // The flag is recorded before the check, so the ok event shows
                            // canDownload even when the download is refused.
                            map["canDownload"] = "${bean?.canDownload}"
                            TechEventTracker.trackInfoWithSearch(
                                TechEventTracker.SubType.READ.name,
                                "request_chapter_downloadUrl_ok", map, from
                            )
                            // Only canDownload == 1 starts caching and reports true. Any other
                            // value, or a null bean, falls through to report false.
                            if (bean != null && bean.canDownload == 1) {
                                cacheDownloadUrl(bean.url, bookId, chapterId)
                                hasStartDownLoad?.invoke(true)
                                return
                            }
                        } else {
                            map["co"] = response.code().toString()
                            map["bc"] = "${resp?.code}"
                            map["msg"] = "${resp?.msg}"
                            TechEventTracker.trackInfoWithSearch(
                                TechEventTracker.SubType.READ.name,
                                "request_chapter_downloadUrl_fail", map, from
                            )
                        }
                        // Reached both for an ok response that may not be downloaded and for an
                        // HTTP or body failure.
                        hasStartDownLoad?.invoke(false)
                    } catch (e: Exception) {
                        // An exception thrown while handling the response reports false and logs
                        // the stack trace as the message.
                        hasStartDownLoad?.invoke(false)
                        map["co"] = response.code().toString()
                        map["bc"] = "${response.body()?.code}"
                        map["msg"] = Log.getStackTraceString(e)
                        TechEventTracker.trackInfoWithSearch(
                            TechEventTracker.SubType.READ.name,
                            "request_chapter_downloadUrl_fail", map, from
                        )
                    }
                }

                override fun onFailure(
                    call: Call<Result<DownloadBookBean>>,
                    t: Throwable
                ) {
                    hasStartDownLoad?.invoke(false)
                    // A transport failure has no HTTP response, so co is -1 and bc is 0.
                    map["co"] = "-1"
                    map["bc"] = "0"
                    map["msg"] = Log.getStackTraceString(t)
                    TechEventTracker.trackInfoWithSearch(
                        TechEventTracker.SubType.READ.name,
                        "request_chapter_downloadUrl_fail",
                        map,
                        from
                    )
                }
            })
    }

    /**
     * Downloads the whole book from the URL in downloadBookBean. If a local file already exists,
     * the user is asked first; otherwise the download starts at once.
     */
    fun downloadBook(
        downloadBookBean: DownloadBookBean,
        chapterId: Int,
        hasStartDownLoad: ((Boolean) -> Unit)? = null
    ) {
        // Hides the chapter's loading indicator before any dialog or download starts.
        readerActivity.reportPageHideLoading(chapterId)
        if(FILE.isExist(fileName)) {
            showDownloadDialog({
                // On confirm, the old file, its cover image and its database entry are removed.
                // The reader is then closed and the book reopened at chapterId before the new
                // download starts.
                FILE.delete(fileName)
                FILE.delete(PATH.getCoverJpgPath(fileName))
                DBAdapter.getInstance().deleteBook(fileName)

                val map = hashMapOf<String, Any>()
                map["getDRMAuth"] = downloadBookBean.is_need_drm
                map["bookVersion"] = downloadBookBean.drm_version
                // Reopening is skipped when the activity is already finishing; the download still
                // starts.
                if (!readerActivity.isFinishing) {
                    readerActivity.exitReaderAnimated()
                    BookOpener.openBook(fileName, chapterId, false)
                }
                // This path passes 0 as the file size, while the path for a missing file passes
                // downloadBookBean.file_size.
                val s = BookDownloader.getInstance().downloadFeeChapter(bookId, fileName, 0, "", downloadBookBean.url, map)
                // When the returned status s passes neither canOpen nor canOpenFile, the book is
                // opened with the opening tip.
                if (!BookDownloader.getInstance().canOpen(s) && !BookDownloader.getInstance().canOpenFile(s)) { // 给用户提示信息
                    BookDownloader.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), fileName)
                }
                hasStartDownLoad?.invoke(true)
            }, {
                // Cancelling the dialog reports false, so the caller shows the fee page.
                hasStartDownLoad?.invoke(false)
            })
        } else {
            // An existing download only triggers a toast and a log line; the download call below
            // still runs.
            if (!TextUtils.isEmpty(fileName) && BookDownloader.getInstance().isDownloading(fileName)) {
                APP.showToast(R.string.downloadeding)
                ReaderKeys.log("toast2Log", fileName + " " + APP.getString(R.string.downloadeding))
            }

            // The DRM flag and version go to the downloader in an extra map.
            val map = hashMapOf<String, Any>()
            map["getDRMAuth"] = downloadBookBean.is_need_drm
            map["bookVersion"] = downloadBookBean.drm_version
            val s = BookDownloader.getInstance()
                .downloadFeeChapter(bookId, fileName, downloadBookBean.file_size, "", downloadBookBean.url, map)
            if(!BookDownloader.getInstance().canOpen(s)
                && !BookDownloader.getInstance().canOpenFile(s)) {// 给用户提示信息
                BookDownloader.openWithTip(APP.getString(R.string.opening_tip), fileName)
            }
            // Reports true whether or not the opening tip was shown.
            hasStartDownLoad?.invoke(true)
        }
    }

    /**
     * Synchronized makes the contains-then-add check a single step, so a chapter is never queued
     * twice. A duplicate only logs the current chapter number.
     */
    @Synchronized
    fun addToQueue(chapId: Int) {
        if (!loadingQueue.contains(chapId)) loadingQueue.add(chapId) else {
            LOG.I(
                "chapterFee",
                "addToFeeTplQueue has: $chapId  cur: ${readerActivity.getCurrentChapterNumber()}"
            )
        }
    }

    /**
     * Caches the chapter file for chapterId from downloadUrl. Example: chapter 8 is stored under
     * index 7 of the book.
     */
    fun cacheDownloadUrl(
        downloadUrl: String,
        bookId: Int,
        chapterId: Int
    ) {
        val s = PATH.getChapterFilePath(bookId, prevChapterIndex(chapterId))
        val bookOpener = BookOpener.getInstance()
        // If a cache task already exists for this path and is still downloading, nothing more is
        // done. If it exists but has stopped, its task entry and task are removed so a new
        // download can replace it.
        if (bookOpener.hasDownloadCache(s)) {
            if (bookOpener.isDownloadingCache(s)) {
                return
            } else {
                ChapterTaskManager.getInstance().removeTaskEntry(s)
                bookOpener.cancelTask(s)
            }
        }
        // With no existing entry, or after removing a stopped one, a fresh chapter download starts
        // for the same index.
        bookOpener.downloadChapterSimple(bookId, prevChapterIndex(chapterId), null, null, downloadUrl)
    }

    /**
     * Loads the head of the queue with the novel or book variant that APP.isOnlyShowVip selects.
     * The head is not removed here; finishLoading removes it once the request ends.
     */
    fun loadNextFromQueue() {
        if (loadingQueue.isNotEmpty()) {
            if (APP.isOnlyShowVip()) loadChapterFeeNovel(
                loadingQueue[0],
                "loadFeeTplFromQueue"
            ) else loadChapterFeeBook(
                loadingQueue[0],
                "loadFeeTplFromQueue"
            )
        }
    }

    /**
     * Asks the view model for novel fee data and acts on the result code. If another chapter holds
     * the slot, the chapter only stays queued until finishLoading reaches it.
     */
    fun loadChapterFeeNovel(chapterId: Int, from: String? = null) {
        addToQueue(chapterId)
        // Only the caller that moves the slot from -1 sends a request. The request ends through
        // finishLoading or, for code 100011, by clearing the queue.
        if (requestingChapter.compareAndSet(-1, chapterId)) {
            readerActivity.readViewModel.requestFeeNovel(
                bookId.toString(),
                chapterId,
                readerActivity.getCurrentChapterNumber(),
                from
            ) { result ->
                if (result != null && (when (result.code) {
                        100011 -> {
                            readerActivity.reportPageHideLoading(chapterId)
                            APP.showToast(R.string.copyright_limit)
                            readerActivity.finish()
                            clearQueue()
                            true
                        }

                        // Code 100012 posts the last-page event and moves on to the next queued
                        // chapter.
                        100012 -> {
                            readerActivity.reportPageHideLoading(chapterId)
                            EventHelper.post(EventLastPageAction())
                            finishLoading()
                            true
                        }

                        else -> {
                            if (result.isOk()) {
                                val respBody = result.body
                                if (respBody != null) {
                                    LOG.I(
                                        "chapterFee",
                                        "loadChapterFeePageInfo $chapterId  ${readerActivity.getCurrentChapterNumber()}"
                                    )
                                    // Fills the chapter's fee page, but only if that chapter is
                                    // still the one being read. The preview text is looked up by
                                    // chapter id, with a single space if missing, then trimmed,
                                    // stripped of its title and formatted. A blank result is
                                    // stored as a single space before the reload is scheduled.
                                    val updateFeePage = {
                                        val fee =
                                            getOrderState(bookId, chapterId)
                                        if (chapterId == readerActivity.getCurrentChapterNumber()) {
                                            fee.updateFrom(respBody.getChapterFeeTpl)
                                            val text =
                                                (respBody.preChapterContent[chapterId.toString()]
                                                    ?: " ").trim()
                                                    .let { content ->
                                                        feeHelper.stripChapterTitle(content, chapterId)
                                                    }
                                                    .let { content ->
                                                        feeHelper.formatText(
                                                            content,
                                                            false
                                                        )
                                                    }
                                            fee.setStatus(if (text.isBlank()) " " else text)
                                            scheduleUiUpdate(chapterId)
                                        }
                                    }
                                    // Four branches: free chapters download, chapters that need a
                                    // recharge get the fee page, the current chapter gets a fee
                                    // request with the template's coupon key, and any other
                                    // chapter gets the fee page. Each branch calls finishLoading
                                    // exactly once, either directly or in a callback.
                                    if (respBody.getChapterFeeTpl.isFree()) {
                                        downloadChapter(
                                            chapterId,
                                            respBody.getChapterFeeTpl.download_info
                                        ) { success ->
                                            if (!success) {
                                                // The fee page is shown only when the download could
                                                // not start; finishLoading runs either way.
                                                updateFeePage()
                                                readerActivity.reportPageHideLoading(chapterId)
                                            }
                                            finishLoading()
                                        }
                                    } else if (respBody.getChapterFeeTpl.isNeedRecharge()) {
                                        updateFeePage()
                                        readerActivity.reportPageHideLoading(chapterId)
                                        finishLoading()
                                    } else if (readerActivity.getCurrentChapterNumber() == chapterId) {
                                        // The novel variant requests the fee whenever the chapter
                                        // is current; the book variant also needs isAutoOrderFast.
                                        requestChapterFee(
                                            chapterId,
                                            respBody.getChapterFeeTpl.getCouponKey(),
                                            "loadFeeTpl"
                                        ) { success ->
                                            if (!success) {
                                                updateFeePage()
                                                readerActivity.reportPageHideLoading(chapterId)
                                            }
                                            finishLoading()
                                        }
                                    } else {
                                        updateFeePage()
                                        readerActivity.reportPageHideLoading(chapterId)
                                        finishLoading()
                                    }
                                    true
                                } else {
                                    // A null body yields false and sends control to the error path
                                    // below.
                                    false
                                }
                            } else {
                                // A non-ok result shows the preview error and releases the slot.
                                readerActivity.reportPageHideLoading(chapterId)
                                reportPreviewError(chapterId)
                                finishLoading()
                                true
                            }
                        }
                    })
                ) return@requestFeeNovel
                // runCatching keeps an exception thrown while reporting the error from escaping
                // the view model callback.
                runCatching {
                    readerActivity.reportPageHideLoading(chapterId)
                    reportPreviewError(chapterId)
                    finishLoading()
                }
            }
        }
    }

    /**
     * Same flow as loadChapterFeeNovel, with two differences: it calls requestFeeBook, and the fee
     * page also gets the batch discount.
     */
    fun loadChapterFeeBook(chapterId: Int, from: String? = null) {
        addToQueue(chapterId)
        if (requestingChapter.compareAndSet(-1, chapterId)) {
            readerActivity.readViewModel.requestFeeBook(
                bookId.toString(),
                chapterId,
                readerActivity.getCurrentChapterNumber(),
                from
            ) { result ->
                if (result != null && (when (result.code) {
                        100011 -> {
                            readerActivity.reportPageHideLoading(chapterId)
                            APP.showToast(R.string.copyright_limit)
                            readerActivity.finish()
                            clearQueue()
                            true
                        }

                        100012 -> {
                            readerActivity.reportPageHideLoading(chapterId)
                            EventHelper.post(EventLastPageAction())
                            finishLoading()
                            true
                        }

                        else -> {
                            if (result.isOk()) {
                                val respBody = result.body
                                if (respBody != null) {
                                    LOG.I(
                                        "chapterFee",
                                        "loadChapterFeePageInfo $chapterId  ${readerActivity.getCurrentChapterNumber()}"
                                    )
                                    val updateFeePage = {
                                        val fee =
                                            getOrderState(bookId, chapterId)
                                        if (chapterId == readerActivity.getCurrentChapterNumber()) {
                                            fee.updateFrom(respBody.getChapterFeeTpl)
                                            val text =
                                                (respBody.preChapterContent[chapterId.toString()]
                                                    ?: " ").trim()
                                                    .let { content ->
                                                        feeHelper.stripChapterTitle(content, chapterId)
                                                    }
                                                    .let { content ->
                                                        feeHelper.formatText(
                                                            content,
                                                            false
                                                        )
                                                    }
                                            fee.setStatus(if (text.isBlank()) " " else text)
                                            // The batch discount is set only when its discountInfo
                                            // is non-empty; otherwise the order state keeps
                                            // whatever it held before.
                                            if (!respBody.getBatchDiscountPortrait?.discountInfo.isNullOrEmpty()) {
                                                fee.setBatchDiscount(respBody.getBatchDiscountPortrait)
                                            }
                                            scheduleUiUpdate(chapterId)
                                        }
                                    }
                                    if (respBody.getChapterFeeTpl.isFree()) {
                                        downloadChapter(
                                            chapterId,
                                            respBody.getChapterFeeTpl.download_info
                                        ) { success ->
                                            if (!success) {
                                                updateFeePage()
                                                readerActivity.reportPageHideLoading(chapterId)
                                            }
                                            finishLoading()
                                        }
                                    } else if (respBody.getChapterFeeTpl.isNeedRecharge()) {
                                        updateFeePage()
                                        readerActivity.reportPageHideLoading(chapterId)
                                        finishLoading()
                                    } else if(readerActivity.getCurrentChapterNumber() == chapterId
                                        && ChapterTaskManager.isAutoOrderFast(getBookId())
                                    ) {
                                        requestChapterFee(
                                            chapterId,
                                            respBody.getChapterFeeTpl.getCouponKey(),
                                            "loadFeeTpl"
                                        ) { success ->
                                            if (!success) {
                                                updateFeePage()
                                                readerActivity.reportPageHideLoading(chapterId)
                                            }
                                            finishLoading()
                                        }
                                    } else {
                                        updateFeePage()
                                        readerActivity.reportPageHideLoading(chapterId)
                                        finishLoading()
                                    }
                                    true
                                } else {
                                    false
                                }
                            } else {
                                readerActivity.reportPageHideLoading(chapterId)
                                reportPreviewError(chapterId)
                                finishLoading()
                                true
                            }
                        }
                    })
                ) return@requestFeeBook
                runCatching {
                    readerActivity.reportPageHideLoading(chapterId)
                    reportPreviewError(chapterId)
                    finishLoading()
                }
            }
        }
    }

    /**
     * Asks for a whole-book download. A call made while one is pending returns at once, and its
     * hasStartDownLoad is not invoked.
     */
    fun requestFeeFromServer(
        chapterId: Int,
        couponKey: String? = "",
        hasStartDownLoad: ((Boolean) -> Unit)? = null
    ) {
        if(requesting) return
        requesting = true
        getDownloadApi().requestBookDownload(bookId.toString(), couponKey)
            .enqueue(object : Callback<Result<DownloadBookBean>> {
                override fun onResponse(
                    call: Call<Result<DownloadBookBean>>,
                    response: Response<Result<DownloadBookBean>>
                ) {
                    // The flag is cleared only after handleDownloadResult returns, so callbacks
                    // run inside it still see requesting as true.
                    handleDownloadResult(response.body(), chapterId, hasStartDownLoad)
                    requesting = false
                }
                override fun onFailure(
                    call: Call<Result<DownloadBookBean>>,
                    t: Throwable
                ) {
                    hasStartDownLoad?.invoke(false)
                    requesting = false
                }
            })
    }

    /**
     * Clears the cached fee info before reloading through the book variant. If the slot is busy,
     * the chapter is only queued.
     */
    fun reloadFee(chapterId: Int) {
        FeeViewHelper.viewHelper.getOrderState(bookId, chapterId)
            .setFeeInfo(null)
        loadChapterFeeBook(chapterId, "reloadChapterFee")
    }

    /**
     * Same as reloadFee but through the novel variant.
     */
    fun reloadFeeNovel(chapterId: Int) {
        FeeViewHelper.viewHelper.getOrderState(bookId, chapterId)
            .setFeeInfo(null)
        loadChapterFeeNovel(chapterId, "reloadChapterFee")
    }

    fun resetRequesting() {
        requestingChapter.set(-1)
    }

    fun clearQueue() {
        loadingQueue.clear()
    }

    /**
     * Posts a reload of the chapter's page index to the UI thread. Example: chapter 3 reloads
     * index 2, and chapter 0 reloads index 0.
     */
    fun scheduleUiUpdate(chapterId: Int) {
        APP.runOnUiThread {
            readerActivity.reloadChapters(intArrayOf(max(0, prevChapterIndex(chapterId))))
        }
    }

    /**
     * Expects chapId to be the head of the queue. A mismatch logs an error, but the chapter is
     * still removed by value wherever it sits.
     */
    fun removeFromFeeQueue(chapId: Int) {
        val s = loadingQueue[0]
        if (chapId != s)
            LOG.E("feeviewpath", "ERROR!!!! removeFeeTplQueue $chapId")
        loadingQueue.remove(chapId)
    }

    /**
     * Marks the chapter's order state with the preview-error status and refreshes its page.
     */
    fun reportPreviewError(chapterId: Int) {
        FeeViewHelper.viewHelper.getOrderState(bookId, chapterId)
            .setStatus("fee_preview_load_error")
        scheduleUiUpdate(chapterId)
    }

    /**
     * Shorthand for the shared view helper's order state of a chapter.
     */
    private fun getOrderState(bookId: Int, chapterId: Int)
    = FeeViewHelper.viewHelper.getOrderState(bookId, chapterId)

    /**
     * Asks for confirmation through a single reused dialog. If the dialog is already showing, the
     * call returns without running either callback.
     */
    private fun showDownloadDialog(
        okClickCb : () -> Unit,
        cancelClickCb : (() -> Unit)? = null
    ) {
        if(dialog?.isShowing() == true)return
        // The dialog is built once. Its listeners are set on every call, so they run this call's callbacks.
        if (dialog == null) {
            // Title, text, colors and button mode are set only when the dialog is first built.
            dialog = FeeDialog(readerActivity).apply {
                setCanceledOnTouchOutside(false)
                setDescription(APP.getString(R.string.down_chap2Pack))
                setTitleText(APP.getString(R.string.tanks_tip))
                setButtonTextColors(APP.getColor(R.color.app_theme_color))
                setSingleButtonMode(false)
            }
        }
        dialog?.apply {
            // Dismissing the dialog by cancel runs cancelClickCb, when one is given.
            setOnCancelListener {
                cancelClickCb?.invoke()
            }
            setClickListenerChained {
                // An exception from okClickCb is caught and printed, so it does not propagate out
                // of the click handler.
                try {
                    okClickCb()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        dialog?.show()
    }
}
