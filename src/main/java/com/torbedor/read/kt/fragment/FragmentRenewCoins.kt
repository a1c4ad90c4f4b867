/*
 * Shows the coin-bundle subscription screen. A view-model load fills it, and while that runs a
 * progress dialog is shown. A null result shows a retry text. Otherwise the screen shows either
 * one card per offered pack for a user with no renewal, or the current plan and an alternative
 * plan for a subscribed user. Pay results arrive through the event bus, which is registered in
 * onCreateView and unregistered in onDestroy, and are handed to the view model. A notification
 * switch on the subscribed card is kept in step with an MMKV value, and a view tag separates user
 * taps from programmatic changes.
 */
package com.torbedor.read.kt.fragment

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels

import com.tencent.mmkv.MMKV
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.account.Login.ui.LoginActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.ui.extension.view.ZYSwitch
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentSubscribeV2Binding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemChangePlanBinding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemSubscribedBinding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemUnsubscribeBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.RenewCoinV2
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.viewmodel.RenewCoinsViewModel

import animation.ColorEvaluator

import com.torbedor.iReader.tools.Util

import events.EventHelper

import pay.PayManager

import org.greenrobot.eventbus.Subscribe

import pm.StringUtil

import util.NotificationSettings

import navigation.FragmentNavigator

class FragmentRenewCoins : BaseSingleFragment() {

    private lateinit var binding: FragmentSubscribeV2Binding

    private val viewModel by viewModels<RenewCoinsViewModel>()

    /**
     * Nullable MMKV store named "push". Every access uses a safe call, so when it is null, reads
     * give null and the switch is treated as off.
     */
    private val pushStorage: MMKV? = MMKV.mmkvWithID("push")

    /**
     * Set only when the subscribed card is built, so for users with no renewal it stays null and
     * onResume does nothing.
     */
    private var pushSwitch: ZYSwitch? = null

    /**
     * Receives pay results only while this fragment is registered with EventHelper, from
     * onCreateView until onDestroy.
     */
    @Subscribe
    fun onEventPayCallback(event: EventPayResult) {
        viewModel.onPayResult(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSubscribeV2Binding.inflate(inflater)
        val contentLayout = binding.clContainer
        // Makes the content at least the display height plus its own top padding, so the page is
        // always tall enough to scroll a little and drive the title fade.
        contentLayout.minHeight = DeviceInfor.DisplayHeight() + contentLayout.paddingTop
        rootView = binding.root
        EventHelper.register(this@FragmentRenewCoins)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        // The dialog is hidden in onCoinsLoaded whether the load succeeds or fails.
        APP.showDefaultProgressDialog()
        // Observing with the view lifecycle stops callbacks after the view is destroyed, so they
        // cannot touch a dead binding.
        viewModel.loadRenewCoins().observe(viewLifecycleOwner) {
            onCoinsLoaded(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the switch on return, for example after the user comes back from the system
        // notification settings.
        pushSwitch?.apply {
            // A false tag marks the coming setChecked as programmatic, so onPushSwitchChanged
            // neither reports to the server nor opens the settings.
            setTag(R.id.tag_is_report_to_server, false)
            // The switch is on only when system notifications are allowed and the stored value is
            // exactly 1. A missing store or the default -1 leaves it off.
            val zySwitchTemp =  NotificationSettings.areNotificationsEnabled() &&
                                pushStorage?.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1) == 1
            setChecked(zySwitchTemp)
            // Restores the flag right away so that later user taps are reported.
            setTag(R.id.tag_is_report_to_server, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventHelper.unregister(this@FragmentRenewCoins)
    }

    private fun initListeners() {
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        initScrollEffect()
    }

    private fun initScrollEffect() {
        // The scroll distance, in pixels, over which the title bar goes from fully transparent to
        // fully opaque.
        val range = Util.dpToPx(88)
        // mutate() gives this view its own drawable state, so the alpha changes do not leak to
        // other users of the same drawable. Starting at 0 makes the bar invisible at the top of
        // the page.
        val titleBg = binding.flTitleContainer.background.mutate()
        titleBg.alpha = 0
        val evaluator = ColorEvaluator.getInstance()
        val startColor = APP.getResColor(R.color.public_white)
        val endColor = APP.getResColor(R.color.public_black)
        binding.nsvContainer.setOnScrollChangeListener { view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            updateTitleAlpha(range, titleBg, evaluator, startColor, endColor, binding, view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    // Fades the title bar in and blends the title colors as the page scrolls
    private fun updateTitleAlpha(
        range: Int,
        titleBg: Drawable,
        evaluator: ColorEvaluator,
        startColor: Int,
        endColor: Int,
        binding: FragmentSubscribeV2Binding,
        view: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Example: with range 264 px and scrollY 132, fraction is 0.5, so alpha is 127 and the
        // color is halfway from white to black. Any scrollY of 264 or more clamps to 1.
        val fraction = (scrollY.toFloat() / range).coerceAtMost(1.0f)
        titleBg.alpha = (255 * fraction).toInt()
        val color = evaluator.evaluate(fraction, startColor, endColor)
        binding.titleText.setTextColor(color)
        binding.ivBack.setColorFilter(color)
    }

    private fun onRetryClick(view: View) {
        viewModel.loadRenewCoins()
    }

    private fun showRetryButton() {
        // The error text doubles as the retry control. Tapping it starts a fresh load.
        binding.netErrorText.visibility = View.VISIBLE
        binding.netErrorText.setOnClickListener { onRetryClick(it) }
    }

    private fun onBackClick(view: View) {
        activity?.let {
            it.finish()
        }
    }

    private fun showCoinsContent(body: RenewCoinsBody) {
        binding.netErrorText.visibility = View.GONE
        binding.labelNoteText.visibility = View.VISIBLE
        // Clears the cards from any earlier load so that a reload does not duplicate them.
        binding.llContainer.removeAllViews()

        val vm = viewModel
        val userRenewInfo = body.userRenewInfo
        // A null userRenewInfo means no active renewal, so the screen lists every offered pack.
        // Otherwise it shows the current plan and the plan the user can switch to.
        if (userRenewInfo == null) {
            addUnsubscribedViews(body, vm.discountSum)
        } else {
            addPlanViews(body, vm.currentRenew, vm.otherRenew)
        }

        // The argument order must match the placeholders in subscribe_desc_notes.
        binding.tvDescNotes.text = APP.formatString(
            R.string.subscribe_desc_notes,
            vm.normalGiftAmount,
            vm.normalDiscount,
            vm.typeOneGiftAmount,
            vm.typeOneDiscount,
            vm.everydayGiftAmount
        )

        // Deferred through APP.post so the scroll runs after the new cards are added, rather than
        // in the middle of rebuilding the list.
        APP.post {
            scrollToTop()
        }
    }

    private fun scrollToTop() {
        binding.nsvContainer.smoothScrollTo(0, 0)
    }

    private fun addPlanViews(body: RenewCoinsBody, currentRenew: RenewCoinV2?, otherRenew: RenewCoinV2?) {
        // Hides the greeting and discount header, which only users with no renewal see.
        binding.gpTop.visibility = View.GONE
        addSubscribedView(currentRenew, body)
        addChangePlanView(otherRenew)
    }

    private fun addSubscribedView(currentRenew: RenewCoinV2?, body: RenewCoinsBody) {
        // Without a current plan, no card is added and pushSwitch stays unset.
        val renewInfo = currentRenew ?: return
        val inflater = layoutInflater
        FragmentSubscribeV2ItemSubscribedBinding.inflate(inflater, this@FragmentRenewCoins.binding.llContainer, false).apply {
            // Type 0 gets the weekly icon and type 1 the monthly icon. Any other type keeps the
            // layout's default image.
            when (renewInfo.productType) {
                0 -> {
                    ivBundle.setImageResource(R.drawable.icon_subscribe_weekly)
                }

                1 -> {
                    ivBundle.setImageResource(R.drawable.icon_subscribe_monthly)
                }
                else -> {}
            }
            tvCoins.text =
                renewInfo.showCurrentGiftAmount.toString() + " " + APP.getString(R.string.icoins)
            // The empty string stands in when the purchase or expiry time is absent, so the
            // formatted text never shows null.
            tvReceivedOn.text = APP.formatString(R.string.subscribe_receive_on, body.userRenewInfo?.buyTimeShow ?: "")
            tvVouchers.text =
                renewInfo.showEverydayGiftAmount.toString() + " " + APP.getString(R.string.fee_vouchers)
            tvExpireDate.text = APP.formatString(R.string.subscribe_expire_time, body.userRenewInfo?.expireTimeShow ?: "")
            // Kept in a field so onResume can re-sync this switch later.
            pushSwitch = switchNotify
            initPushSwitch()

            this@FragmentRenewCoins.binding.llContainer.addView(root)
        }
    }

    private fun initPushSwitch() {
        val pushSwitchTemp =  NotificationSettings.areNotificationsEnabled()
        // -1 means no value has been stored yet. The first time, the switch counts as on, that
        // value is recorded and true is reported to the server.
        var toggle = pushStorage?.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1)
        if (toggle == -1) {
            toggle = 1
            pushStorage?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", true)
            viewModel.reportRenewCoin(true)
        }
        pushSwitch?.apply {
            // The listener is removed before setChecked so the initial state does not fire
            // onPushSwitchChanged and report a change the user never made.
            setOnCheckedChangeListener(null)
            setTag(R.id.tag_is_report_to_server, true)
            // Checked only if the system allows notifications and the stored toggle is 1.
            setChecked(pushSwitchTemp && toggle == 1)
            setOnCheckedChangeListener { buttonView: CompoundButton, on: Boolean ->
                onPushSwitchChanged(buttonView, on)
            }
        }
    }

    /**
     * The tag tells real taps from programmatic changes: a missing or non-Boolean tag counts as
     * not a tap.
     */
    private fun onPushSwitchChanged(buttonView: CompoundButton, on: Boolean) {
        val isReportToServer = buttonView.getTag(R.id.tag_is_report_to_server)
        val isReport = isReportToServer is Boolean && isReportToServer
        // With notifications allowed, the switch position is saved. If they are blocked, 1 is
        // saved, and a real tap opens the system settings so the user can allow them.
        if ( NotificationSettings.areNotificationsEnabled()) {
            pushStorage?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", if (on) 1 else 0)
        } else {
            pushStorage?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", 1)
            if (isReport) {
                NotificationSettings.openNotificationSettings(activity)
            }
        }
        if (isReport) {
            // it means user actually click the switch
            viewModel.reportRenewCoin(on)
        }

        // Posted so the flag goes back to true after the current change finishes, which keeps the
        // next tap reportable even after a programmatic setChecked.
        APP.post { markTagReported(buttonView) }
    }

    private fun markTagReported(buttonView: CompoundButton) {
        buttonView.setTag(R.id.tag_is_report_to_server, true)
    }

    private fun addUnsubscribedViews(body: RenewCoinsBody, highestDiscount: Int) {
        binding.gpTop.visibility = View.VISIBLE
        binding.nickText.text = APP.formatString(R.string.subscribe_hi_nick, body.userInfo.nick)
        binding.tvDescDiscountTop.text = APP.formatString(R.string.subscribe_desc_discount_top, highestDiscount)
        val inflater = layoutInflater
        // A null pack list adds no cards and leaves only the header.
        body.renewCoinList?.forEach { renewCoin: RenewCoinV2 ->
            FragmentSubscribeV2ItemUnsubscribeBinding.inflate(inflater, this@FragmentRenewCoins.binding.llContainer, false).apply {
                when (renewCoin.productType) {
                    0 -> {
                        ivBundle.setImageResource(R.drawable.icon_subscribe_weekly)
                        tvPrice.text = APP.formatString(R.string.subscribe_price_per_week, renewCoin.showAmount)
                        tvPriceBase.text = APP.formatString(R.string.subscribe_price_per_week, renewCoin.baseShowAmount ?: "")
                        tvDescPackRule.text = APP.formatString(
                            R.string.subscribe_desc_pack_rule_weekly,
                            renewCoin.discount.toString(),
                            renewCoin.baseShowAmount
                        )
                    }

                    1 -> {
                        ivBundle.setImageResource(R.drawable.icon_subscribe_monthly)
                        tvPrice.text =
                            APP.formatString(R.string.subscribe_price_per_monthly, renewCoin.showAmount)
                        tvPriceBase.text =
                            APP.formatString(R.string.subscribe_price_per_monthly, renewCoin.baseShowAmount ?: "")
                        tvDescPackRule.text = APP.formatString(
                            R.string.subscribe_desc_pack_rule_monthly,
                            renewCoin.discount.toString(),
                            renewCoin.baseShowAmount
                        )
                    }

                    else -> {
                        // Unknown product types get only the weekly price text. There is no icon,
                        // no rule text and no base price text.
                        tvPrice.text = APP.formatString(R.string.subscribe_price_per_week, renewCoin.showAmount)
                    }
                }
                tvPriceBase.apply {
                    // The struck-through base price shows only when it differs from the offer
                    // price. Example: "4.99" against "9.99" shows both, while equal values hide
                    // the base.
                    visibility = if (renewCoin.showAmount == renewCoin.baseShowAmount) View.GONE else View.VISIBLE
                    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                tvBundleValue.text = APP.formatString(R.string.subscribe_bundle_value, renewCoin.showTotalGiftAmount)
                tvDescCoin.text = APP.formatString(R.string.subscribe_desc_coins, renewCoin.showCurrentGiftAmount)
                tvDescIvoucher.text = APP.formatString(R.string.subscribe_desc_vouchers, renewCoin.showEverydayGiftAmount)
                // Each card captures its own pack, so a tap buys exactly that feeId at its
                // actualDolar price.
                llActionBtn.setOnClickListener { onSubscribeClick(renewCoin, it) }
                this@FragmentRenewCoins.binding.llContainer.addView(root)
            }
        }
    }

    /**
     * zero index corresponds of weekly pack and first corresponds of monthly pack
     */
    private fun addChangePlanView(otherRenew: RenewCoinV2?) {
        // No alternative plan means no change-plan card.
        val renewInfo = otherRenew ?: return
        val inflater = layoutInflater
        FragmentSubscribeV2ItemChangePlanBinding.inflate(inflater, this.binding.llContainer, false).apply {
            when (renewInfo.productType) {
                0 -> {
                    ivBundle.setImageResource(R.drawable.icon_subscribe_weekly)
                    mbtnAction.text =
                        APP.formatString(R.string.subscribe_price_per_week, renewInfo.showAmount)
                }

                1 -> {
                    ivBundle.setImageResource(R.drawable.icon_subscribe_monthly)
                    mbtnAction.text =
                        APP.formatString(R.string.subscribe_price_per_monthly, renewInfo.showAmount)
                }

                else -> {}
            }

            tvDescCoin.text =
                APP.formatString(R.string.subscribe_desc_coins, renewInfo.showCurrentGiftAmount)
            tvDescIvoucher.text =
                APP.formatString(R.string.subscribe_desc_vouchers, renewInfo.showEverydayGiftAmount)
            // For an existing subscriber, a tap goes to updateSubscription rather than startPay.
            mbtnAction.setOnClickListener { onPayClick(renewInfo, it) }
            this@FragmentRenewCoins.binding.llContainer.addView(root)
        }
    }

    private fun onCoinsLoaded(body: RenewCoinsBody?) {
        // A null body, for example after a failed request, shows the retry text instead of cards.
        body?.let {
            showCoinsContent(it)
        } ?: showRetryButton()
        APP.hideProgressDialog()
    }

    private fun onSubscribeClick(renewCoin: RenewCoinV2, view: View) {
        PayManager.getInstance().startPay(true, renewCoin.feeId, renewCoin.actualDolar.toString())
    }

    private fun onPayClick(renewInfo: RenewCoinV2, view: View) {
        PayManager.getInstance().updateSubscription(renewInfo.feeId, renewInfo.actualDolar.toString())
    }

    companion object {
        @JvmStatic
        fun start() {
            // Opens the screen only when there is a non-empty user name and a token. In every
            // other case it sends the user to login instead.
            if (!StringUtil.isEmpty(Account.getInstance().userName) && Account.getInstance().hasToken()) {
                FragmentNavigator.getInstance().startFragmentActivity(
                    FragmentRenewCoins::class.java,
                    null
                )
                return
            }
            LoginActivity.startLogin()
        }
    }
}
