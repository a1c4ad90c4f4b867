package uq

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.AnalyticsHelper
import ak.BookDownloadApi
import ak.FeeApi
import bi.BookDownloader
import charge.AutoOrderHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.CouponBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.FeeWindowDetailV2Binding
import com.torbedor.read.kt.model.EventPayResult
import events.EventHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import qh.DownloadManager
import qh.HeadManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vj.BookOpenHelper

/**
 * The fee window laid over the current activity: it asks the server for the price of the chapter
 * or book, shows price, balance and coupon, and on the buy button either opens the recharge page
 * or buys and starts the download.
 */
class FeeWindow(activity: Activity) : FeeController(activity) {
    /** Multi-chapter prices already fetched, keyed by request URL. */
    val feeCache: MutableMap<String, FeeResultBean> = HashMap()
    var feeBean: FeeResultBean? = null
    var cachedFeeBean: FeeResultBean? = null
    var nextFeeBean: FeeResultBean? = null
    var binding: FeeWindowDetailV2Binding? = null
    var prePageInfo: String? = null

    override fun bindFeeInfo(
        bookId: String?, feeType: Int, fileName: String?,
        chapterId: String?,
        chapterName: String?,
        bookType: Int,
        fileNameForBatch: String?,
        prePageInfo: String?
    ) {
        super.bindFeeInfo(bookId, feeType, fileName, chapterId, chapterName, bookType, fileNameForBatch, prePageInfo)
        this.prePageInfo = prePageInfo
        feeBean = null
        isDismissed = false
        // A comic's head task opens the window from its worker thread: the views go on the main one.
        APP.runOnUiThread {
            showWindow()
            start()
            requestFee()
        }
    }

    override fun shouldShowFee(): Boolean {
        return overlayView?.parent != null && feeBean?.isFree() != true
    }

    private fun isWholeBook(): Boolean =
        (feeType == BookOpenHelper.TYPE_UNIT || feeType == BookOpenHelper.TYPE_BOOK) && !isComicChapters()

    /** The comic download screen asks under the book fee type for the chapters it names ("2,3"). */
    private fun isComicChapters(): Boolean = bookType == 2 && feeType == BookOpenHelper.TYPE_BOOK

    fun showWindow() {
        val act = activity ?: return
        val root = rootView ?: return
        removeExistingOverlay()
        val b = FeeWindowDetailV2Binding.inflate(LayoutInflater.from(act), root, false)
        binding = b
        overlayView = b.root
        contentView = b.container
        animView = b.feeContainer
        b.tvTitle.text = chapterName
        b.couponLayout.visibility = View.GONE
        b.windowBg.setOnClickListener { close() }
        b.feeCancel.setOnClickListener {
            trackOrderEvent("cancel")
            close()
        }
        b.mbtnFeeOk.setOnClickListener { onBuyClick() }
        b.feeAutoBuyCheck.setChecked(AutoOrderHelper.isAutoOrderFast(bookIdAsInt()))
        root.addView(b.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        b.root.startAnimation(fadeInAnim)
    }

    /** Multi-chapter prices come from the cache when this window already fetched them. */
    fun requestFee() {
        val api = FeeApi()
        val call: Call<Result<FeeResultBean>> =
            if (isComicChapters()) api.getChaptersFeeByIds(bookId, chapterId, null)
            else if (isWholeBook()) api.getBookFee(bookId, null)
            else api.getChapterFee(bookId, chapterId, FeeResultBean.BUTTON_SHOW_TYPE_OTHER, null)
        val cached = feeCache[call.request().url().toString()]
        if (cached != null) {
            cachedFeeBean = cached
            feeBean = cached
            updateTitle(true)
            updateCoupon()
            updateActionButton()
            return
        }
        feeCall = call
        APP.showProgressDialog()
        call.enqueue(FeeResultCallback(isWholeBook(), this))
    }

    fun updateTitle(batch: Boolean) {
        val b = binding ?: return
        val info = feeBean?.fee_info ?: return
        b.tvTitle.text = if (batch) info.book_name else (info.chapter_name ?: chapterName)
        b.tvChapterBuyDesc.text = APP.getString(
            if (bookType == 2) R.string.fee_detail_chapter_cartoon else R.string.fee_detail_chapter_book,
            info.book_name ?: "", (if (batch) info.start_chapter_name else info.chapter_name) ?: ""
        )
        updatePrice()
    }

    private fun updatePrice() {
        val b = binding ?: return
        val bean = feeBean ?: return
        val info = bean.fee_info ?: return
        b.tvOriginalPrice.text = info.getOriginalPrice().toString()
        b.tvNowPrice.text = bean.getRealPrice().toString()
        b.tvNeedPay.text = bean.getRealPrice().toString()
        b.balanceText.text = info.coin_balance.toString()
    }

    /** The coupon row shows only when the server offers coupons for this price. */
    fun updateCoupon() {
        val b = binding ?: return
        val coupons = feeBean?.voucher_list
        if (coupons.isNullOrEmpty()) {
            b.couponLayout.visibility = View.GONE
            return
        }
        b.couponLayout.visibility = View.VISIBLE
        b.couponAvailableTip.text = feeBean?.getCouponText()
        b.couponLayout.setOnClickListener(CouponClickListener(this, ArrayList(coupons)))
    }

    /** A null coupon means none: the full price is paid. */
    fun applyCoupon(couponBean: CouponBean?) {
        val bean = feeBean ?: return
        bean.voucher_list = if (couponBean != null) arrayListOf(couponBean) else ArrayList()
        binding?.couponAvailableTip?.text = bean.getCouponText()
        updatePrice()
        updateActionButton()
    }

    fun updateActionButton() {
        val bean = feeBean ?: return
        binding?.mbtnFeeOk?.text = APP.getString(
            if (bean.isNeedRecharge()) R.string.btn_fee_buy_coins else R.string.btn_continue_read
        )
    }

    /** A free chapter, or one of a book set to buy on its own with enough balance, is bought at once. */
    fun requestBuyAutoBuy() {
        val bean = feeBean ?: return
        if (bean.isNeedRecharge()) {
            return
        }
        if (bean.isFree() || AutoOrderHelper.isAutoOrderFast(bookIdAsInt())) {
            buy()
        }
    }

    private fun onBuyClick() {
        val bean = feeBean ?: return
        if (bean.isNeedRecharge()) {
            trackOrderEvent("recharge")
            EventHelper.register(this)
            activity?.let { ActivityRechargeIntermediate.start(it, "fee_window") }
            return
        }
        trackOrderEvent("buy")
        AutoOrderHelper.setAutoOrder(bookIdAsInt(), binding?.feeAutoBuyCheck?.isChecked == true)
        buy()
    }

    /** A pack paid on the top-up page that the buy button opened: price and balance are asked for again while the window shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        if (event.isSuccess() && overlayView?.parent != null) {
            feeCache.clear()
            requestFee()
        }
    }

    override fun close(): Boolean {
        EventHelper.unregister(this)
        return super.close()
    }

    fun buy() {
        val bean = feeBean ?: return
        val couponKey = bean.couponKey.takeIf { it.isNotEmpty() }
        val api = BookDownloadApi()
        val call = if (isComicChapters()) api.downloadChapters(bookId, chapterId, couponKey)
        else if (isWholeBook()) api.downloadBookWithCoupon(bookId, couponKey)
        else api.downloadChapter(bookId, chapterId, couponKey)
        APP.showProgressDialog()
        call.enqueue(object : Callback<Result<DownloadBookBean>> {
            override fun onResponse(call: Call<Result<DownloadBookBean>>, response: Response<Result<DownloadBookBean>>) {
                APP.hideProgressDialog()
                val result = response.body()
                val info = result?.body
                if (result == null || !result.isOk || info == null) {
                    APP.showToast(R.string.chap_download_buy_fail)
                    return
                }
                startDownload(info)
                close()
            }

            override fun onFailure(call: Call<Result<DownloadBookBean>>, t: Throwable) {
                APP.hideProgressDialog()
                APP.showNetErrorToast()
            }
        })
    }

    /** Chapters picked on the comic download screen go to its queue, cartoon pages to their waiting head task, a text chapter to the chapter queue, the rest to the book download. */
    fun startDownload(info: DownloadBookBean) {
        if (isComicChapters()) {
            // Each bought chapter is fetched from its head by the comic download queue, as the store page's batch download does.
            val tasks = ArrayList(info.chapters.orEmpty().map { DownloadManager.getInstance().createTask(bookId, it.id, "", it.url) })
            DownloadManager.getInstance().restoreTasks(bookId, tasks)
            return
        }
        val url = info.url ?: return
        if (bookType == 2) {
            // Recorded before the head is handed on: once it is in, the reader shows the page and asks the record whether
            // to preload the next chapter (recorded after, a slow thread here let it queue that chapter's head early).
            HeadManager.getInstance().recordPage(com.torbedor.iReader.app.PATH.getZyhPath(bookId, chapterId))
            HeadManager.getInstance().updateTask(url, bookId, Util.parseInt(chapterId), true)
        } else if (!isWholeBook() && bookType == 0) {
            bi.BookOpener.getInstance().downloadChapterWithParams(bookIdAsInt(), getChapterIndex(), filePath, null, url, HashMap())
        } else {
            BookDownloader.getInstance().downloadFeeChapter(bookIdAsInt(), filePath, info.file_size, "", url, HashMap())
        }
    }

    fun trackOrderEvent(action: String) {
        AnalyticsHelper.trackPairs("fee_window", "action", action, "book_id", bookId, "chapter_id", chapterId)
    }
}
