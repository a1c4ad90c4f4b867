package com.torbedor.iReader.read.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import bq.EventTracker
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCouponArrivalBinding
import com.torbedor.read.kt.model.PrizeInfoBean
import com.torbedor.read.kt.statistic.model.CouponArrivalClickEventModel
import com.torbedor.read.kt.statistic.model.CouponArrivalEventModels

/**
 * 领取成功弹窗
 */
class CouponArrivalPopup(context: Activity, finishActivity: Boolean, receivePrize: PrizeInfoBean) : BasePopupWindow() {
    /**
     * The listener's onClose receives false when the user closes the popup with the close image or
     * the background layout, and true only when the countdown runs out while finishActivity is
     * set; onConfirm is called only from the use button.
     */
    interface OnCouponArrivalListener{
        fun onClose(stop: Boolean)
        fun onConfirm()
    }

    /**
     * Holds the running countdown, or null once it has been cancelled; cancelCountdown is the only
     * place that clears it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var listener: OnCouponArrivalListener? = null
    private var activity: Activity
    private var finishActivity = false
    private val binding: DialogCouponArrivalBinding
    private val prizeInfo: PrizeInfoBean
    /**
     * Stays false while the constructor runs and is set true only at the end of init;
     * showAtLocation reads it to decide whether to send the exposure event.
     */
    private var needsStatistic = false

    init {
        activity = context
        this.finishActivity = finishActivity
        prizeInfo = receivePrize
        val inflater = context.layoutInflater
        // The view is inflated without a parent, and the MATCH_PARENT size set below then applies
        // to the whole window.
        binding = DialogCouponArrivalBinding.inflate(inflater, null, false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        // With clipping disabled, the window may extend beyond the screen bounds, so the
        // translucent backdrop can cover the full display.
        isClippingEnabled = false
        //设置PopupWindow背景颜色
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        bindClickListeners(context)
        // populate starts the countdown, so the timer is already running in the constructor,
        // before the popup is shown.
        populate()
        //允许统计埋点
        needsStatistic = true
    }

    fun bindClickListeners(context: Context) {
        binding.imageClose.setOnClickListener {
            cancelCountdown()
            listener?.onClose(false)
            dismiss()
        }
        // consumes clicks on the content so they do not reach the views behind it
        binding.rewardedLayout.setOnClickListener { }
        binding.layout.setOnClickListener {
            // A tap on the outer layout is recorded as a click with false, meaning the coupon was
            // not used.
            EventTracker.trackEvent(CouponArrivalClickEventModel(false, prizeInfo.activityId.toString(), prizeInfo.taskId.toString()))
            cancelCountdown()
            listener?.onClose(false)
            dismiss()
        }
        binding.btnNewUse.setOnClickListener {
            // The countdown is stopped before the listener is called, so onFinish cannot fire
            // after onConfirm.
            cancelCountdown()
            EventTracker.trackEvent(CouponArrivalClickEventModel(true, prizeInfo.activityId.toString(), prizeInfo.taskId.toString()))
            listener?.onConfirm()
            dismiss()
        }
    }

    fun populate() {
        binding.apply {
            val contents = prizeInfo.prizeArrivalText
            // For example, "Title\nBody" sets the title to "Title" and the content to "Body". Any
            // parts after the second are ignored, and a null text leaves both views unchanged.
            contents?.split("\n")?.let { list ->
                if (list.isNotEmpty()) {
                    couponTitleText.text = list[0]
                    if (list.size > 1)
                        tvCouponContent.text = list[1]
                }
            }
            val all = prizeInfo.prizeArrivalRedPacketText
            // For example, "5\nCoupon\nValid today" fills the number, label and countdown label in
            // that order, and any fourth part is dropped.
            all?.split("\n")?.let { list ->
                if (list.isNotEmpty()) {
                    tvCouponNum.text = list[0]
                    if (list.size > 1)
                        tvCouponText.text = list[1]
                    if (list.size > 2)
                        tvCountDown.text = list[2]
                }
            }
            btnNewUse.text = prizeInfo.prizeArrivalButtonText
            // In the shown code, this is the only place hostActivity is read, and it runs during
            // init, before the setter can be called.
            tvCouponBg.background = AppCompatResources.getDrawable(hostActivity, R.drawable.ic_red_envelope_cover_bg)
        }
        //开始倒计时
        val countDownNum = prizeInfo.countDownNum
        // The count is in seconds, so 5 gives 5000 ms with a tick every 1000 ms. A count of 0
        // makes CountDownTimer finish at once, which dismisses the popup.
        startCountdown(countDownNum * 1000L)
    }

    /**
     * It can be called any number of times; after the first call the field is null and later calls
     * do nothing.
     */
    fun cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    fun setListener(listener: OnCouponArrivalListener?) {
        this.listener = listener
    }

    var hostActivity: Activity
        get() = activity
        set(value) {
            activity = value
        }

    fun currentBinding(): DialogCouponArrivalBinding {
        return binding
    }

    fun startCountdown(millisInFuture: Long) {
        countDownTimer = object : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick shows the remaining milliseconds, formatted by Util.
                currentBinding().timeRemindText.text = Util.getCountdownTimeText(millisUntilFinished).toString()
            }

            override fun onFinish() {
                // Without finishActivity, expiry only dismisses the popup and the listener is not
                // notified.
                if (isFinishActivity()) {
                    listener?.onClose(true)
                }
                dismiss()
            }
        }
        countDownTimer?.start()
    }

    override fun setTouchInterceptor(l: View.OnTouchListener) {
        // Setting a touch interceptor stops the countdown, so the popup then stays open until it
        // is closed explicitly.
        cancelCountdown()
        super.setTouchInterceptor(l)
    }

    fun isFinishActivity(): Boolean{
        return finishActivity
    }

    fun setFinishActivity(finishActivity: Boolean) {
        this.finishActivity = finishActivity
    }

    fun isNeedsStatistic(): Boolean {
        return needsStatistic
    }

    fun setNeedsStatistic(needsStatistic: Boolean) {
        this.needsStatistic = needsStatistic
    }

    fun setFollow(follow: Boolean) {
        // Has the same effect as setNeedsStatistic.
        needsStatistic = follow
    }

    override fun dismiss() {
        // Every close path goes through here, so the timer is always cancelled and its onFinish
        // cannot run after the popup is gone.
        cancelCountdown()
        super.dismiss()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The exposure event is sent only if needsStatistic is still true. init sets it, and
        // setFollow(false) or setNeedsStatistic(false) before showing suppress it. The description
        // field is whatever populate() put in tvCouponContent.
        if (needsStatistic) EventTracker.trackEvent(
            CouponArrivalEventModels(
                binding.tvCouponContent.text.toString(),
                prizeInfo.taskId.toString(),
                prizeInfo.activityId.toString()
            )
        )
    }

}
