/*
 * Shows a subscription screen in one of two modes chosen by the KEY_IS_REDEMPTION argument: a
 * purchase mode that shows a discounted price and starts a payment, or a redemption mode where a
 * gift code is checked before payment. onViewCreated stores the mode in the view model, then
 * bindViews looks up views, registers a pay callback, starts loading subscription info and
 * observes both that info and the redeem status. Loaded info fills the banner, prices and action
 * button, while a null result shows a retry view. A successful payment disables the inputs and
 * refreshes membership data.
 */
package com.torbedor.read.kt.fragment

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels

import charge.BasePayOrder

import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.account.Login.ui.LoginActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.read.R
import com.torbedor.read.kt.model.SubscriptionInfoBody
import com.torbedor.read.kt.viewmodel.SubscriptionViewModel

import pay.PayManager

import pm.StringUtil

import membership.MembershipRepository

import navigation.FragmentNavigator

import com.torbedor.iReader.tools.Util as ScreenUtil

class FragmentSubscription : BaseSingleFragment() {

    /**
     * Scoped to this fragment; it carries the mode flag, the gift code used for loading, the last
     * loaded info and the redeem status stream.
     */
    private val viewModel: SubscriptionViewModel by viewModels()

    /**
     * These view fields are assigned only in bindViews, so touching any of them before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var iv_back: ImageView
    private lateinit var et_gift_code: EditText
    private lateinit var btn_action: MaterialButton
    private lateinit var tv_google_gift_code: TextView
    private lateinit var nsv_container: NestedScrollView
    private lateinit var tv_net_error: TextView
    private lateinit var banner: BannerLayout
    private lateinit var tv_price_desc: TextView
    private lateinit var tv_subscription_first_order: TextView
    private lateinit var tv_subscription_first_order_tips: TextView
    private lateinit var tv_origin_price: TextView
    private lateinit var tv_subscription_tips_desc: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_subscription, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Hides the dialog 3 s after every resume, so the dialog shown in bindViews or
        // onRetryClick is dismissed even if no load result arrives.
        APP.postDelayed(3000L) {
            hideProgressDialog()
        }
    }

    override fun onDestroyView() {
        // The pay callback is set in bindViews, so it is released together with the views.
        PayManager.getInstance().setPayCallback(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing key give false, which means purchase mode.
        viewModel.subscribed = arguments?.getBoolean(KEY_IS_REDEMPTION, false) == true

        bindViews(view)
    }

    private fun bindViews(view: View) {
        iv_back = view.findViewById(R.id.iv_back)
        et_gift_code = view.findViewById(R.id.et_gift_code)
        btn_action = view.findViewById(R.id.btn_action)
        tv_google_gift_code = view.findViewById(R.id.tv_google_gift_code)
        nsv_container = view.findViewById(R.id.nsv_container)
        tv_price_desc = view.findViewById(R.id.tv_price_desc)
        tv_net_error = view.findViewById(R.id.tv_net_error)
        banner = view.findViewById(R.id.banner)
        tv_origin_price = view.findViewById(R.id.tv_origin_price)
        tv_subscription_first_order = view.findViewById(R.id.tv_subscription_first_order)
        tv_subscription_first_order_tips = view.findViewById(R.id.tv_subscription_first_order_tips)
        tv_subscription_tips_desc = view.findViewById(R.id.tv_subscription_tips_desc)

        iv_back.setOnClickListener { onBackClick(it) }

        // Registered on the shared PayManager instance and cleared again in onDestroyView.
        PayManager.getInstance()
            .setPayCallback { reading, s -> onPayResult(reading, s) }

        if (viewModel.subscribed) {
            tv_google_gift_code.visibility = View.GONE

            et_gift_code.visibility = View.VISIBLE
            et_gift_code.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // The button follows the field content: any character, even a space, enables
                    // it, and an empty field disables it.
                    btn_action.isEnabled =
                        p0 != null && p0.isNotEmpty()
                }
            })
            // Keeps the gift code input visible above the keyboard
            val fixOffsetY = ScreenUtil.dpToPx(100)
            // Scrolls down only when the view sits above the offset and never scrolls back up;
            // with an offset of 300 px, a scrollY of 120 moves to 300, while 400 stays put.
            val fixOffsetAction: () -> Unit = {
                if (nsv_container.scrollY < fixOffsetY) {
                    nsv_container.smoothScrollTo(0, fixOffsetY)
                }
            }
            et_gift_code.setOnFocusChangeListener { _, b ->
                if (b) {
                    fixOffsetAction()
                }
            }
            // Tapping an already focused field fires no focus change, so the click listener
            // repeats the scroll.
            et_gift_code.setOnClickListener {
                fixOffsetAction()
            }
            // Starts disabled because the code field is empty until the watcher sees input.
            btn_action.isEnabled = false
            btn_action.text = getString(R.string.subscription_btn_redeem)

            tv_price_desc.visibility = View.GONE
        } else {
            tv_google_gift_code.visibility = View.VISIBLE
            tv_google_gift_code.setOnClickListener { onGoogleGiftCodeClick(it) }

            et_gift_code.visibility = View.GONE

            tv_price_desc.visibility = View.VISIBLE
        }

        setupTipsDesc()

        APP.showProgressDialog()

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed, and the
        // lateinit views are never touched after that.
        viewModel.loadSubscriptionInfo(viewModel.subscribedCode)
            .observe(viewLifecycleOwner) { onSubscriptionInfoChanged(it) }
        // Each redeem status that redeem produces is routed to handleRedeemResult.
        viewModel.statusData.observe(viewLifecycleOwner) { observeRedeemResult(it) }
    }

    private fun hideProgressDialog() {
        APP.hideProgressDialog()
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onGoogleGiftCodeClick(view: View) {
        FragmentSubscriptionDesc.launch()
    }

    /**
     * Every emission dismisses the dialog; null is treated as a failed load and switches to the
     * error view.
     */
    private fun onSubscriptionInfoChanged(data: SubscriptionInfoBody?) {
        hideProgressDialog()
        if (data == null) {
            showNetError()
        } else {
            showSubscriptionInfo(data)
        }
    }

    private fun observeRedeemResult(status: Int?) {
        handleRedeemResult(status)
    }

    private fun showNetError() {
        nsv_container.visibility = View.GONE
        tv_net_error.visibility = View.VISIBLE
        // The error text doubles as the retry button.
        tv_net_error.setOnClickListener { onRetryClick(it) }
    }

    private fun showSubscriptionInfo(data: SubscriptionInfoBody) {
        nsv_container.visibility = View.VISIBLE
        tv_net_error.visibility = View.GONE

        // An empty URL list hides the banner instead of showing an empty carousel.
        if (data.imageUrls.isNotEmpty()) {
            banner.visibility = View.VISIBLE
            banner.setDatas(data.imageUrls)
        } else {
            banner.visibility = View.GONE
        }

        // Replaced on each load so the click always uses the latest fee_id and amount.
        btn_action.setOnClickListener { onActionClick(data, it) }

        // Redemption mode shows only the base price as a hint and leaves the button to the text
        // watcher; purchase mode enables the button and shows the discounted price on it.
        if (viewModel.subscribed) {
            tv_origin_price.text = getString(
                R.string.subscription_redemption_tips,
                data.base_price_show
            )
        } else {
            btn_action.isEnabled = true
            btn_action.text = getString(R.string.subscription_btn_price, data.price_show)

            tv_origin_price.text =
                getString(R.string.subscription_tips_original_price, data.base_price_show)
            // OR keeps the paint's existing flags and only adds the strike-through.
            tv_origin_price.paint.flags = tv_origin_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

            tv_price_desc.visibility = View.VISIBLE
            tv_price_desc.text =
                getString(
                    R.string.subscription_tips_price_desc,
                    data.discount,
                    data.base_price_show
                )
        }

        // Both modes show the first-order discount text.
        tv_subscription_first_order.text =
            getString(R.string.subscription_label_description_first_order, data.discount)
        tv_subscription_first_order_tips.text =
            getString(R.string.subscription_tips_desc_first_order, data.discount)
    }

    private fun onRetryClick(view: View) {
        APP.showProgressDialog()
        // Reloads with the same code; the result reaches the UI through whatever LiveData the view
        // model emits on.
        viewModel.loadSubscriptionInfo(viewModel.subscribedCode)
    }

    private fun onActionClick(data: SubscriptionInfoBody, view: View) {
        if (viewModel.subscribed) {
            // Only submits the code; the outcome arrives later through statusData.
            viewModel.redeem(et_gift_code.text?.toString(), data.fee_id)
        } else {
            // Purchase mode pays straight away, passing the amount as text.
            PayManager.getInstance()
                .startPay(true, data.fee_id, data.amount.toString())
        }

    }

    /**
     * Status 0 means the code was accepted and starts a payment with it, using the info stored in
     * the view model. Statuses 1 and 3 share one message, 2 and 4 each have their own, and null or
     * any other value shows the generic error.
     */
    private fun handleRedeemResult(status: Int?) {
        when (status) {
            0 -> {
                PayManager.getInstance().startPayWithCode(
                    true,
                    viewModel.subscriptionInfo?.fee_id,
                    viewModel.subscriptionInfo?.amount.toString(),
                    et_gift_code.text?.toString()
                )
            }

            1, 3 -> {
                APP.showToast(com.torbedor.read.R.string.subscription_redeem_error_tips_1)
            }

            2 -> {
                APP.showToast(com.torbedor.read.R.string.subscription_redeem_error_tips_2)
            }

            4 -> {
                APP.showToast(com.torbedor.read.R.string.subscription_redeem_error_tips_3)
            }

            else -> {
                APP.showToast(com.torbedor.read.R.string.subscription_redeem_error_tips)
            }
        }
    }

    private fun disableInputs() {
        et_gift_code.isEnabled = false
        btn_action.isEnabled = false
    }

    /**
     * Only SUCCESS acts; other results and the message string are ignored.
     */
    private fun onPayResult(reading: BasePayOrder.PayResult?, s: String?) {
        if (reading == BasePayOrder.PayResult.SUCCESS) {
            // Views must be changed on the main thread, so disabling the inputs is posted through
            // APP.runOnUiThread.
            APP.runOnUiThread { disableInputs() }
            MembershipRepository.refresh()
            MembershipRepository.notifyUpdated()
        }
    }

    /**
     * Builds the tip text with a clickable part marked by two '|' characters.
     */
    private fun setupTipsDesc() {
        val descText = getString(R.string.subscription_tips_desc)
        // The text between the two '|' markers becomes the clickable link
        val start = descText.indexOf("|")
        // The -1 offsets the first marker, which is removed before the span is set. For "Read
        // |terms| here", start is 5 and lastIndexOf is 11, so end is 10. In "Read terms here",
        // indices 5 to 10 (end exclusive) cover "terms".
        val end = descText.lastIndexOf("|") - 1
        val originalText = descText.replace("\\|".toRegex(), "")
        val str = SpannableString(originalText)

        // Tapping the marked part opens the same description screen as the gift code link.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                FragmentSubscriptionDesc.launch()
            }

            override fun updateDrawState(ds: TextPaint) {
                context?.let {
                    ds.color = ContextCompat.getColor(it, R.color.md_text_color)
                }
                super.updateDrawState(ds)
            }
        }

        // With no '|' start is -1, and with a single '|' start exceeds end. In both cases setSpan
        // throws, and the method returns without setting the text.
        try {
            str.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        tv_subscription_tips_desc.text = str
        // A ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
        // highlight removes the tint shown while the link is pressed.
        tv_subscription_tips_desc.movementMethod = LinkMovementMethod.getInstance()
        tv_subscription_tips_desc.highlightColor = Color.TRANSPARENT
    }

    companion object {

        private const val KEY_IS_REDEMPTION = "KEY_IS_REDEMPTION"

        /**
         * Opens the screen only for a logged-in user with a token; otherwise it starts login and
         * returns without navigating.
         */
        @JvmStatic
        fun launchRedemption(isRedemption: Boolean) {
            if (StringUtil.isNullWord(Account.getInstance().userName) || !Account.getInstance()
                    .hasToken()
            ) {
                LoginActivity.startLogin()
                return
            }

            // The flag is read back in onViewCreated and decides the mode.
            val bundle = bundleOf(
                KEY_IS_REDEMPTION to isRedemption
            )
            FragmentNavigator.getInstance()
                .startFragmentActivity(
                    FragmentSubscription::class.java,
                    bundle
                )
        }
    }
}
