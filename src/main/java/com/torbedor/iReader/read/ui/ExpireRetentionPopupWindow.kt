/*
 * Shows a full-screen, dimmed retention popup built from a ReceivePrize. The popup fills its
 * title, content and button from the prize text. Building the popup starts a timer whose length
 * comes from PaymentManager.getRetainSeconds(taskId), and the timer refreshes a time label once a
 * second. The timer ending, a tap on the overlay, a tap on the close button and a tap on confirm
 * each end in dismiss(), and dismiss() always cancels the timer. Each of these paths except
 * confirm calls Listener.onClose, so set the listener before showing. An exposure event is tracked
 * in showAtLocation only while the exposed flag is true.
 */
package com.torbedor.iReader.read.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import bq.EventTracker
import com.airbnb.lottie.LottieAnimationView
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogExpireRetentionBinding
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.statistic.model.ExpireRetentionClickEventModel
import com.torbedor.read.kt.statistic.model.ExpireRetentionEventModels
import app.popup.PaymentManager

/**
 * 过期挽留弹窗
 *
 * @param context 上下文
 * @param prizeInfo 奖励信息
 */
class ExpireRetentionPopupWindow(
    context: Activity,
    private val prizeInfo: ReceivePrize,
) :
    BasePopupWindow() {
    /**
     * Inflated with no parent; CountDown reads it to update the time label from outside the popup.
     */
    val binding: DialogExpireRetentionBinding

    /**
     * 上下文
     */
    var activity: Activity
    /**
     * 动画
     */
    private var lottieAnim: LottieAnimationView? = null

    /**
     * 倒计时器
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 状态监听器
     */
    private var listener: Listener? = null

    /**
     * 是否上报曝光事件
     */
    private var exposed = false

    /**
     * Writes the same flag as setReported, so the two calls can be used interchangeably.
     */
    fun setExposed(path: Boolean) {
        this.exposed = path
    }

    interface Listener {
        fun onClose()
        fun onConfirm()
    }

    /**
     * The order matters: binding must exist before setContentView and the click wiring, and
     * bindData starts the countdown already here, before the popup is shown.
     */
    init {
        this.activity = context
        // 初始化 ViewBinding
        binding = DialogExpireRetentionBinding.inflate(context.getLayoutInflater(), null, false)

        // 设置弹窗宽高为全屏
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        // 设置根视图
        setContentView(binding.getRoot())
        setFocusable(true)
        setOutsideTouchable(true)
        setClippingEnabled(false)

        // Translucent black fills the full-screen window and dims the screen behind the content.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        lottieAnim = contentView.findViewById<LottieAnimationView>(R.id.recharege_lottie_anim)

        // 配置点击事件
        bindClickListeners(activity)

        // 绑定数据并开启倒计时
        bindData()

        // Any call to setExposed or setReported must come after construction, because this line
        // overwrites the flag.
        exposed = true
    }

    /**
     * 绑定所有点击监听
     */
    fun bindClickListeners(context: Context) {
        // 点击遮罩层关闭
        binding.layout.setOnClickListener { v -> onDismissClicked(this, v) }
        // 拦截内容区域点击
        binding.rewardedLayout.setOnClickListener { v -> onNoOpClick(v) }
        // 关闭按钮点击
        binding.imageClose.setOnClickListener { v -> onCloseClicked(this, v) }
        // 确认按钮点击
        binding.btnNewUse.setOnClickListener { v -> onConfirmClicked(this, v) }
    }

    /**
     * 配置活动数据及倒计时
     */
    fun bindData() {
        val reading = prizeInfo

        // 设置挽留文案
        val retainText = reading.retainText
        // The first line of retainText becomes the title and the second the content; for
        // "A\nB\nC", C is dropped, and a single line leaves the content text unchanged.
        if (null != retainText) {
            val split: List<String> =
                retainText.split("\n")
            if (!split.isEmpty()) {
                binding.tvCouponTitle.text = split[0]
                if (split.size > 1) {
                    binding.tvCouponContent.text = split[1]
                }
            }
        }

        // 设置按钮文案
        binding.btnNewUse.text = reading.retainButtonText

        // 开启倒计时
        val countdownMillis: Long =
            PaymentManager.getRetainSeconds(this.prizeInfo.taskId) * 1000
        startCountDown(countdownMillis)
    }

    /**
     * 内部倒计时器类
     */
    private class CountDown(
        millisInFuture: Long,
        private val dialog: ExpireRetentionPopupWindow,
    ) :
        CountDownTimer(millisInFuture, 1000) {
        /**
         * Runs on each 1000 ms tick, which is set in the constructor call above.
         */
        override fun onTick(millisUntilFinished: Long) {
            dialog.binding.tvTimeContent.text =
                Util.getCountdownTimeText(millisUntilFinished).toString()
        }

        /**
         * Closing on timeout calls onClose like an overlay tap does, but it tracks no click event.
         */
        override fun onFinish() {
            // 回调关闭
            val l: Listener? = dialog.listener
            if (l != null) {
                l.onClose()
            }
            dialog.dismiss()
        }
    }

    /**
     * 设置状态监听器
     */
    fun setListener(onClickListener: Listener?) {
        this.listener = onClickListener
    }

    /**
     * 设置是否上报曝光事件
     */
    fun setReported(follow: Boolean) {
        this.exposed = follow
    }

    /**
     * 是否上报曝光事件
     */
    val isExposed: Boolean
        get() = exposed

    /**
     * 启动倒计时
     *
     * @param durationMillis 倒计时总毫秒数
     */
    fun startCountDown(durationMillis: Long) {
        // CountDown holds this popup so that it can reach the binding and the private listener.
        countDownTimer = CountDown(durationMillis, this)
        countDownTimer!!.start()
    }

    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        // Clearing the field makes later calls no-ops, because the click handlers cancel the timer
        // first and dismiss() then cancels it again.
        if (countDownTimer != null) {
            if (countDownTimer != null) countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * 关闭弹窗时停止倒计时
     */
    override fun dismiss() {
        // Stops the ticks from writing to views after the popup closes, whatever path closed it.
        cancelCountDown()
        super.dismiss()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // 上报曝光事件
        if (exposed) {
            // The exposure model takes the content text, then taskId, then activityId; the click
            // model takes activityId before taskId.
            EventTracker.trackEvent(
                ExpireRetentionEventModels(
                    binding.tvCouponContent.getText().toString(),
                    this.prizeInfo.taskId.toString(),
                    this.prizeInfo.activityId.toString()
                )
            )
        }
    }

    /**
     * These handlers take the popup as a parameter, and they can read its private listener and
     * prizeInfo because they belong to its companion.
     */
    companion object {
        // ========== 点击事件分发 ==========
        /**
         * 点击遮罩层 -> 关闭弹窗
         */
        fun onDismissClicked(dialog: ExpireRetentionPopupWindow, v: View?) {
            dialog.cancelCountDown()
            val l: Listener? = dialog.listener
            if (l != null) {
                l.onClose()
            }
            dialog.dismiss()
        }

        /**
         * 点击内容区域 -> 拦截事件，防止穿透
         */
        fun onNoOpClick(v: View?) {
            // 拦截事件，防止事件穿透到父布局
        }

        /**
         * 点击关闭按钮 -> 关闭弹窗
         */
        fun onCloseClicked(dialog: ExpireRetentionPopupWindow, v: View?) {
            // false marks a close click, and onConfirmClicked sends true with the same ids.
            EventTracker.trackEvent(
                ExpireRetentionClickEventModel(
                    false,
                    dialog.prizeInfo.activityId.toString(),
                    dialog.prizeInfo.taskId.toString()
                )
            )
            dialog.cancelCountDown()
            val l: Listener? = dialog.listener
            if (l != null) {
                l.onClose()
            }
            dialog.dismiss()
        }

        /**
         * 点击确认按钮 -> 回调确认
         */
        fun onConfirmClicked(dialog: ExpireRetentionPopupWindow, v: View?) {
            EventTracker.trackEvent(
                ExpireRetentionClickEventModel(
                    true,
                    dialog.prizeInfo.activityId.toString(),
                    dialog.prizeInfo.taskId.toString()
                )
            )
            // The timer is cancelled before the callback, so a tick cannot fire while the listener
            // runs.
            dialog.cancelCountDown()
            val l: Listener? = dialog.listener
            if (l != null) {
                l.onConfirm()
            }
            dialog.dismiss()
        }
    }
}
