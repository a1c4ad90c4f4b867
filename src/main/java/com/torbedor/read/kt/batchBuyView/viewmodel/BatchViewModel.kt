/*
 * Drives a batch chapter purchase in three steps: load the discounted batch list, price a chosen
 * chapter range, then fetch download info and start the download. Each request runs in
 * viewModelScope and logs start, ok and fail trace events. On error or exception it posts null
 * instead of throwing. The list loaders share the inherited item LiveData, and price results go to
 * feeResult. The FeeResultBean that requestFeeInfo posts is what callers later hand to
 * requestBatchDownloadInfo, which uses it for the pack price and chapter range.
 */
package com.torbedor.read.kt.batchBuyView.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import helper.PathHelper
import bi.ChapterPackDownloadManager as PackageDownloadManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList
import com.torbedor.read.kt.model.EventOpenBookInfoError
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.viewmodel.BaseViewModel
import events.EventHelper
import kotlinx.coroutines.launch
import packfile.PackFileManager
import repository.BatchBuyRepository

class BatchViewModel : BaseViewModel<BatchBuyItemList, BatchBuyRepository>() {
    /**
     * Shared by every requestFeeInfo call, which returns this same instance, so observers see each
     * call's outcome in turn. Null means the price could not be used.
     */
    var feeResult: MutableLiveData<Result<FeeResultBean>> = MutableLiveData()

    /** The loaded batch list, the LiveData both list loaders post to. */
    val batchList: MutableLiveData<BatchBuyItemList>
        get() = item

    /**
     * Supplies the repository that getRepository returns for every request below.
     */
    override fun createRepository(): BatchBuyRepository {
        return BatchBuyRepository()
    }

    /**
     * Returns the LiveData at once, and the value arrives later through postValue from the
     * coroutine. A failed call or an exception posts null. A successful call whose discountInfo is
     * empty is still posted, but it is traced as a failure with business code "0".
     */
    fun loadBatchList(bookId: String, startChapterId: String?): MutableLiveData<BatchBuyItemList> {
        viewModelScope.launch {
            try {
                traceReadEvent("request_batchlist_start", bookId, startChapterId)
                val result = getRepository().getBatchList(bookId, startChapterId)
                // 3.1） 接口调用出错
                if (result == null || !result.isOk()) {
                    // When result itself is null, result?.code.toString() yields the text "null",
                    // so the trace records "null" as the business code.
                    traceReadFailEvent("request_batchlist_fail", bookId, startChapterId, "200", result?.code.toString(), result?.msg?:"")
                    getLiveData().postValue(null)
                    return@launch
                }
                val response = result.body

                // 3.2） 接口调用成功但数据不完整
                if ((response?.discountInfo?.size ?: 0) > 0) {
                    traceReadEvent("request_batchlist_ok", bookId, startChapterId)
                } else {
                    traceReadFailEvent("request_batchlist_ok", bookId, startChapterId, "200", "0", "list is null")
                }
                getLiveData().postValue(response)
            } catch (e: Exception) {
                traceReadFailEvent("request_batchlist_fail", bookId, startChapterId, "0", "0", android.util.Log.getStackTraceString(e))
                getLiveData().postValue(null)
            }
        }
        return getLiveData()
    }

    /**
     * Same flow as loadBatchList but calls getBatchListV2. Both post to the same LiveData, so if
     * both run, whichever finishes last sets the value.
     */
    fun loadBatchListV2(bookId: String, startChapterId: String?): MutableLiveData<BatchBuyItemList> {
        viewModelScope.launch {
            try {
                traceReadEvent("request_batchlist_start", bookId, startChapterId)
                val result = getRepository().getBatchListV2(bookId, startChapterId)
                // 3.1） 接口调用出错
                if (result == null || !result.isOk()) {
                    traceReadFailEvent("request_batchlist_fail", bookId, startChapterId, "200", result?.code.toString(), result?.msg?:"")
                    getLiveData().postValue(null)
                    return@launch
                }
                val response = result.body

                // 3.2） 接口调用成功但数据不完整
                if ((response?.discountInfo?.size ?: 0) > 0) {
                    traceReadEvent("request_batchlist_ok", bookId, startChapterId)
                } else {
                    traceReadFailEvent("request_batchlist_ok", bookId, startChapterId, "200", "0", "list is null")
                }
                getLiveData().postValue(response)
            } catch (e: Exception) {
                traceReadFailEvent("request_batchlist_fail", bookId, startChapterId, "0", "0", android.util.Log.getStackTraceString(e))
                getLiveData().postValue(null)
            }
        }
        return getLiveData()
    }

    /**
     * Tracing and posting are decided separately. A result that is ok but has a null body is
     * traced as a failure, yet it is still posted as non-null to feeResult.
     */
    fun requestFeeInfo(bookId: String, startChapterId: String?, chapterCount: Int): MutableLiveData<Result<FeeResultBean>> {
        viewModelScope.launch {
            var code = "0"
            var bc = "0"
            var msg = "error"
            val eventMap = HashMap<String, String>()
            eventMap.put("b", bookId)
            // A null startChapterId is stored as the text "null" in the event map.
            eventMap.put("c", startChapterId.toString())
            eventMap.put("cc", chapterCount.toString())
            try {
                traceReadEvent("request_batchitem_feeinfo_start", eventMap)
                val result = getRepository().getFeeInfo(bookId, startChapterId, chapterCount)
                // 3.1） 接口调用出错
                if (result != null && result.isOk() && result.body != null) {
                    traceReadEvent("request_batchitem_feeinfo_ok", eventMap)
                } else  {
                    // Reached both for a null result and for an ok result with no body. With a
                    // null result, bc becomes "null" and msg falls back to "body is null".
                    if (result?.body == null) {
                        code = "200"
                        bc = result?.code.toString()
                        msg = result?.msg ?: "body is null"
                        traceReadFailEvent("request_batchitem_feeinfo_fail", bookId, startChapterId, code, bc, msg)
                    } else {
                        // Here the body exists but the result is not ok, so result is known
                        // non-null and its own code and msg are traced.
                        code = "200"
                        bc = result.code.toString()
                        msg = result.msg
                        traceReadFailEvent("request_batchitem_feeinfo_fail", bookId, startChapterId, code, bc, msg)
                    }
                }
                // 3.1） 接口调用出错
                if (result != null && result.isOk()) {
                    feeResult.postValue(result)
                } else if (result?.code == 100011) {
                    APP.showToast(R.string.copyright_limit)
                    feeResult.postValue(null)
                } else if (result?.code == 100012) {
                    feeResult.postValue(null)
                } else {
                    feeResult.postValue(null)
                }
            } catch (e: Exception) {
                traceReadFailEvent("request_batchitem_feeinfo_fail", bookId, startChapterId, "0", "0", android.util.Log.getStackTraceString(e))
                feeResult.postValue(null)
            }
        }
        return feeResult
    }
    //根据获取的价格请求下载信息
    fun requestBatchDownloadInfo(bookId: String, startChapId: Int, chapterCount: Int,
                                 feeResultBean: FeeResultBean?, couponKey: String?, fileName: String) {
        // PathHelper is created but not used below.
        val helper = PathHelper()
        var expectstartChapterId: String? = null
        // A start id of 0 or less is sent as null. For example, 0 becomes null and 15 becomes
        // "15".
        if (startChapId > 0) {
            expectstartChapterId = startChapId.toString()
        }
        val eventMap = HashMap<String, String>()
        eventMap.put("b", bookId)
        eventMap.put("c", startChapId.toString())
        eventMap.put("cc", chapterCount.toString())
        viewModelScope.launch {
            var code = "0"
            var bc = "0"
            var msg = "error"
            try {
                traceReadEvent("request_batch_download_info_start", eventMap)
                val result = getRepository().getBatchDownloadInfo(bookId, expectstartChapterId, chapterCount, couponKey)
                val isOk = result != null && result.isOk()
                val downloadBean = result?.body

                // 3.1） 接口调用出错
                if (isOk && downloadBean != null) {
                    eventMap.put("canDownload", downloadBean.canDownload.toString())
                    traceReadEvent("request_batch_download_info_ok", eventMap)
                } else  {
                    code = "200"
                    bc = result?.code.toString()
                    msg = result?.msg ?: ""
                    eventMap.put("co", code)
                    eventMap.put("bc", bc)
                    eventMap.put("msg", msg)
                    traceReadFailEvent("request_batch_download_info_fail", eventMap)
                    APP.hideProgressDialog()
                    EventHelper.post(EventOpenBookInfoError(bookId, parseChapterIndex(startChapId.toString())))
                    return@launch
                }
                val canDownload = downloadBean.canDownload
                // Only canDownload == 1 goes on to the download. Any other value returns with no
                // further action.
                if (canDownload == 1) {
                    handleBatchDownload(downloadBean, bookId, feeResultBean, fileName)
                }
            } catch (e: Exception) {
                code = "0"
                bc = "0"
                msg = android.util.Log.getStackTraceString(e)
                eventMap.put("co", code)
                eventMap.put("bc", bc)
                eventMap.put("msg", msg)
                traceReadFailEvent("request_batch_download_info_fail", eventMap)
                APP.hideProgressDialog()
                EventHelper.post(EventOpenBookInfoError(bookId, parseChapterIndex(startChapId.toString())))
            }
        }

    }

    /**
     * Hides the progress dialog first, so every branch below, including the error paths, leaves it
     * closed. Books that are not chapter-divided start a pack download; for divided ones each
     * bought chapter is downloaded.
     */
    private fun handleBatchDownload(downloadBean: DownloadBookBean?, bookId: String, feeResultBean: FeeResultBean?, fileName: String?) {
        APP.hideProgressDialog()
        try {
            if (downloadBean != null) {
                if (!downloadBean.is_chapter_divided) {
                    val storyUrl = downloadBean.url
                    //除一开始文件下载失败后 再次下载时需要删除临时文件
                    if (!TextUtils.isEmpty(fileName) && FILE.isExist(PATH.getOpenFailFile(fileName)) && Device.getNetworkType() != -1) {
                        FILE.delete(PATH.getTempPath(fileName))
                        FILE.delete(fileName)
                    }
                    // The local pack path is built from the story URL and the book id parsed to an
                    // int.
                    val filePath = PackFileManager.getInstance().createFilePath(storyUrl, Util.parseInt(bookId))
                    val activity = APP.getCurrActivity()
                    if (activity is Activity_BookBrowser_TXT) {
                        APP.showToast(APP.getString(R.string.purchase_completed))
                    }

                    // 开始请求章节包的下载
                    val priceBigDecimal: String
                    val startChapterId: Int
                    val endChapterId: Int
                    // The !! throws when no fee result was passed. The catch below turns that into
                    // the open-error event.
                    val feeInfo = feeResultBean!!.fee_info
                    // Price and range come from fee_info when present. Otherwise download_info
                    // supplies the range and the price is sent as "0".
                    if (feeInfo != null) {
                        priceBigDecimal = feeInfo.price.toString()
                        startChapterId = feeInfo.start_chapter_id
                        endChapterId = feeInfo.end_chapter_id
                    } else {
                        val downloadInfo = feeResultBean.download_info
                        priceBigDecimal = "0"
                        startChapterId = downloadInfo.start_chapter_id
                        endChapterId = downloadInfo.end_chapter_id
                    }
                    PackageDownloadManager.getInstance().requestPackDownload(Util.parseInt(bookId), priceBigDecimal, startChapterId, endChapterId, "", filePath, fileName)
                } else {
                    // Each bought chapter comes down on its own and is merged into the book, whose
                    // reader then asks again for the price of the chapter it shows.
                    downloadBean.chapters?.forEach {
                        // Chapter ids are 1-based and the opener takes a zero-based index, so id 8
                        // is requested as index 7. A null chapters list downloads nothing, but the
                        // toast below still shows.
                        bi.BookOpener.getInstance().downloadChapterWithParams(Util.parseInt(bookId), it.id - 1, fileName, null, it.url, HashMap())
                    }
                    if (APP.getCurrActivity() is Activity_BookBrowser_TXT) {
                        APP.showToast(APP.getString(R.string.purchase_completed))
                    }
                }
            } else {
                // Without download info, the reader is told to fall back to an error state at the
                // start chapter from fee_info, if there is one.
                val start_chapter_id = if (feeResultBean?.fee_info != null) feeResultBean.fee_info!!.start_chapter_id else null
                val chapterIndex = parseChapterIndex(start_chapter_id.toString())
                EventHelper.post(EventOpenBookInfoError(bookId, chapterIndex))
            }
        } catch (e: Exception) {
            LOG.E("handleBatchDownload", e.message)
            // The error event uses the same start chapter derivation as the null-download branch
            // above, so the reader reopens at the same place on both failure paths.
            val chapterIndex = parseChapterIndex((if (feeResultBean != null && feeResultBean.fee_info != null) feeResultBean.fee_info!!.start_chapter_id else null).toString())
            EventHelper.post(EventOpenBookInfoError(bookId, chapterIndex))
        }
    }

    /**
     * Turns a 1-based chapter id string into a zero-based index by subtracting one, and clamps
     * negative parses to 0. For example, "12" gives 11 and "-3" gives 0, while "0" gives -1
     * because only values below zero are clamped.
     */
    private fun parseChapterIndex(chapterId: String?): Int {
        val index = Util.parseInt(chapterId)
        var chapterIndex = 0
        chapterIndex = if (index < 0) {
            0
        } else {
            index - 1
        }
        return chapterIndex
    }
}
