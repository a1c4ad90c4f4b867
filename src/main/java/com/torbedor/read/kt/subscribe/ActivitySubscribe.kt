/*
 * Shows a VIP subscription page that observes one view model body and lays it out as sections, or
 * as a retryable failure view when the body is null. Subscribed plans and recommended books are
 * inflated into contentRoot and placed by ConstraintLayout Flow helpers, while unsubscribed
 * products go into a horizontal RecyclerView. A progress overlay covers each reload and each
 * payment attempt, and an EventBus pay result hides it. On success the result reloads the body and
 * may show a success tip. Exposure events are sent on every bind, and again on each resume once
 * dataLoaded has been set.
 */
package com.torbedor.read.kt.subscribe

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import animation.ColorEvaluator
import events.EventHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.app.ui.IMenu
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import com.torbedor.read.R
import com.torbedor.read.databinding.ActSubscribeBinding
import com.torbedor.read.databinding.SubscribeBookItemBinding
import com.torbedor.read.databinding.SubscribeItemViewBinding
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.ClickSubscribeContent
import com.torbedor.read.kt.statistic.model.EnterSubscribePage
import com.torbedor.read.kt.statistic.model.GetSubscribeContent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.subscribe.adapter.SubscribeUnSubscribeItemDecoration
import com.torbedor.read.kt.subscribe.adapter.UnSubscribeItemViewHorScrollAdapter
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip
import com.torbedor.read.kt.subscribe.model.OperationRecPosition
import com.torbedor.read.kt.subscribe.model.SubscribeSection
import com.torbedor.read.kt.subscribe.model.SubscribeTip
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfo
import com.torbedor.iReader.tools.Util.dp
import extensions.setDrawableEnd
import launcher.BookOpenChecker as BookDetailHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.RechargeHelper
import bq.EventTracker
import hk.ImageLoader
import hk.BookStoreNavigator
import pm.DateUtil
import com.torbedor.iReader.Entrance

class ActivitySubscribe : FragmentActivityBase() {

    private val viewModel: SubscribeViewModel by viewModels()

    lateinit var binding: ActSubscribeBinding
    /**
     * One helper serves every card click: each click overwrites cashierItem before reportPayStart,
     * so the payment started is always for the card tapped last.
     */
    private val presenter = RechargeHelper()

    var successTip: SubscribeSuccessTip? = null
    /**
     * Becomes true only when one of the exposure tracking methods has reported a non-empty list;
     * onResume uses it to decide whether to resend exposures.
     */
    var dataLoaded = false

    companion object {
        /**
         * A null activity makes this a no-op instead of throwing.
         */
        fun startActivity(activity: Activity?) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, ActivitySubscribe::class.java)
            activity.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so pay results still arrive while the
        // activity is stopped; onEventPayResult checks mIsStoped itself.
        EventHelper.register(this)
        setGuestureEnable(false)
        SystemBarUtil.initBaseStatusBar(this, APP.getColor(R.color.transparent), false)
        binding = ActSubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Every emission hides the overlay first, so it is cleared whether the load succeeded or
        // failed.
        viewModel.liveData().observe(this) { data ->
            hideProgress()
            if (data == null) {
                showEmpty()
            } else {
                bindData(data)
            }
        }
        // Attached once to the same RecyclerView; bindUnsubscribedCards later replaces its adapter
        // and layout manager but not the view, so snapping keeps working across reloads.
        LeftSnapHelper().attachToRecyclerView(binding.subscribeCardContainer)
        // Starts in the unsubscribed style, with a transparent header and the scroll fade, until
        // the loaded body says otherwise.
        applyHeaderStyle(false)
        reload()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        // Hidden even on failure, because the card click showed the overlay before the payment
        // started.
        hideProgress()
        // A successful result while the page is stopped neither reloads nor shows the tip.
        if (event.isSuccess() && !mIsStoped) {
            reload()
            // 展示购买作品的tip
            event.getVipSuccessTip()?.takeIf { it.isNotBlank() }?.let {
                // The tip's text is set on its book field and the dialog is shown under the tag
                // "subscribe".
                runOnUiThread {
                    val tip = SubscribeSuccessTip()
                    tip.book = it
                    tip.show(supportFragmentManager, "subscribe")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A page-enter event with the current time is tracked on every resume, including the
        // first.
        EnterSubscribePage().apply {
            event_time = DateUtil.now().toString()
            EventTracker.trackEvent(this)
        }
        // On the first resume dataLoaded is still false, because binding tracks exposures itself;
        // on later resumes the last body held by the live data is reported again.
        if (dataLoaded) {
            val list = viewModel.liveData().value?.vip_product_cashier_list?.list
            trackUnsubscribedExposure(list)

            val subscribedList = viewModel.liveData().value?.vip_subscription_info
            trackSubscribedExposure(subscribedList)
        }
    }

    override fun onBackPressed() {
        // super runs first and may finish the activity; the global dialog and the local overlay
        // are hidden afterwards.
        super.onBackPressed()
        APP.hideProgressDialog()
        if (binding.mdProgress.isVisible) {
            hideProgress()
        }
    }

    private fun reload() {
        showProgress()
        viewModel.loadVipBody()
    }

    private fun bindData(data: SubscriptionVipBody?) {
        if (data == null) {
            showEmpty()
        } else {
            // contentRoot is made visible again here because showEmpty hides it.
            hideEmpty()
            binding.contentRoot.isVisible = true
            // This one flag picks the header, background and divider styles, and it is also passed
            // to the card adapter.
            val hasSubscribed = data.isShowSubscribed
            applyHeaderStyle(hasSubscribed)
            applyBackgroundStyle(hasSubscribed)
            bindSubscribedItems(data.vip_subscription_info)
            bindUnsubscribedCards(data.vip_product_cashier_list.list, hasSubscribed)
            bindRecommend(data.operation_rec_position)
            bindTip(data.vip_product_cashier_list.tip)
        }
    }

    private fun bindTip(tip: SubscribeTip?) {
        // The title, content and divider are shown or hidden together, and a blank desc counts as
        // no tip.
        if (tip == null || tip.desc.isNullOrBlank()) {
            binding.tipTitle.isVisible = false
            binding.tipContent.isVisible = false
            binding.tipDivider.isVisible = false
            return
        } else {
            binding.tipTitle.isVisible = true
            binding.tipContent.isVisible = true
            binding.tipDivider.isVisible = true
            val content = SpannableString(tip.desc)
            if (!tip.highLight.isNullOrBlank()) {
                // Only the first occurrence of highLight becomes clickable; for example, desc
                // "Read the terms here" with highLight "terms" gives from 9 and end 14, and if the
                // text is not found the tip stays plain.
                val from = tip.desc.indexOf(tip.highLight, 0)
                if (from >= 0) {
                    val end = from + tip.highLight.length
                    content.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // A highlight whose url is blank still takes the tap but does nothing.
                            if (tip.url.isNullOrBlank()) {
                                return
                            }
                            Entrance.Online.openUrl(tip.url, -1, "")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = APP.getColor(R.color.md_text_color)
                            super.updateDrawState(ds)
                        }
                    }, from, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            binding.tipContent.text = content
            // ClickableSpan receives taps only with LinkMovementMethod, and the transparent
            // highlight hides the pressed-link background.
            binding.tipContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tipContent.highlightColor = Color.TRANSPARENT
        }
    }

    private fun bindSubscribedItems(list: List<VipSubscriptionInfo?>?) {
        if (list.isNullOrEmpty()) {
            // Previously inflated views are removed before binding, so a reload after payment does
            // not duplicate the plan rows.
            binding.subscribedFlow.clearFlowViews()
            return
        }
        // The array is indexed by list position, so null or unavailable entries that are skipped
        // leave their slot at 0.
        val ids = IntArray(list.size)
        binding.subscribedFlow.clearFlowViews()
        for (i in list.indices) {
            val item = list[i]
            if (item != null && item.isAvailable()) {
                val view = SubscribeItemViewBinding.inflate(layoutInflater, binding.contentRoot, false)
                // A generated id lets the Flow reference the view and lets clearFlowViews find it
                // later.
                view.root.id = View.generateViewId()
                ids[i] = view.root.id

                view.subscribedIdTitle.text =
                    VipProductCashier.getNumberInStrSizeSpan(item.nameShow, 18)
                view.subscribedExpire.text = "${
                    DateUtil.formatDate(
                        item.periodExpireTime,
                        "MM-dd-yyyy"
                    )
                } ${APP.getString(R.string.expired)}"
                view.subscribedAvailableVoucher.text = String.format(
                    APP.getString(R.string.available_before_expiration), item.remainAmount.toString()
                )
                // A cycleType of 2 uses the monthly text and 3 the yearly text; any other value,
                // including an unknown one, falls back to the weekly text.
                view.subscribedHasGetVoucher.text = when (item.cycleType) {
                    2 -> String.format(
                        APP.getString(R.string.received_this_month), item.receivedAmount.toString()
                    )

                    3 -> String.format(
                        APP.getString(R.string.received_this_year), item.receivedAmount.toString()
                    )

                    else -> String.format(
                        APP.getString(R.string.received_this_week), item.receivedAmount.toString()
                    )
                }

                // Colors are overridden only in day mode; night mode keeps the layout's own
                // colors.
                if (!APP.isNightMode()) {
                    view.subscribedIdTitle.setTextColor(APP.getColor(R.color.font_black))
                    view.subscribedExpire.setTextColor(APP.getColor(R.color.font_black))
                    view.subscribedAvailableVoucher.setTextColor(APP.getColor(R.color.font_black))
                    view.subscribedHasGetVoucher.setTextColor(APP.getColor(R.color.font_black))
                    view.root.setBackgroundColor(APP.getColor(R.color.color_0D000000))
                }
                binding.contentRoot.addView(view.root)
            }
        }
        // Exposure is reported for the whole list, including skipped entries, whose productId is
        // sent as null when the entry is null.
        trackSubscribedExposure(list)
        binding.subscribedFlow.setReferencedIds(ids)
    }

    private fun bindUnsubscribedCards(
        list: List<VipProductCashier>?,
        hasSubscribedData: Boolean,
    ) {
        binding.subscribeCardContainer.removeAllViews()
        // The divider and the card list are shown only when there is at least one product.
        binding.subscribeDivider.isVisible = !list.isNullOrEmpty()
        binding.subscribeCardContainer.isVisible = !list.isNullOrEmpty()
        if (list.isNullOrEmpty()) {
            return
        }
        val adapter = UnSubscribeItemViewHorScrollAdapter(list, hasSubscribedData)
        // The click is tracked with the position from indexOf, then a pay-click trace is sent, and
        // the overlay shown next stays up until onEventPayResult hides it.
        adapter.itemClickListener = { item ->
            ClickSubscribeContent(item.productId, list.indexOf(item)).apply {
                event_time = DateUtil.now().toString()
                page_arrive_key = EnterSubscribePage.s_page_arrive_key
                EventTracker.trackEvent(this)
            }

            tracePayEvent(
                "pay_click", hashMapOf(
                    "recharge_type" to "36",
                    "inner_item_id" to item.productId,
                    "outer_item_id" to item.externalProductId,
                    "from" to "vip"
                )
            )
            showProgress()
            presenter.cashierItem = item
            presenter.reportPayStart("3", "subscribe", "")
        }
        binding.subscribeCardContainer.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(
                this@ActivitySubscribe, LinearLayoutManager.HORIZONTAL, false
            )
            // Each bind adds one decoration, so removing the one at index 0 first keeps the
            // spacing from stacking across reloads.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(SubscribeUnSubscribeItemDecoration())
        }
        trackUnsubscribedExposure(list)
    }

    private fun applyBackgroundStyle(hasSubscribedData: Boolean) {
        // Subscribed pages get a white background, 5dp grey dividers and a 5dp top margin.
        // Unsubscribed pages get the gradient, transparent dividers, a 122dp top margin above the
        // cards, no recommend divider and a 15dp tip divider.
        if (hasSubscribedData) {
            // 已订阅，整页纯白
            binding.root.setBackgroundColor(APP.getColor(R.color.white))
        } else {
            // 未订阅，渐变
            binding.root.setBackgroundResource(R.drawable.bg_gradient_ffe1ea_dceaff_angle_90)
        }
        // The voucher bundle label and the background icon appear only for users who are not
        // subscribed.
        binding.voucherBundle.isVisible = !hasSubscribedData
        binding.unSubscribeBgIcon.isVisible = !hasSubscribedData
        binding.subscribeDivider.setBackgroundColor(
            APP.getColor(
                    if (hasSubscribedData) R.color.book_list_F3F3F3 else R.color.transparent
                )
        )
        (binding.subscribeDivider.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (hasSubscribedData) dp(5) else dp(122)
        binding.recommendBookDivider.setBackgroundColor(
            APP.getColor(
                    if (hasSubscribedData) R.color.book_list_F3F3F3 else R.color.transparent
                )
        )
        binding.recommendBookDivider.layoutParams.height = if (hasSubscribedData) dp(5) else dp(0)
        binding.tipDivider.setBackgroundColor(
            APP.getColor(
                    if (hasSubscribedData) R.color.book_list_F3F3F3 else R.color.transparent
                )
        )
        binding.tipDivider.layoutParams.height = if (hasSubscribedData) dp(5) else dp(15)
        binding.subscribeDivider.requestLayout()
        if (!APP.isNightMode()) {
            binding.voucherBundle.setTextColor(APP.getColor(R.color.font_black))
        }
    }

    private fun applyHeaderStyle(hasSubscribedData: Boolean) {
        binding.publicTop.setTitleText(APP.getString(R.string.vouchers_bundle))
        (binding.publicTop.layoutParams as ViewGroup.MarginLayoutParams).topMargin = IMenu.MENU_HEAD_HEI
        binding.statusBarBack.layoutParams.height = IMenu.MENU_HEAD_HEI
        binding.spaceTitleId.layoutParams.height = IMenu.MENU_HEAD_HEI + binding.publicTop.height
        val evaluator = ColorEvaluator.create()
        val staColor = APP.getColor(R.color.transparent)
        val endColor = APP.getColor(R.color.white)
        if (!hasSubscribedData) {
            binding.publicTop.setBackgroundColor(staColor)
            binding.statusBarBack.setBackgroundColor(staColor)
            binding.publicTop.titleView.alpha = 0f
            binding.scrollId.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val progress = (scrollY / binding.publicTop.height.toFloat()).coerceAtMost(1f)
                binding.publicTop.titleView.alpha = progress
                val color = evaluator.evaluate(progress, staColor, endColor)
                binding.publicTop.setBackgroundColor(color)
                binding.statusBarBack.setBackgroundColor(color)
            })
        } else {
            binding.publicTop.setBackgroundColor(endColor)
            binding.statusBarBack.setBackgroundColor(endColor)
            binding.publicTop.titleView.alpha = 1f
            // An empty listener replaces the fade listener, so after the switch to subscribed,
            // scrolling no longer changes the header.
            binding.scrollId.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> })
        }
    }

    private fun bindRecommend(books: OperationRecPosition?) {
        // Old book views are cleared before the availability check, so an unavailable section
        // removes the books bound last time.
        binding.recommendBookFlow.clearFlowViews()
        if (books == null || !books.isAvailable()) {
            return
        }
        binding.recommendBookTitle.text = books.name
        binding.moreId.text = APP.getString(R.string.public_more)
        // 添加右箭头图标
        binding.moreId.setDrawableEnd(
            AppCompatResources.getDrawable(this, R.drawable.ic_right_arrow_12)
        )
        binding.moreId.setOnClickListener {
            val rankId = books.id.toString()
            val rankName = books.name
            val item = StoreItemBarBean()
            // The rank id comes from the section group, while the rank item uses the resourceId of
            // the first section, cast to SubscribeSection.
            item.mRankID = (books.sectionList[0] as SubscribeSection).resourceId
            item.mRankName = rankName
            BookStoreNavigator.openTitleBar(rankId, item)
        }

        // The id array is indexed by section, and every section gets a view, so no slot stays 0
        // here.
        val ids = IntArray(books.sectionList.size)
        books.sectionList.forEachIndexed { index, section ->
            val view = SubscribeBookItemBinding.inflate(layoutInflater, binding.contentRoot, false)
            view.root.id = View.generateViewId()
            ids[index] = view.root.id
            ImageLoader.displayImage(view.bookCover, section.book.picUrl)
            view.bookName.text = section.book.bookName
            view.root.setOnClickListener {
                // Launches with the book's name, -1 and its id, and passes a callback that opens
                // the recommended-book screen with a single cover and an entity for this book.
                BookDetailHelper.instance.launch(
                    section.book.bookName, -1, section.book.bookId.toString()
                ) {
                    BookStoreNavigator.openRecommendBook(
                        arrayListOf(
                            BookCover(section.book.bookId.toString(), section.book.picUrl)
                        ), BookEntity().apply { setValue(section.book.bookId.toString()) })
                }
            }
            binding.contentRoot.addView(view.root)
        }
        binding.recommendBookFlow.setReferencedIds(ids)

    }

    private fun showEmpty() {
        binding.noDataView.isVisible = true
        // The failure view's retry runs reload, which shows the overlay and asks the view model
        // again.
        binding.noDataView.showLoadFailed {
            reload()
        }
        binding.contentRoot.isGone = true
    }

    private fun hideEmpty() {
        binding.noDataView.isGone = true
    }

    private fun showProgress() {
        binding.mdProgress.isVisible = true
    }

    private fun hideProgress() {
        binding.mdProgress.isGone = true
    }

    /**
     * Defined here because it needs binding; views that can't be found, such as those for 0 slots,
     * are skipped, and the referenced ids are then emptied.
     */
    private fun Flow.clearFlowViews() {
        for (referencedId in this.referencedIds) {
            val view = binding.contentRoot.findViewById<View>(referencedId) ?: continue
            binding.contentRoot.removeView(view)
        }
        this.setReferencedIds(IntArray(0))
    }

    private fun trackUnsubscribedExposure(list: List<VipProductCashier>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // One content event per product is sent with the subscribed flag false and the item's
        // position.
        list.forEachIndexed { index, item ->
            GetSubscribeContent(item?.productId, false, index).apply {
                event_time = DateUtil.now().toString()
                page_arrive_key = EnterSubscribePage.s_page_arrive_key
                EventTracker.trackEvent(this)
            }
        }
        dataLoaded = true
    }

    private fun trackSubscribedExposure(list: List<VipSubscriptionInfo?>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // Same as the unsubscribed case but with the flag true; null entries are still counted, so
        // positions match the list.
        list.forEachIndexed { index, item ->
            GetSubscribeContent(item?.productId, true, index).apply {
                event_time = DateUtil.now().toString()
                page_arrive_key = EnterSubscribePage.s_page_arrive_key
                EventTracker.trackEvent(this)
            }
        }
        dataLoaded = true
    }

}
