/*
 * Shows the batch-purchase paywall over a chapter of the TXT reading page and hosts the batch buy
 * widget from its inflated layout. Setup wires the widget's buy and download callbacks to the
 * activity's fee helper and registers for bus events. Ad-reward, refresh-request and
 * successful-payment events all run reloadDiscountInfo, which fetches fee data, updates readOrder
 * and rebinds the widget. The registration made during setup is undone only by clear(), so the
 * host must call it when the view is dropped.
 */
package com.torbedor.read.kt.read.order.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchOrderInreadViewBinding
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.read.models.DiscountInfo
import com.torbedor.read.kt.statistic.model.ClickReadpageChargeV2Content
import com.torbedor.read.kt.statistic.model.GetReadpageChargeV2Block
import events.EventHelper
import org.greenrobot.eventbus.Subscribe
import fee.FeeHelper as FeeHtmlHelper
import fee.ChapterFeeInfo as ReadOrder
import tp.ReadFeeView as ReadHost
import bq.EventTracker
import bq.TechEventTracker as ReadAnalytics

/**
 * The only constructor takes the reading activity rather than a plain Context, so the standard
 * view constructors the lint check expects are absent.
 */
@SuppressLint("ViewConstructor")
class FeeBatchBuyView @JvmOverloads constructor(
    override var activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
    override var bookId: String? = "0",
    override var chapterId: Int = 0,
    override var readOrder: ReadOrder? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), ReadHost {

    var binding: BatchOrderInreadViewBinding

    var feeHtmlHelper: FeeHtmlHelper? = null

    init {
        binding = BatchOrderInreadViewBinding.inflate(activityTxt.layoutInflater, this, true)
        feeHtmlHelper = activityTxt.novelHelper
        // Replaces any bookId passed to the constructor with the activity's current book id.
        bookId = activityTxt.bookId.toString()
        binding.batchBuyView.run {
            this.activityBase = activityTxt
            this.setPriceInfoBack(true)
            this.fileName = activityTxt.currentBookItem?.mFile ?: ""
            // Charge events are reported only when the pay button is not the trigger. A recharge
            // dialog opens when the item's template needs recharge, and the pending chapter and
            // the couponKey (or an empty string) are always handed to the fee helper afterwards.
            this.btnActionClick = { batchBuyItem, isPayBtnClick ->
                // 上报当前的点击事件
                if (!isPayBtnClick) {
                    reportChargeEvent(chapterId.toString(), batchBuyItem.chapter_tpl, batchBuyItem)
                }
                feeHtmlHelper?.let { fee ->
                    if (batchBuyItem.chapter_tpl.isNeedRecharge) {
                        fee.showRechargeDialog(false, bookId)
                    }
                    fee.setPendingChapter(chapterId, null)
                    fee.setBookPath(batchBuyItem.chapter_tpl?.couponKey ?: "")
                }
            }
            // The loading dialog appears only when this overlay belongs to the chapter now on
            // screen.
            this.hasStartDownLoad = {
                if (chapterId == activityTxt.currentChapterNumber) {
                    activityTxt.showLoadingDialog(chapterId - 1)
                }
            }
        }
        // 拦截点击事件
        setOnClickListener { }
        setBackgroundColor(APP.getAppColor(R.color.transparent))
        // Must be balanced by clear(), otherwise the bus keeps delivering events to a detached
        // view.
        EventHelper.register(this)
    }

    override fun onShowed(bookID: Int, chapterId: Int) {
        reportChargeView(
            chapterId.toString(),
            activityTxt.currentBookItem.mName,
            bookID.toString()
        )
    }

    override fun clear() {
        EventHelper.unregister(this)
        binding.batchBuyView.clear()
    }

    /**
     * A press below the widget's container top blocks parent interception and page turning; for
     * example, with the top at 800 px, a press at rawY 900 blocks them and one at 500 does not.
     * Up, cancel and outside always restore both, and super still dispatches every event to the
     * children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 在批量购买区域内按下时，不让父控件和阅读页处理触摸
                if (binding.batchBuyView.getContainerViewY() < ev.rawY) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    activityTxt.setPageTurnEnabled(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                activityTxt.setPageTurnEnabled(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getViewContents() = binding.batchBuyView.getViewContents()

    /**
     * Tints the lock with the font color at alpha A6. The solid mask uses the page background, and
     * the gradient mask runs from that background at alpha FF to alpha 00. Any exception in these
     * steps is swallowed, but the night mask is still updated.
     */
    fun applyTheme() {
        val renderConfig = activityTxt.configChanger.getRenderConfig()
        val changer = activityTxt.mReaderHelper
        val backgor = changer.resolveBackground(renderConfig)
        // toHexString of the ARGB int keeps the alpha digits, for example "ff102030".
        val colorHex = "#" + Integer.toHexString(backgor)
        val alphaStart = changer.parseColor(Integer.toHexString(renderConfig.getFontColor()), "A6")
        try {
            binding.ivLock.setColorFilter(alphaStart)
            binding.vMask0.setBackgroundColor(backgor)
            val startColor: Int = changer.parseColor(colorHex, "FF")
            val endColor: Int = changer.parseColor(colorHex, "00")
            //获取并修改view的渐变色
            val gradientDrawable = binding.vMask1.background as GradientDrawable
            gradientDrawable.setColors(intArrayOf(startColor, endColor))
        } catch (e: Exception) {
            // ignore
        }
        binding.vMaskNight.visibility = if (ConfigMgr.getInstance().generalConfig.mEnableNight) View.VISIBLE else View.GONE
    }

    /**
     * A null result shows the loading state with this same method as the retry action. The chapter
     * template is applied only while this chapter is current, but the batch discount is always
     * replaced before rebinding.
     */
    fun reloadDiscountInfo() {
        activityTxt.readViewModel.requestFeeAggregation(bookId.toString(), chapterId,
            activityTxt.currentChapterNumber, "reloadDiscountInfo") {
            it?.let { result ->
                result.body?.getChapterFeeTpl?.run {
                    if (activityTxt.currentChapterNumber == chapterId) {
                        readOrder?.updateFrom(this)
                    }
                }
                result.body?.getBatchDiscountPortrait?.run {
                    readOrder?.setBatchDiscount(this)
                }
                binding.batchBuyView.bindBatchItems(readOrder?.batchDiscount?.discountInfo, chapterId == activityTxt.currentChapterNumber)
            } ?: binding.batchBuyView.showLoadingState(true, ::reloadDiscountInfo)
        }
    }

    fun reportChargeView(cid: String, bookName: String, bookId: String) {
        EventTracker.trackEvent(GetReadpageChargeV2Block(cid, bookName, bookId))
    }

    fun reportChargeEvent(cid: String, feeInfoBean: FeeResultBean?, batchBuyItem: DiscountInfo?) {
        feeInfoBean ?: return
        // With vouchers 30 and price 50, 30 is used from vouchers and 20 is cash; with vouchers 80
        // and price 50, used is 50 and cash is 0.
        val usedMoney = if (feeInfoBean.fee_info?.vouchers_balance ?: 0 > feeInfoBean.realPrice) feeInfoBean.realPrice else feeInfoBean.fee_info.vouchers_balance
        val cashMoney = if (feeInfoBean.fee_info?.vouchers_balance ?: 0 > feeInfoBean.realPrice) 0 else feeInfoBean.realPrice - feeInfoBean.fee_info.vouchers_balance
        EventTracker.trackEvent(
            ClickReadpageChargeV2Content.getEvent(
                feeInfoBean.fee_info?.book_id.toString(),
                cid,
                feeHtmlHelper?.getChapterName(chapterId - 1),
                feeInfoBean.realPrice.toString(),
                feeInfoBean.couponName,
                feeInfoBean.fee_info?.coin_balance.toString(),
                feeInfoBean.fee_info?.vouchers_balance.toString(),
                cashMoney.toString(),
                usedMoney.toString(),
                batchBuyItem?.chapterCount.toString(),
                feeInfoBean.fee_info.start_chapter_id - 1,
                feeInfoBean.isNeedRecharge,
                binding.batchBuyView.isNovelSelected()
            )
        )
    }

    /**
     * Ignores null events and events whose isReaded is not true.
     */
    @Subscribe
    fun onAdEvent(event: EventReardedForFeeView?) {
        if (event?.isReaded == true) {
            reloadDiscountInfo()
        }
    }

    @Subscribe
    fun onEventNeedRefreshFeeInfo(event: EventNeedRefreshFeeInfo?) {
        // The source is logged as an empty string when the event or its from field is null.
        ReadAnalytics.trackInfo("read", "refreshFeeInfo", mutableMapOf("from" to (event?.from ?: "")))
        reloadDiscountInfo()
    }

    @Subscribe
    fun onEventPayResult(event: EventPayResult) {
        if (event.isSuccess()) {
            reloadDiscountInfo()
        }
    }

    /**
     * Rebinds from the cached readOrder without a network request and always passes false as the
     * current-chapter flag.
     */
    override fun refreshView() {
        applyTheme()
        binding.batchBuyView.bindBatchItems(readOrder?.batchDiscount?.discountInfo, false)
    }

    override fun getView(): View = this

    override fun getViewType(): Int = 3
}
