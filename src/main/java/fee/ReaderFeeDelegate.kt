/*
 * Drives the paid-chapter flow for one book in the reader. checkFee and requestFee add chapter
 * numbers to a FIFO queue and send a fee-template request for the chapter at the head. The request
 * runs as a lifecycleScope coroutine or as a Retrofit callback, chosen by
 * APP.isCoroutineRequestEnabled(). The reply goes to onWatchAdResult or onFeeResult, which update
 * that chapter's ReaderOrder from FeeHelper.reader and then start a download, reload the page to
 * show a preview, or mark a preview error. Downloads follow getPageIndex(): 10 uses the whole-book
 * BookDownloader path and 20 uses BookManager per chapter. The queue, requestingChapter,
 * pendingPreviews and the downloading flag are shared state, and removeFromQueue always moves on
 * to the next queued chapter.
 */
package fee

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import bi.BookDownloader
import download.BookManager
import bq.EventTracker
import tracker.PageTracker
import charge.AutoOrderHelper
import charge.DownloadRegistry
import app.log.ReaderKeys
import api.ChapterFeeApi
import api.DownloadApi
import feeapi.FeeApi
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.model.EventLastPageAction
import com.torbedor.read.kt.statistic.model.ReadPageHideLoadingEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import event.EventBus
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import widget.CommonDialog
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 阅读器计费核心委托类。
 * 负责：计费模板请求、预览请求、章节下载调度。
 */
class ReaderFeeDelegate(
    private val readerActivity: Activity_BookBrowser_TXT,
    private val feeHelper: FeeHelper,
    private val bookId: Int,
    private val fileName: String,
) {

    // ── 字段 ──

    /** 计费 API（懒加载） */
    private var feeApi: FeeApi? = null

    /** 下载 API（懒加载） */
    private var downloadApi: DownloadApi? = null

    /** 待处理的计费章节队列：记录正在等待服务器计费结果的章节号（FIFO） */
    private val feeQueue      = ArrayDeque<Int>()

    /** 外部设置的 ReaderOrder */
    private var  _readerOrder : ReaderOrder? = null

    /** 正在请求计费的章节 ID（-1 表示空闲） */
    private val requestingChapter  = AtomicInteger(-1)

    /** 请求中的预览章节集合 */
    private val pendingPreviews = CopyOnWriteArrayList<Int>()

    /**
     * Overwrite-download confirmation. showFeeDialog builds it on first use and then reuses it; it
     * stays null until the first whole-book download finds an existing local file.
     */
    private var redownloadDialog: CommonDialog? = null

    /** 是否正在请求全本下载 */

    @Volatile
    private var downloading : Boolean = false

    // ── 章节导航 ──

    /** 计算上一章节章节号（最小为 0） */
    fun previousChapterId(chapterId: Int): Int = Math.max(0, chapterId - 1)

    /** 请求重载指定章节 */
    fun postReloadChapter(chapterId: Int) {
        // The reload is handed to APP.post instead of being run inline. Callers include network
        // callbacks and coroutines.
        APP.post {
            // reloadChapters gets the chapter number minus one, clamped at zero. Chapter 5 reloads
            // index 4, and both chapter 0 and chapter 1 reload index 0. startDownload uses the
            // same shifted number for the chapter file path.
            val prev = previousChapterId(chapterId)
            readerActivity.reloadChapters(intArrayOf(Math.max(0, prev)))
        }
    }

    // ── 计费：检查入口 ──

    /**
     * 对指定章节发起计费检查。
     * @param chapterId 章节号
     * @param isUserClickRecharge 是否由用户手动点击"去充值"触发
     */
    fun checkFee(chapterId: Int, isUserClickRecharge: Boolean = false) {
        val order = FeeHelper.reader.getReaderOrder(bookId, chapterId)
        // Clears any earlier charge info on the cached order so the coming fee reply is not mixed
        // with stale data.
        order.setChargeInfo(null)
        if (order.isEmptyOrError()) {
            // A preview is fetched only when the order has no usable text yet. pendingPreviews
            // prevents a second fetch when requestFee makes the same check right after.
            requestPreview(chapterId)
        }
        requestFee(chapterId, isUserClickRecharge)
    }

    /**
     * 判断该章节是否已在队列中，避免重复入队。
     */
    fun isInQueue(chapId: Int): Boolean = feeQueue.contains(chapId)

    /** 判断指定章节是否为队列头部（即正在等待计费结果的章节） */
    fun isHeadOfQueue(chapId: Int): Boolean {
        // peek returns null on an empty deque, so an empty queue never reports a head.
        val head: Int?  = feeQueue.peek()
        if (head != null) {
            return chapId == head
        } else {
            return false
        }
    }

    /** 将章节加入队列尾部 */
    fun enqueueFeeChapter(chapId: Int) {
        // Duplicates are dropped, so each chapter appears at most once. Enqueuing 3, 5, 3 leaves
        // [3, 5].
        if (!isInQueue(chapId)) {
            feeQueue.add(chapId)
        }
    }

    /** 处理队列头部的下一个计费章节 */
    fun processNextFeeChapter() {
        if (!feeQueue.isEmpty()) {
            // The queue is non-empty here, so the fallback 0 is never used. The head is already
            // queued, so requestFee only re-sends it when it is not the chapter currently being
            // requested.
            requestFee(feeQueue.peek() ?: 0)
        }
    }

    /** 清空计费队列 */
    fun clearQueue() {
        feeQueue.clear()
    }

    /**
     * Called when a chapter's fee handling is done. It expects that chapter to be the head.
     */
    fun removeFromQueue(chapId: Int) {
        val head: Int?  = feeQueue.peek()

        // A chapter other than the head is only logged. It is still removed from wherever it sits
        // in the queue.
        if (head == null || chapId != head) {
            LOG.E("feeviewpath", "ERROR!!!! removeFeeTplQueue " + chapId)
        }
        
        feeQueue.remove(chapId)
        // Removal always starts the fee request for the new head, if any. Completing chapter 4
        // with queue [4, 6] sends the request for 6.
        processNextFeeChapter()
    }

    // ── 解锁：广告 ──

    /** 广告解锁入口，当前不做任何处理。 */
    fun unlockByAd(chapterId: Int, unlockAdType: String = "") {
    }

    // ── 计费结果处理 ──

    /**
     * 处理计费模板接口的返回结果：
     *   1. 免费章 → 更新订单 + 触发下载
     *   2. 有计费信息 → 更新订单；可解锁则下载，否则刷新页面并按需补拉预览
     *   3. 其余 → 显示预览错误页
     */
    fun onFeeResult(chapterId: Int, result: Result<FeeResultBean>?, isUserClickRecharge: Boolean, buttonShow: Int) {
        // The order is fetched before any checks, so every later branch works on the same cached
        // ReaderOrder instance for this book and chapter.
        val order = FeeHelper.reader.getReaderOrder(bookId, chapterId)
        if (result == null || !result.isOk()) {
            // On failure the code field is "0" when there is no result at all. Otherwise it is the
            // server code, so null and error replies can be told apart.
            traceReadFailEvent("request_feetpl_fail", get_bookId().toString(), chapterId.toString(), "200", if (result == null) "0" else result.code.toString(), result?.msg ?: "result is null")
        } else {
            val map: HashMap<String, String> = HashMap<String, String>()
            val target: HashMap<String, String> = map
            val key: String = "b"
            val value: String = get_bookId().toString()
            target.put(key, value)
            map.put("c", chapterId.toString())
            // The "ft" value in tracking is "-1" for a free chapter, "3" when a recharge is needed
            // and "2" for any other paid case.
            val ftStr: String = if (result.body?.isFree() == true) "-1" else if (result.body?.isNeedRecharge() == true) "3" else "2"
            map.put("ft", ftStr)
            map.put("auto", AutoOrderHelper.isAutoOrderFast(get_bookId()).toString())
            traceReadEvent("request_feetpl_ok", map)
        }

        if (result != null && result.code == 100011) {
            APP.hideProgressDialog()
            APP.showToast(R.string.copyright_limit)
            readerActivity.finish()
            clearQueue()
            return
        }
        // Code 100012 posts EventLastPageAction and empties the queue, but keeps the reader open.
        if (result != null && result.code == 100012) {
            APP.hideProgressDialog()
            EventBus.post(EventLastPageAction())
            clearQueue()
            return
        }

        val body: FeeResultBean? = result?.body

        if (result != null && result.isOk() && body != null && body.isFree()) {
            // 免费章：更新订单并触发下载
            order.updateFrom(body)
            // For a free chapter, handleDownloadInfo either downloads directly from download_info
            // or, when it is null, asks the server for download info through dispatchDownload.
            this.handleDownloadInfo(order, chapterId, body.download_info)
        } else if (body?.fee_info == null) {
            // 服务器未返回计费信息 → 显示预览错误页
            APP.hideProgressDialog()
            // This branch does not remove the chapter from the queue. It stays at the head until
            // some later call removes it.
            onPreviewError(chapterId)
        } else {
            // 有计费信息：更新订单 + 判断是否可直接解锁
            order.setStatus(FeeHelper.reader.getPreviewText(get_bookId(), chapterId))
            order.updateFrom(body)

            // && binds tighter than ||. So unlocking needs an affordable order plus either a
            // recharge click or auto-order with the reader on this chapter. A prefetch of chapter
            // 8 while reading chapter 7 with auto-order on only reloads the page.
            if (order.isAffordable() && (isUserClickRecharge || readerActivity.getCurrentChapterNumber() == chapterId && AutoOrderHelper.isAutoOrderFast(get_bookId()))) {
                // 可解锁：触发下载
                onFeeUnlocked(chapterId)
                // The download request goes out before removeFromQueue starts the next queued fee
                // request.
                removeFromQueue(chapterId)
            } else {
                // 不可解锁：刷新页面 + 按需补拉预览
                postReloadChapter(chapterId)
                removeFromQueue(chapterId)
                // updateFrom may leave the order without text. A preview is then fetched so the
                // locked page is not empty.
                if (order.isEmptyOrError()) {
                    requestPreview(chapterId)
                }
                // buttonShow is the value passed into requestFee. 1 adds the expired-privilege
                // toast to the locked-page reload.
                if (buttonShow == 1) {
                    APP.showToast(R.string.ebk_drm_has_expired_free_privilege_by_ad)
                }
            }
        }
    }

    /**
     * 处理看广告解锁模式下计费模板的返回结果，逻辑与 onFeeResult 类似。
     */
    fun onWatchAdResult(chapterId: Int, result: Result<WatchAdDownloadInfo>?, isUserClickRecharge: Boolean, buttonShow: Int) {
        val order = FeeHelper.reader.getReaderOrder(bookId, chapterId)
        if (result == null || !result.isOk()) {
            val bookIdStr: String = this.get_bookId().toString()
            val chapterIdStr: String = chapterId.toString()
            val codeStr: String = if (result == null) "0" else result.code.toString()
            traceReadFailEvent("request_feetpl_fail", bookIdStr, chapterIdStr, "200", codeStr, result?.msg ?: "result is null")
        } else {
            val map = HashMap<String, String>()
            val target: HashMap<String, String> = map
            val key: String = "b"
            val value: String = this.get_bookId().toString()
            target.put(key, value)
            map.put("c", chapterId.toString())
            // In the ad flow "ft" is "2" when watching an ad is required and "-1" otherwise.
            // Recharge is never reported here.
            map.put("ft", if (result.body?.watchAd == true) "2" else "-1")
            map.put("auto", AutoOrderHelper.isAutoOrderFast(this.get_bookId()).toString())
            traceReadEvent("request_feetpl_ok", map)
        }

        if (result != null && result.code == 100011) {
            APP.hideProgressDialog()
            APP.showToast(R.string.copyright_limit)
            readerActivity.finish()
            this.clearQueue()
            return
        }
        if (result != null && result.code == 100012) {
            APP.hideProgressDialog()
            EventBus.post(EventLastPageAction())
            this.clearQueue()
            return
        }

        val body: WatchAdDownloadInfo? = if (result != null) result.body else null
        // The body, possibly null, is stored on the order before branching, so even the error
        // paths leave the last server answer on it.
        order.setDownloadInfo(body)

        // watchAd false or a null body both count as "no ad needed", as long as the result itself
        // is ok.
        if (result != null && result.isOk() && body?.watchAd != true) {
            // 无需看广告：直接触发下载
            order.setDownload(!(body?.watchAd == true))
            var watchAdDownloadInfo = body?.downloadInfo
            if (watchAdDownloadInfo != null) {
                // The ad reply carries only a URL and size. It is repackaged as a DownloadBookBean
                // with DRM off and version 0, so the shared download code can use it.
                val downloadInfo = DownloadBookBean()
                downloadInfo.url = watchAdDownloadInfo.downloadUrl
                downloadInfo.file_size = watchAdDownloadInfo.fileSize
                downloadInfo.is_need_drm = false
                downloadInfo.drm_version = 0
                handleDownloadInfo(order, chapterId, downloadInfo)
            } else {
                APP.hideProgressDialog()
                // Without download info the whole queue is cleared, not just this chapter.
                clearQueue()
            }
        } else if (body?.downloadInfo == null) {
            // 无下载信息：显示预览错误页
            APP.hideProgressDialog()
            onPreviewError(chapterId)
        } else {
            // 需看广告：刷新页面 + 按需补拉预览
            order.setStatus(FeeHelper.reader.getPreviewText(this.get_bookId(), chapterId))
            this.postReloadChapter(chapterId)
            removeFromQueue(chapterId)
            APP.hideProgressDialog()
            if (order.isEmptyOrError()) {
                this.requestPreview(chapterId)
            }
            if (buttonShow == 1) {
                APP.showToast(R.string.ebk_drm_has_expired_free_privilege_by_ad)
            }
        }
    }

    // ── 解锁成功后的回调 ──

    /** 解锁成功后统一入口：保存自动购买设置、触发下载 */
    fun onFeeUnlocked(chapterId: Int) {
        // Saves the user's auto-buy choice for this book before the download starts. Later fee
        // replies read it back through AutoOrderHelper.isAutoOrderFast.
        AutoOrderHelper.setAutoOrder(get_bookId(), feeHelper!!.isAutoBuyEnabled())
        dispatchDownload(chapterId)
    }

    // ── 预览文本请求 ──

    /**
     * 发起预览文本请求。
     * 成功后缓存到本地并通知页面刷新，失败则显示预览错误页。
     */
    fun requestPreview(chapterId: Int) {
        // A chapter already being fetched is skipped, so each chapter has at most one preview
        // request running. Both exit paths remove it again.
        if (pendingPreviews.contains(chapterId)) return
        pendingPreviews.add(chapterId)
        // The coroutine is bound to the reader activity's lifecycle.
        readerActivity.lifecycleScope.launch {
            try {
                traceReadEvent("request_preview_start", get_bookId().toString(), chapterId.toString())
                val api: FeeApi = getFeeApi()
                val bookIdStr: String = get_bookId().toString()
                // Asks for a batch of one chapter. The body is a map keyed by chapter number as a
                // string.
                val result = api.fetchChapterBatch(bookIdStr, chapterId, 1)

                if (result.isOk()) {
                    val order = FeeHelper.reader.getReaderOrder(get_bookId(), chapterId)
                    val previewText = (result.body as HashMap<String, String>?)?.get(chapterId.toString())
                    // An ok reply with no or blank text for this chapter is treated like a failure
                    // and shows the error page.
                    if (previewText == null || previewText.isBlank()) {
                        traceReadFailEvent("request_preview_fail", get_bookId().toString(), chapterId.toString(), "200", "0", "previewText is null")
                        onPreviewError(chapterId)
                    } else {
                        traceReadEvent("request_preview_ok", get_bookId().toString(), chapterId.toString())
                        val cleaned = feeHelper!!.stripChapterTitle(previewText.trim(), chapterId)
                        // The title is stripped and the text formatted. A result that ends up
                        // blank is stored as a single space, so the cache is never empty for a
                        // chapter whose preview did load.
                        val finalText = feeHelper!!.formatText(cleaned, false).ifBlank { " " }
                        FeeHelper.reader.cachePreview(get_bookId(), chapterId, finalText)
                        order.setStatus(finalText)
                        // The page is reloaded only when the order now reports data. Otherwise the
                        // text is just cached.
                        if (order.hasData()) {
                            postReloadChapter(chapterId)
                        }
                    }
                    // The loading state is checked for the chapter the reader shows now, which may
                    // differ from the previewed chapter.
                    notifyPageLoaded(readerActivity.getCurrentChapterNumber(), "ok")
                } else {
                    onPreviewError(chapterId)
                    traceReadFailEvent("request_preview_fail", get_bookId().toString(), chapterId.toString(), "200", result.code.toString(), result.msg)
                    notifyPageLoaded(readerActivity.getCurrentChapterNumber(), "No")
                }
                pendingPreviews.remove(chapterId)
            } catch (throwable: Throwable) {
                traceReadFailEvent("request_preview_fail", get_bookId().toString(), chapterId.toString(), "0", "0", Log.getStackTraceString(throwable))
                onPreviewError(chapterId)
                pendingPreviews.remove(chapterId)
                notifyPageLoaded(readerActivity.getCurrentChapterNumber(), "onFailure")
            }
        }
    }

    // ── 下载调度 ──

    /** 按当前页面模式分发下载：10 为全本下载，20 为单章下载 */
    fun dispatchDownload(chapterId: Int) {
        // Any page index other than 10 or 20 starts no download.
        when (readerActivity.getPageIndex()) {
            10   -> requestChapterDownload(chapterId, "")
            20   -> requestCouponDownload(chapterId, "")
        }
    }

    /** 请求全本下载 */
    fun requestChapterDownload(chapterId: Int, couponKey: String? = "") {
        // The flag blocks overlapping whole-book requests. Both callbacks clear it, so a later
        // call can try again after either a reply or a failure.
        if (downloading) return
        downloading = true
        APP.hideProgressDialog()
        this.getDownloadApi().requestDownloadByCoupon(get_bookId().toString(), couponKey).enqueue(object : Callback<Result<DownloadBookBean>> {
            public override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                // Only the success callback removes the chapter from the queue. After a network
                // failure the chapter stays queued.
                handleFullDownload(response.body(), chapterId)
                removeFromQueue(chapterId)
                downloading = false
            }

            public override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
                downloading = false
            }
        })
    }

    /**
     * 请求单章下载。
     * couponKey 为空时回退到 FeeHelper 中保存的值，并将其清空。
     */
    fun requestCouponDownload(chapterId: Int, couponKey: String? = "") {
        var resolvedKey: String? = couponKey
        // A null or blank key falls back to the value saved in FeeHelper, which is reset to "" so
        // it is used once. Calls from dispatchDownload always pass "", so they always take this
        // path.
        if (couponKey == null || couponKey.isBlank()) {
            resolvedKey = feeHelper!!.getBookPath()
            feeHelper!!.setBookPath("")
        }

        val finalKey: String? = resolvedKey
        this.getDownloadApi().requestDownloadByChapter(get_bookId().toString(), chapterId.toString(), finalKey).enqueue(object : Callback<Result<DownloadBookBean>> {
            public override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                // Unlike the whole-book path, neither callback here removes the chapter from the
                // fee queue.
                this@ReaderFeeDelegate.handleChapterDownload(response.body(), chapterId)
            }

            public override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
            }
        })
    }

    /** 处理全本下载的响应结果 */
    fun handleFullDownload(result: Result<DownloadBookBean>?, chapterId: Int) {
        // The progress dialog is hidden first, so it closes even when the result is null or not ok
        // and nothing is downloaded.
        APP.hideProgressDialog()

        try {
            if (result != null) {
                if (result.isOk()) {
                    val body = result.body
                    if (body != null) {
                        downloadBook(body, chapterId)
                    }
                }
            }
        } catch (e: Exception) {
            LOG.E("fullDownload", e.message)
        }
    }

    /** 处理单章下载的响应结果 */
    fun handleChapterDownload(result: Result<DownloadBookBean>?, chapterId: Int) {
        try {
            // Only an ok result with a body starts a download. Every other case falls through to
            // tracking and hides the progress dialog.
            if (result != null && result.isOk()) {
                val downloadBean = result.body
                if (downloadBean != null) {
                    downloadByUrl(downloadBean, chapterId)
                    return
                }
            }
            // The whole result's string form is logged under "m" to record why no download
            // started.
            PageTracker.trackInfo("serialChap", "handleChapterDownload", object : HashMap<String?, String??>() {
                init {
                    put("m", "err: $result")
                }
            })
            APP.hideProgressDialog()
        } catch (e: Exception) {
            PageTracker.trackInfo("serialChap", "handleChapterDownload", object : HashMap<String?, String??>() {
                init {
                    put("m", "exception: " + e.message)
                }
            })
            APP.hideProgressDialog()
        }
    }

    // ── 下载状态判断 ──

    /**
     * 根据服务端返回的下载信息分类处理：
     *   - downloadInfo == null：按页面模式分发下载请求
     *   - 否则按页面模式（10/20）调用 downloadBook 或 downloadByUrl，并移出计费队列
     */
    fun handleDownloadInfo(order: ReaderOrder?, chapterId: Int, downloadInfo: DownloadBookBean?) {
        // With no download info, dispatchDownload asks the server for it. In page mode 10 the
        // chapter then leaves the queue in requestChapterDownload's callback, and in mode 20 it
        // stays.
        if (downloadInfo == null) {
            dispatchDownload(chapterId)
        } else {
            when (readerActivity.getPageIndex()) {
                10   -> downloadBook(downloadInfo, chapterId)
                20   -> downloadByUrl(downloadInfo, chapterId)
            }

            // The chapter leaves the queue whether or not the page index matched 10 or 20.
            removeFromQueue(chapterId)
        }
    }

    // ── 下载执行 ──

    /**
     * 本地已有文件时弹出确认框；
     * 无本地文件时通过 BookDownloader 异步下载。
     */
    fun downloadBook(downloadBookBean: DownloadBookBean, chapterId: Int): Boolean {
        APP.hideProgressDialog()
        // Returns true when a local file already exists and the user must confirm an overwrite, or
        // a dialog is already up. Returns false when a download was handed to BookDownloader.
        if (FILE.isExist(fileName)) {
            // While the activity already shows a dialog, nothing is done, but true is still
            // returned.
            if (readerActivity.isShowDialog()) {
                return true
            }

            // These keys are read back by redownloadBook when the user confirms. The two must stay
            // in sync.
            val obj = JSONObject()
            obj.put("bookId", bookId)
            obj.put("filePathName", fileName)
            obj.put("feeURL", "")
            obj.put("downloadURL", downloadBookBean.url)
            obj.put("Version", downloadBookBean.drm_version)
            obj.put("getDrmAuth", downloadBookBean.is_need_drm)
            showFeeDialog(obj, chapterId)
            return true
        } else {
            // A running task only triggers a toast. downloadFeeChapter is still called below.
            if (!TextUtils.isEmpty(fileName) && BookDownloader.getInstance().isTaskRunning(fileName)) {
                APP.showToast(R.string.downloadeding)
                ReaderKeys.log("toast2Log", fileName + " " + APP.getString(R.string.downloadeding))
            }

            val extraMap = HashMap<String, Any>()
            extraMap.put("getDRMAuth", downloadBookBean.is_need_drm)
            extraMap.put("bookVersion", downloadBookBean.drm_version)
            val downloadId = BookDownloader.getInstance().downloadFeeChapter(bookId, fileName, downloadBookBean.file_size, "", downloadBookBean.url, extraMap)
            // openWithTip is called when the returned id has no download task and is not marked
            // completed.
            if (!BookDownloader.getInstance().hasDownloadTask(downloadId) && !BookDownloader.getInstance().isDownloadCompleted(downloadId)) {
                BookDownloader.openWithTip(APP.getString(R.string.opening_tip), fileName)
            }

            return false
        }
    }

    /** 通过 BookManager（单章下载器）异步下载 */
    fun startDownload(downloadUrl: String, chapterId: Int) {
        // The path uses the chapter number minus one, clamped at zero. That matches the number
        // passed to downloadChapterSimple below.
        val chapterPath: String = PATH.getChapterFilePath(get_bookId(), previousChapterId(chapterId))
        // A finished task is left as is. An unfinished one is dropped from both DownloadRegistry and
        // BookManager, so the download below starts over.
        if (BookManager.getInstance().hasTask(chapterPath)) {
            if (BookManager.getInstance().isFinished(chapterPath)) {
                return
            }

            DownloadRegistry.getInstance().cancelAndRemove(chapterPath)
            BookManager.getInstance().removeTask(chapterPath)
        }

        // No file names are passed, so BookManager gets only the book id, shifted chapter number
        // and URL.
        BookManager.getInstance().downloadChapterSimple(get_bookId(), previousChapterId(chapterId), null as String?, null as String?, downloadUrl)
    }

    fun downloadByUrl(bean: DownloadBookBean, chapterId: Int) {
        val url = bean.url
        // The bean's size and DRM fields are not used on this per-chapter path.
        startDownload(url, chapterId)
    }

    // ── 弹窗：覆盖下载确认 ──

    /** 弹窗显示"确认覆盖下载"对话框。若已显示则忽略。 */
    fun showFeeDialog(obj: JSONObject, chapterId: Int) {
        // A second call while the dialog is visible is dropped, and that call's listener is not
        // set.
        if (redownloadDialog?.isShowing == true) {
            return
        }

        val mProgressDialog = redownloadDialog
        if (mProgressDialog == null) {
            val dialog = CommonDialog(readerActivity)
            // The dialog cannot be dismissed by tapping outside, so the user must use one of its
            // buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setDescription(APP.getString(R.string.down_chap2Pack))
            dialog.setTitleText(APP.getString(R.string.tanks_tip))
            dialog.setButtonTextColors(APP.getResColor(R.color.app_theme_color))
            dialog.setSingleButtonMode(false)
            redownloadDialog = dialog
        }
        // The dialog is built only once; the listener is set on every call, so it uses this call's
        // obj and chapterId.
        redownloadDialog?.setClickListenerChained { view -> redownloadBook(obj, chapterId, view) }
        redownloadDialog?.show()
    }

    private fun redownloadBook(obj: JSONObject, chapterId: Int, view: View) {
        try {
            // optInt falls back to 0 and optBoolean to true when a key is missing. getString
            // throws, which ends in the catch below.
            val filePathName = obj.getString("filePathName")
            val jsonBookId = obj.getInt("bookId")
            val feeUrl = obj.getString("feeURL")
            val downloadUrl = obj.getString("downloadURL")
            val drmVersion = obj.optInt("Version")
            val needDrm = obj.optBoolean("getDrmAuth", true)
            // The book file, its cache and its database record are all deleted before the new
            // download, so it starts from nothing.
            FILE.delete(filePathName)
            FILE.delete(PATH.getBookCachePath(filePathName))
            DBAdapter.getInstance().deleteBook(filePathName)
            val bookVersion = HashMap<String, Any>()
            bookVersion.put("getDRMAuth", needDrm)
            bookVersion.put("bookVersion", drmVersion)
            // The reader is closed and the book reopened at the same chapter, unless the activity
            // is already finishing.
            if (!readerActivity.isFinishing()) {
                readerActivity.exitReaderAnimated()
                BookManager.openBook(fileName, chapterId, false)
            }

            // The file size is passed as 0 here, unlike downloadBook, which passes the server's
            // file_size.
            val downloadId = BookDownloader.getInstance().downloadFeeChapter(jsonBookId, filePathName, 0, feeUrl, downloadUrl, bookVersion)
            if (!BookDownloader.getInstance().hasDownloadTask(downloadId) && !BookDownloader.getInstance().isDownloadCompleted(downloadId)) {
                BookDownloader.openWithTip(APP.getAppContext().getResources().getString(R.string.opening_tip), filePathName)
            }
        } catch (e: Exception) {
            // Any failure, including a missing JSON key, is only printed. The click then does
            // nothing further.
            e.printStackTrace()
        }
    }

    /** 获取书籍 ID */
    fun get_bookId(): Int {
        return bookId
    }

    // ── 预览失败 ──

    /** 预览获取失败时设置错误状态，通知页面渲染错误占位 */
    fun onPreviewError(chapterId: Int) {
        // The sentinel status is what isEmptyOrError() reacts to, so later fee handling fetches
        // the preview again for this chapter.
        FeeHelper.reader.getReaderOrder(get_bookId(), chapterId).setStatus("fee_preview_load_error")
        postReloadChapter(chapterId)
    }

    /**
     * 触发书籍内容已加载完成的通知。
     * 根据是否可读内容决定隐藏弹窗/loading 状态。
     */
    fun notifyPageLoaded(chapterId: Int, fromWhich: String) {
        // The check looks at the order for the chapter now shown, not the chapterId argument. The
        // hide-loading step runs only when both refer to the same chapter.
        if (FeeHelper.reader.getReaderOrder(get_bookId(), readerActivity.getCurrentChapterNumber()).hasContent()) {
            APP.hideProgressDialog()
            if (chapterId == readerActivity.getCurrentChapterNumber() && APP.isShowingLoading) {
                APP.setShowingLoading(false)
                if (APP.getCurrHandler() != null && readerActivity.hideLoadingRunnable != null) {
                    // The pending hide-loading task is removed, so it does not run again after
                    // loading was already cleared here.
                    APP.getCurrHandler().removeCallbacks(readerActivity.hideLoadingRunnable)
                }

                EventTracker.trackEvent(ReadPageHideLoadingEvent(get_bookId().toString(), chapterId.toString(), readerActivity.getCurrentBookItem()?.mName))
            }
        }
    }

    /** 获取 FeeApi（懒加载） */
    fun getFeeApi(): FeeApi {
        // Created on the first call and reused afterwards.
        var api: FeeApi? = this.feeApi
        if (api == null) {
            val created = FeeApi()
            this.feeApi = created
            api = created
        }

        return api as FeeApi
    }

    /** 获取 DownloadApi（懒加载） */
    fun getDownloadApi(): DownloadApi {
        var api: DownloadApi? = this.downloadApi
        if (api == null) {
            val created = DownloadApi()
            this.downloadApi = created
            api = created
        }

        return api
    }

    /** 获取外部设置的 ReaderOrder */
    fun getReaderOrder(): ReaderOrder? {
        return this._readerOrder
    }
    
    fun buildFeeCall(chapterId : Int, buttonShow : Int): Call<Result<FeeResultBean>>? {
        val api = ChapterFeeApi()
        val pageIndex = readerActivity.getPageIndex()
        
        // Mode 10 asks for the whole book's fee and mode 20 for one chapter's fee with buttonShow.
        // Any other mode returns null, and requestFee then sends nothing.
        if (pageIndex == 10) {
            return api.getBookFee(get_bookId().toString(), "")
        } else if (pageIndex == 20) {
            return api.getChapterFee(get_bookId().toString(), chapterId.toString(), buttonShow, "")
        }
        return null
    }
    
    fun requestFeeTemplate(chapterId: Int, isUserClickRecharge: Boolean = false, buttonShow: Int) {
        // The chapter is marked as in flight before the coroutine starts, so requestFee calls made
        // in the meantime see it as busy.
        requestingChapter.set(chapterId)
        readerActivity.lifecycleScope.launch {
            try {
                traceReadEvent("request_feetpl_start", this@ReaderFeeDelegate.get_bookId().toString(), chapterId.toString())
                val api: FeeApi = this@ReaderFeeDelegate.getFeeApi()
                val chapterIdStr: String = chapterId.toString()
                val bookIdStr: String = this@ReaderFeeDelegate.get_bookId().toString()
                // Chapter comes before book in this call's arguments.
                val result = api.fetchFeeTemplate(chapterIdStr, bookIdStr)
                if (result == null || !result.isOk()) {
                    traceReadFailEvent("request_feetpl_fail", this@ReaderFeeDelegate.get_bookId().toString(), chapterId.toString(), "0", "0", "${result?.msg} ${result!!.code}")
                    APP.hideProgressDialog()
                    this@ReaderFeeDelegate.onPreviewError(chapterId)
                    requestingChapter.set(-1)
                } else {
                    // The coroutine path always sends the reply to onWatchAdResult, never
                    // onFeeResult.
                    this@ReaderFeeDelegate.onWatchAdResult(chapterId, result, isUserClickRecharge, buttonShow)
                    // The busy marker is reset only after the reply has been handled, including
                    // any removeFromQueue calls made during handling.
                    requestingChapter.set(-1)
                }
            } catch (throwable: Throwable) {
                traceReadFailEvent("request_feetpl_fail", this@ReaderFeeDelegate.get_bookId().toString(), chapterId.toString(), "0", "0", Log.getStackTraceString(throwable))
                LOG.warn(throwable.message)
                APP.hideProgressDialog()
                this@ReaderFeeDelegate.onPreviewError(chapterId)
                this@ReaderFeeDelegate.requestingChapter.set(-1)
            }
        }
    }
    
    /**
     * Gate: a chapter that is not the queue head waits while any request is in flight. With queue
     * [4] and 4 in flight, requestFee(6) makes [4, 6] and returns; removeFromQueue(4) later sends
     * 6. When idle (-1), a non-head chapter is sent right away even if an older head is still
     * queued.
     */
    fun requestFee(chapterId: Int, isUserClickRecharge: Boolean = false, buttonShow: Int = 0) {
        enqueueFeeChapter(chapterId)
        if (!this.isHeadOfQueue(chapterId)) {
            if (requestingChapter.get() != -1) return
        }
        // The chapter that is already in flight is never requested twice.
        if (requestingChapter.get() != chapterId) {
            // A preview is started alongside the fee request when the order has nothing to show
            // yet.
            if (FeeHelper.reader.getReaderOrder(bookId, chapterId).isEmptyOrError()) {
                this.requestPreview(chapterId)
            }
            if (APP.isCoroutineRequestEnabled()) {
                requestFeeTemplate(chapterId, isUserClickRecharge, buttonShow)
            } else {
                val feeCall = buildFeeCall(chapterId, buttonShow)
                feeCall?.let { call ->
                    requestingChapter.set(chapterId)
                    traceReadEvent("request_feetpl_start", get_bookId().toString(), chapterId.toString())
                    call.enqueue(object : retrofit2.Callback<Result<FeeResultBean>> {
                        override fun onFailure(
                            call: retrofit2.Call<Result<FeeResultBean>>,
                            t: Throwable
                        ) {
                            traceReadFailEvent("request_feetpl_fail", this@ReaderFeeDelegate.get_bookId().toString(), chapterId.toString(), "0", "0", Log.getStackTraceString(t))
                            APP.hideProgressDialog()
                            this@ReaderFeeDelegate.onPreviewError(chapterId)
                            requestingChapter.set(-1)
                        }

                        override fun onResponse(
                            call: retrofit2.Call<Result<FeeResultBean>>,
                            response: retrofit2.Response<Result<FeeResultBean>>
                        ) {
                            this@ReaderFeeDelegate.onFeeResult(chapterId, response.body(), isUserClickRecharge, buttonShow)
                            // Reset after onFeeResult, which may already have called
                            // removeFromQueue and re-entered requestFee for the next chapter.
                            requestingChapter.set(-1)
                        }
                    })
                }
            }
        }
    }

    fun getFileName(): String {
        return fileName
    }

    /**
     * Stores the order as given, null included. getReaderOrder returns the same reference.
     */
    fun setReaderOrder(readerOrder: ReaderOrder?) {
        this._readerOrder = readerOrder
    }
}
