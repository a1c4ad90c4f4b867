/*
 * Shows a paid-chapter panel inside the reader that lists VIP subscription products and starts
 * payment for the chosen one. refreshView calls loadData, which asks SubscribeFeeViewModel for
 * subscription info and cashier lists. The LiveData observers registered in init then drive
 * updatePaymentType, loadPaymentWay and showVipList, and showVipList fills FeeVipItemAdapter. A
 * tap on the action button or a reselected item goes through onRechargeClick to
 * reportHelper.startPay. A successful EventPayResult calls reloadFeeInfo, which refreshes
 * readOrder and downloads the chapter once it is free. clear() must be called when the panel is
 * dropped, because it is the only place that unregisters the event subscription and removes the
 * observers.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipInReadViewBinding
import com.torbedor.read.databinding.RechargeVipRightTipInReadViewBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.PkRightShow
import com.torbedor.read.kt.read.order.view.adapter.FeeVipItemAdapter
import com.torbedor.read.kt.statistic.model.ClickReadingBugVipContent
import com.torbedor.read.kt.statistic.model.ClickReadingVipItemContent
import com.torbedor.read.kt.statistic.model.GetReadingVipItemContent
import com.torbedor.read.kt.statistic.model.GetReadingVipPanelContent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel
import events.EventHelper
import util.ImageLoader
import tp.ReadFeeView as ReadOrderView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import fee.ChapterFeeInfo as ReadOrder
import bq.EventTracker

/**
 * The overridden constructor properties implement ReadOrderView; chapterId defaults to 0 and
 * readOrder to null, and both feed the current-chapter checks and the title and expiry logic
 * below.
 */
class FeeVipViewInRead @JvmOverloads constructor(
    override var activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: ReadOrder? = null
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes),
    ReadOrderView {

    /**
     * Inflating with this as the parent adds the layout's views as children of this
     * ConstraintLayout during construction.
     */
    var binding: RechargeVipInReadViewBinding =
        RechargeVipInReadViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The view model is created directly by this view, and its LiveData is observed with
     * activityTxt as the lifecycle owner.
     */
    private val viewModel = SubscribeFeeViewModel()

    private lateinit var adapter: FeeVipItemAdapter

    /**
     * Set to true when a pay result with status 0 arrives; nothing in this class sets it back to
     * false.
     */
    var rechargeSuccess = false

    init {
        // Registering here lets onEventPayResult receive pay results; clear() undoes it.
        EventHelper.register(this)
        // A new selected payment way refreshes the payment-type row, and a non-null way also loads
        // that way's cashier list, whose result comes back through cashierListLive.
        viewModel.selectedRechargeWayLive.observe(activityTxt) { payType ->
            updatePaymentType(payType, viewModel.rechargeWayListLive.value)
            payType?.let {
                loadPaymentWay(payType)
            }
        }
        // Every new cashier list rebuilds the product row, but impressions are reported only while
        // this panel's chapterId is the chapter being read.
        viewModel.cashierListLive.observe(activityTxt) { vipInfo ->
            showVipList(vipInfo)
            if (activityTxt.currentChapterNumber == chapterId) {
                reportReadingPanel()
            }
        }
        // Multiplying before dividing keeps integer precision; with a display height of 1800 px
        // the scroll area is capped at 2 * 1800 / 3 = 1200 px.
        binding.vipContentScroll.maxHeight =
            (2 * DeviceInfor.DisplayHeight() / 3) // 弹窗最大高度为 2/3 高

        binding.recycler.let { rv ->
            rv.layoutManager = ExceptionLinearLayoutManager(
                rv.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = FeeVipItemAdapter(rv.context, rv)
            rv.adapter = adapter
            // The reselect callback pays straight away with the item it receives, the same path as
            // the action button.
            adapter.setReselectListener {
                // 支付
                onRechargeClick(it)
            }
            // A plain click only logs events; the selection change itself arrives through the
            // select listener.
            adapter.setClickListener { index, data ->
                // 同样是点击事件
                traceReadEvent(
                    "read_choose_recharge_item", hashMapOf(
                        "b" to activityTxt.bookId2.toString(),
                        "c" to chapterId.toString(),
                        "r" to "36",
                        "i" to data.productId.orEmpty()
                    )
                )
                trackVipItemClick(index, data)
            }
            // Passing false to renderRightTips reuses the existing tip rows instead of rebuilding
            // them on every selection.
            adapter.setSelectListener { index, data ->
                bindVipItem(data)
                binding.btnAction.text = data.pkButtonShow

                renderRightTips(data.pkRightShow, false)
            }
        }

        // adapter.selectedItem may be null, and in that case onRechargeClick only logs the click
        // and does not pay.
        binding.btnAction.setOnClickListener {
            onRechargeClick(adapter.selectedItem)
        }
    }

    /**
     * The parameters are ignored; reportReadingPanel makes its own current-chapter and empty-list
     * checks.
     */
    override fun onShowed(bookID: Int, chapterId: Int) {
        reportReadingPanel()
    }

    /**
     * 避免事件被父容器拦截
     */
    fun requestDisallowIntercept(fold: Boolean = false) {
        // When the view is not attached there is no parent, and nothing happens.
        parent?.requestDisallowInterceptTouchEvent(fold)
    }

    fun showVipList(info: List<VipProductCashierV2>?) {
        // A null or empty list hides the products and shows an error text that retries through
        // loadData when tapped.
        if (info.isNullOrEmpty()) {
            binding.tvNetError.visibility = View.VISIBLE
            binding.tvNetError.text = APP.getString(R.string.subscription_redeem_error_tips)
            binding.tvNetError.setOnClickListener {
                loadData()
            }
            binding.vipContentScroll.visibility = View.GONE
        } else {
            binding.tvNetError.visibility = View.GONE
            binding.vipContentScroll.visibility = View.VISIBLE

            // The index is the first item flagged selectItem, or 0 when none is flagged (-1 is
            // coerced to 0); flags [false, true, false] give 1 and all false give 0.
            val index = info.indexOfFirst { it.selectItem }.coerceAtLeast(0)

            bindVipItem(info[index])
            adapter.setData(info, index)

            binding.btnAction.text = info[index].pkButtonShow

            renderRightTips(info[index].pkRightShow)
        }
    }

    /**
     * Removing the observers matters because they are tied to the activity's lifecycle, not to
     * this view's.
     */
    override fun clear() {
        EventHelper.unregister(this)
        viewModel.selectedRechargeWayLive.removeObservers(activityTxt)
        viewModel.cashierListLive.removeObservers(activityTxt)
    }

    /**
     * While a press is inside the panel, the parent may not intercept and the reader's own touch
     * handling is off; up, cancel or outside restore both. The event is still passed to super, so
     * the children receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The comparison is strict: with the panel's top at screen y 900, a press at rawY
                // 950 blocks, and one at exactly 900 does not.
                if (containerViewY < ev.rawY) {
                    requestDisallowIntercept(true)
                    activityTxt.setReadTouchEnabled(false)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                requestDisallowIntercept(false)
                activityTxt.setReadTouchEnabled(true)
            }
            else -> {}
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * The value is recomputed on every read from getLocationOnScreen; element 1 is the top edge's
     * screen y.
     */
    private val containerViewY: Int
        get() {
            val array = intArrayOf(0, 0).also { getLocationOnScreen(it) }
            return array[1]
        }

    /**
     * The title entry chosen is the first with vipStatus 0 when the order's vipStatus is 0, and
     * otherwise the first with vipStatus 1, which also covers a null readOrder. With no match the
     * title is left unchanged, and the icon is loaded only when a URL is present.
     */
    fun bindVipItem(vipItem: VipProductCashierV2) {
        val vipStatus = readOrder?.vipStatus
        vipItem.pkTitleShow?.firstOrNull {
            if (vipStatus == 0) {
                it.vipStatus == 0
            } else {
                it.vipStatus == 1
            }
        }?.let { title ->
            binding.title.text = title.content

            if (!title.imgUrl.isNullOrEmpty()) {
                ImageLoader.load(
                    binding.titleIcon,
                    title.imgUrl,
                    activityTxt
                )
            }
        }

        // Expiry text appears only for vipStatus 3: 0 or 1 days use the singular string and 5 days
        // the plural one. Nothing here hides expireText again once it is shown.
        readOrder?.feeResult?.vipInfo?.expireDays?.toInt()?.let { days ->
            if (vipStatus == 3) {
                binding.expireText.text = if (days <= 1) {
                    String.format(APP.getString(R.string.vip_one_expired), days)
                } else {
                    String.format(APP.getString(R.string.vip_more_expired), days)
                }
                binding.expireText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tab index 0 hides the payment selector; otherwise the selector is bound to the list and
     * current way, and a pick is handed to viewModel.selectRechargeWay.
     */
    fun updatePaymentType(way: RechargeWayWrapV2?, list: RechargeWayListV2Wrap?) {
        if (viewModel.rechargeWayTabIndex == 0) {
            binding.paymentTypeId.visibility = View.GONE
        } else {
            binding.paymentTypeId.visibility = View.VISIBLE
            binding.paymentTypeId.bind(
                activityTxt,
                list,
                way
            ) {
                viewModel.selectRechargeWay(it)
            }
        }
    }

    /**
     * 补拉扣费信息
     */
    fun reloadFeeInfo() {
        // Only an OK result with a body is used. readOrder is updated only if this chapter is
        // still current. A free chapter is downloaded with readOrder's chapterIndex, or 1 when
        // readOrder is null, whether or not it is current. The dialog is shown only after a
        // successful download while this chapter is current; chapterId 12 shows it with 11.
        activityTxt.readViewModel.requestFeeInfo(
            activityTxt.bookId2.toString(),
            chapterId.toString(),
            "reloadFeeInfo"
        ) { result ->
            if (result?.isOk == true) {
                result.body?.let { feeResultBean ->
                    if (activityTxt.currentChapterNumber == chapterId) {
                        readOrder?.updateFrom(feeResultBean)
                    }

                    if (feeResultBean.isFree()) {
                        activityTxt.novelHelper?.downloader?.downloadChapter(
                            (readOrder?.chapterIndex ?: 1),
                            feeResultBean.download_info
                        ) { hasDownload ->
                            if (hasDownload && chapterId == activityTxt.currentChapterNumber) {
                                activityTxt.showLoadingDialog(chapterId - 1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is logged unless the reader reports readOrder's chapterIndex (0 when readOrder is
     * null) as current and the cashier list is non-empty. Then one panel event is sent plus one
     * item event per product, so 3 products give 4 events, each carrying the title text currently
     * on screen.
     */
    fun reportReadingPanel() {
        val activityTxt = activityTxt

        if (activityTxt?.novelHelper?.isCurrentChapter(readOrder?.chapterIndex ?: 0) != true) {
            return
        }

        val data = viewModel.cashierListLive.value

        if (data.isNullOrEmpty()) return

        EventTracker.trackEvent(
            GetReadingVipPanelContent(
                activityTxt.bookId2.toString(),
                binding.title.text.toString(),
                false
            )
        )

        data.forEachIndexed { index, vipProductCashierV2 ->
            EventTracker.trackEvent(
                GetReadingVipItemContent(
                    activityTxt.bookId2.toString(),
                    binding.title.text.toString(),
                    index,
                    vipProductCashierV2
                )
            )
        }
    }

    /**
     * With firstSetContent true, all tip rows are rebuilt from the list. With false, existing rows
     * are reused and only the missing ones are inflated: 2 rows and 4 tips add rows at indexes 2
     * and 3.
     */
    fun renderRightTips(
        list: List<PkRightShow>?,
        firstSetContent:Boolean = true
    ) {
        if (list.isNullOrEmpty()) {
            binding.rightTitle.visibility = View.GONE
            return
        }

        binding.rightTitle.visibility = View.VISIBLE

        if(firstSetContent){
            //首次
            binding.rightContents.removeAllViews()
            list.forEach {
                val vipBind = RechargeVipRightTipInReadViewBinding.inflate(
                    LayoutInflater.from(context), binding.vipContentView, false
                )
                if (!it.imgUrl.isNullOrEmpty()) {
                    ImageLoader.loadWithPlaceholder(
                        vipBind.vipTipImg,
                        it.imgUrl, activityTxt, R.drawable.ic_vip_crown
                    )
                }
                vipBind.vipTipTxt.text = it.content
                binding.rightContents.addView(vipBind.root)
            }
        }else{
            //不是首次，更新和新增
            val listSize = list.size
            val viewSize = binding.rightContents.childCount
            if(viewSize < listSize){
                //view小于listSize，需要新增
                val viewGroup = binding.rightContents
                for (i in viewSize until listSize) {
                    val vipBind = RechargeVipRightTipInReadViewBinding.inflate(
                        LayoutInflater.from(context), binding.vipContentView, false
                    )
                    viewGroup.addView(vipBind.root, i)
                }
            }

            //更新ui
            for (i in 0 until binding.rightContents.childCount) {
                //先隐藏所有
                binding.rightContents.getChildAt(i).visibility = View.INVISIBLE
            }
            var i = 0
            list.forEach {
                // The cast relies on every child being the root of a tip-row binding, which both
                // branches above ensure.
                val contentView = binding.rightContents.getChildAt(i++) as ViewGroup
                contentView.findViewById<TextView>(R.id.vip_tip_txt)?.run {
                    this.text = it.content
                }
                ImageLoader.loadWithPlaceholder(
                    contentView.findViewById<ImageView>(R.id.vip_tip_img),
                    it.imgUrl, activityTxt, R.drawable.ic_vip_crown
                )
                contentView.visibility = View.VISIBLE
            }
        }


    }


    /**
     * Status 0 is treated as success and triggers reloadFeeInfo so the chapter can be unlocked;
     * other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        if (event.status == 0) {
            rechargeSuccess = true

            reloadFeeInfo()
        }
    }

    override fun getView(): View = this
    override fun getViewType(): Int = 1

    /**
     * Reloads the data and then tints the lock icon and masks from the reader's theme. The lock
     * uses the font colour with alpha A6, and the mask fades from the opaque to the fully
     * transparent background colour.
     */
    override fun refreshView() {
        loadData()

        activityTxt?.let { activity ->
            val renderConfig: RenderConfig = activity.configChanger.renderConfig
            // Integer.toHexString keeps the alpha byte, so 0xFF112233 becomes "ff112233" before
            // the '#' prefix is added.
            val bgColor = "#${Integer.toHexString(activity.mReaderHelper.resolveBackground(renderConfig))}"
            val textColor = Integer.toHexString(renderConfig.fontColor)
            val color = activity.mReaderHelper.parseColor(textColor, "A6")

            // Any exception from colour parsing, or a background that is not a GradientDrawable,
            // is swallowed and leaves the previous colours in place.
            try {
                binding.ivLock.setColorFilter(color)

                val startColor = activity.mReaderHelper.parseColor(bgColor, "FF")
                val endColor = activity.mReaderHelper.parseColor(bgColor, "00")
                binding.vMask0.setBackgroundColor(startColor)

                // 渐变背景
                (binding.vMask1.background as GradientDrawable).colors = intArrayOf(
                    startColor, endColor
                )
            } catch (e: Exception) {
            }

            // The night overlay follows the global night-mode setting each time the view is
            // refreshed.
            binding.vMaskNight.visibility =
                if (!ConfigMgr.getInstance().generalConfig.mEnableNight) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * The loading text is shown only before any cashier list has arrived. With subscription info
     * already loaded, the cached list is shown or, if there is none, fetched for the selected way.
     * That step requires selectedRechargeWayValue to be non-null, or it throws
     * NullPointerException. Without that info, loading starts from scratch and the results arrive
     * through the observers.
     */
    fun loadData() {
        if (viewModel.cashierListLive.value == null) {
            binding.tvNetError.text = APP.getString(R.string.tip_loading)
            binding.tvNetError.visibility = View.VISIBLE
        }
        viewModel.subscribeInfo?.let {
            updatePaymentType(viewModel.selectedRechargeWayValue, viewModel.rechargeWayList)

            viewModel.cashierList?.let { vipList ->
                showVipList(vipList)
            } ?: loadPaymentWay(viewModel.selectedRechargeWayValue!!)
        } ?: run {
            viewModel.loadSubscribeInfo(
                1,
                activityTxt.bookId2.toString(),
                activityTxt.bookId2.toString()
            )
        }
    }

    /**
     * The result is not returned but delivered through cashierListLive to the observer in init.
     */
    fun loadPaymentWay(way: RechargeWayWrapV2) {
        viewModel.loadCashierList(
            way,
            1,
            activityTxt.bookId2.toString(),
            activityTxt.bookId2.toString()
        )
    }

    /**
     * 点击列表中选中的会员
     */
    fun trackSelectedItemClick() {
        // The position comes from indexOf on the current list; a selected item that is not in the
        // list logs nothing.
        val item = viewModel.cashierListLive.value

        if (item != null) {
            val selectItem = adapter.selectedItem ?: return
            val position = item.indexOf(selectItem)

            if (position >= 0) {
                EventTracker.trackEvent(
                    ClickReadingBugVipContent(
                        activityTxt.bookId2.toString(),
                        binding.title.text.toString(),
                        position,
                        selectItem
                    )
                )
            }
        }
    }

    /**
     * Uses the same current-chapter check as reportReadingPanel, so clicks on a panel for another
     * chapter are not logged.
     */
    fun trackVipItemClick(index: Int, vipItem: VipProductCashierV2?) {
        val activityTxt = activityTxt

        if (activityTxt?.novelHelper?.isCurrentChapter(readOrder?.chapterIndex ?: 0) != true) {
            return
        }

        EventTracker.trackEvent(
            ClickReadingVipItemContent(
                activityTxt.bookId2.toString(),
                binding.title.text.toString(),
                index,
                vipItem
            )
        )
    }

    /**
     * read_recharge_click is always logged, with an empty product id when vipItem is null. Only a
     * non-null item leads to the selection and pay events and then startPay. startPay requires a
     * selected payment way, or the !! throws, and the introductory price is sent as "none" when
     * missing.
     */
    fun onRechargeClick(vipItem: VipProductCashierV2?) {
        traceReadEvent(
            "read_recharge_click", hashMapOf(
                "b" to activityTxt.bookId2.toString(),
                "c" to chapterId.toString(),
                "r" to "36",
                "i" to vipItem?.productId.orEmpty()
            )
        )
        vipItem?.let {
            trackSelectedItemClick()

            tracePayEvent(
                "pay_click",
                hashMapOf(
                    "recharge_type" to "36",
                    "inner_item_id" to it.productId,
                    "outer_item_id" to it.externalProductId,
                    "from" to "reading"
                )
            )

            activityTxt.reportHelper.startPay(
                viewModel.selectedRechargeWayValue!!,
                it.externalProductId,
                it.introducePrice?.amount?.toString() ?: "none",
                it.productId,
                "1",
                "reading",
                activityTxt.bookId2.toString()
            )
        }
    }
}
