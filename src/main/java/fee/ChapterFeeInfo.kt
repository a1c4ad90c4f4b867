/*
 * Holds the fee state of one chapter and answers the reader's questions about it from one of two
 * sources. In normal mode it uses the fee data (FeeInfoBean plus the whole FeeResultBean). When
 * APP.isAdUnlockMode() is true it uses the watch-ad download info instead. Callers fill it field
 * by field through the setters, or in one step with updateFrom, and set the load status string
 * separately. The status "fee_preview_load_error" marks a failed load and an empty status means
 * nothing has loaded yet, which isReadyToShow, isEmptyOrError, isPreviewLoadError and isLoaded all
 * depend on.
 */
package fee

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import com.torbedor.read.kt.read.models.BatchDiscountInfo

/**
 * @Description: 章节付费信息控制类
 */
class ChapterFeeInfo(private val chapterId: Int) {
    @Volatile
    private var feeInfo: FeeInfoBean? = null
    private var status: String = ""
    private var download = false
    private var delayInfo: DelayInfo? = null
    private var buttonShowType = 4
    private var feeResult: FeeResultBean? = null
    /**
     * Always false in ad-unlock mode or before fee info is set. Otherwise vouchers count toward
     * the balance only when allowed; e.g. 30 coins plus 20 allowed vouchers against a price of 45
     * gives 50, which is not insufficient.
     */
    val isBalanceInsufficient: Boolean
        get() {
            if (APP.isAdUnlockMode()) {
                return false
            }
            val feeInfo = feeInfo ?: return false
            var totalBalance = feeInfo.coin_balance
            if (feeInfo.is_vouchers_allowed) {
                totalBalance += feeInfo.vouchers_balance
            }
            return totalBalance < feeInfo.price
        }


    /**
     * Needs data for the current mode plus a status that is non-empty and is not the load-error
     * marker.
     */
    val isReadyToShow: Boolean
        get() {
            val hasData = if (APP.isAdUnlockMode()) watchAdInfo != null else feeInfo != null
            return hasData && status.isNotEmpty() && "fee_preview_load_error" != status
        }



    fun getDownloadInfo(): WatchAdDownloadInfo? {
        return watchAdInfo
    }

    /**
     * 是否已下载
     */
    val isDownload: Boolean
        get() {
            return download
        }

    fun setFeeInfo(feeInfo: FeeInfoBean?) {
        this.feeInfo = feeInfo
    }

    private var watchAdInfo: WatchAdDownloadInfo? = null


    fun setWatchAdInfo(info: WatchAdDownloadInfo?) {
        watchAdInfo = info
    }

    fun getFreeChapterCount(): Int {
        return feeInfo?.free_chapter_count ?: 0
    }

    fun hasData(): Boolean {
        val hasData = if (APP.isAdUnlockMode()) watchAdInfo != null else feeInfo != null
        return hasData
    }

    val isPreviewLoadError: Boolean
        get() {
            return "fee_preview_load_error" == status
        }

    fun setStatus(status: String) {
        this.status = status
    }

    /**
     * Ad-unlock mode reads the fee unit as a string from the download info, while normal mode
     * reads it as an Int; both compare it against 10.
     */
    val isCoinUnit: Boolean
        get() {
            if (APP.isAdUnlockMode()) {
                return "10" == watchAdInfo?.downloadInfo?.FeeUnit
            }
            return feeInfo?.fee_unit == 10
        }

    val batchDiscount: BatchDiscountInfo?
        get() {
            return batchDiscountInfo
        }

    val maxBatchDiscount: Float
        get() {
            return feeInfo?.max_batch_discount ?: 0f
        }

    val isEmptyOrError: Boolean
        get() {
            return status.isEmpty() || "fee_preview_load_error" == status
        }

    /**
     * In ad-unlock mode only the presence of ad info counts, while in normal mode any non-empty
     * status counts as loaded, including the error marker.
     */
    val isLoaded: Boolean
        get() {
            return if (APP.isAdUnlockMode()) watchAdInfo != null else status.isNotEmpty()
        }


    fun setDownload(download: Boolean) {
        this.download = download
    }

    fun getStatus(): String {
        return status
    }

    val isDownloadEnabled: Boolean
        get() {
            return download
        }

    fun getChapterId(): Int {
        return chapterId
    }

    private var batchDiscountInfo: BatchDiscountInfo? = null

    /**
     * Falls back to 2 when no fee result or VIP info has been stored.
     */
    val payType: Int
        get() {
            return feeResult?.vipInfo?.payType ?: 2
        }

    val vipStatus: Int
        get() {
            return feeResult?.vipInfo?.vipStatus ?: 0
        }

    /**
     * 未下载且章节需要付费
     */
    fun hasPrice(): Boolean {
        // Copying the mutable property into a local lets the null check smart-cast it.
        val feeInfo = feeInfo
        if (feeInfo != null) {
            return !download && feeInfo.price > 0
        }
        return false
    }

    /**
     * Checks run in priority order. In ad-unlock mode, stored ad info with watchAd false means
     * affordable at once. In VIP-only mode only vipStatus 1 counts. Otherwise coins plus allowed
     * vouchers are compared with the price, which is discounted by the first voucher when one
     * exists.
     */
    fun isAffordable(): Boolean {
        if (APP.isAdUnlockMode()) {
            val watchAdInfo = watchAdInfo
            if (watchAdInfo != null && !watchAdInfo.watchAd) {
                return true
            }
        }
        if (APP.isOnlyShowVip()) {
            val vipStatus = feeResult?.vipInfo?.vipStatus ?: 0
            return vipStatus == 1
        }
        val feeInfo = feeInfo ?: return false // 空值检查
        var price = feeInfo.price
        // Once a voucher list exists the method returns from inside this block. If that list is
        // empty, the undiscounted price is used.
        getFeeResult()?.voucher_list?.let { it ->
            if (it.isNotEmpty()) {
                // Only the first voucher's discount applies; e.g. a price of 100 at discount 0.85
                // gives 85, integer division by 6 gives 14, so the price becomes 84.
                val voucher = it[0]
                // 折后价格向下取整为 6 的倍数
                price =
                    (feeInfo.price * voucher.discount).toInt() / 6 * 6
            }
            return feeInfo.coin_balance + if (feeInfo.is_vouchers_allowed) {
                feeInfo.vouchers_balance
            } else {
                0
            } >= price
        }
        return feeInfo.coin_balance + if (feeInfo.is_vouchers_allowed) {
            feeInfo.vouchers_balance
        } else {
            0
        } >= price
    }

    fun setBatchDiscount(discount: BatchDiscountInfo?) {
        batchDiscountInfo = discount
    }

    fun getDelayInfo(): DelayInfo? {
        return delayInfo
    }

    fun setDelayInfo(delayInfo: DelayInfo?) {
        this.delayInfo = delayInfo
    }

    fun setButtonShowType(buttonShowType: Int) {
        // 空实现
    }

    /**
     * Replaces fee info, delay info, button type, download flag and fee result from one response.
     * The status, ad info and batch discount keep their earlier values.
     */
    fun updateFrom(result: FeeResultBean) {
        feeInfo = result.fee_info
        delayInfo = result.delayInfo
        buttonShowType = result.button_show
        download = result.is_download
        feeResult = result
    }

    fun getFeeInfo(): FeeInfoBean? {
        return feeInfo
    }

    fun getFeeResult(): FeeResultBean? {
        return feeResult
    }

    fun setFeeResult(feeResult: FeeResultBean?) {
        this.feeResult = feeResult
    }

    companion object {
        @JvmStatic
        fun init() {
        }
    }
}
