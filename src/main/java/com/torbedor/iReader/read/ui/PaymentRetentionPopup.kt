/*
 * Shows a full-screen popup that tells the reader how many sections remain before a payment point,
 * using text from a Task and two section numbers. Construction wires the clicks, then populateText
 * builds the title, the highlighted count sentence and the button label. populateText also marks
 * the dialog as shown with PaymentManager at that point, not when it is displayed. showAtLocation
 * logs an impression carrying the built sentence while isFollowing is true, and init leaves it
 * true. Backdrop taps cancel without logging, while the close icon and the confirm button log a
 * click event before calling Listener and dismissing.
 */
package com.torbedor.iReader.read.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import bq.EventTracker

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogPaymentRetentionBinding
import com.torbedor.read.kt.model.Task
import com.torbedor.read.kt.statistic.model.RewardedActionClickEventModel
import com.torbedor.read.kt.statistic.model.RewardedActionEventModels

import app.popup.PaymentManager

class PaymentRetentionPopup(
    context: Activity,
    private val currentSection: Int,
    private val paymentSection: Int,
    private val taskInfo: Task,
): BasePopupWindow() {
    var activity: Activity
    val binding = DialogPaymentRetentionBinding.inflate(context.layoutInflater,null,false)
    var listener: Listener? = null
    var isFollowing = false

    init {
        activity = context
        width = -1
        height = -1
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        setClippingEnabled(false)
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        val baseContext = activity
        setupClickListeners(baseContext)
        populateText()
        isFollowing = true
    }

    private fun populateText() {
        var finalText = ""
        var finishCount = 0
        // The window text is split on newlines. The first line becomes the title, the second line
        // (if any) is appended after the count sentence, and any further lines are not used.
        val textList = taskInfo.readMotivationWindowText?.split("\n")
        if(!textList.isNullOrEmpty()){
            binding.tvTitle.text = textList[0]
            if(textList.size >1){
                finalText = textList[1];
            }
        }
        // Sections left before payment, floored at 0. For example, paymentSection 10 with
        // currentSection 7 gives 2, and 10 with 10 gives 0.
        finishCount = if((paymentSection- currentSection-1)<0){
            0
        }else{
            paymentSection- currentSection-1
        }

        // The count picks one of three string resources: one for 0, one for exactly 1, one for
        // more.
        val contentText = when(finishCount){
            0->{
                APP.getFormattedString(R.string.payment_retention_finish_text,finishCount.toString())
            }
            1->{
                APP.getFormattedString(R.string.payment_retention_one_text,finishCount.toString())
            }
            else->{
                APP.getFormattedString(R.string.payment_retention_more_text,finishCount.toString())
            }
        }
        val firstStr:String
        val secondStr:String
        val lastStr:String
        // With nothing left, only the appended line gets the highlight color and 18dp size. The
        // span starts at contentText.length, so it also covers the separating space.
        if(finishCount==0){
            val finalStr = contentText+" "+finalText
            val spannable = SpannableStringBuilder(finalStr)
            spannable.apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FF5050")),contentText.length,finalStr.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(Util.dipToPixel(activity, 18f)),contentText.length,finalStr.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvAccount.text = spannable


        }else{

            // 按数字拆分文案，数字和末尾文字标红
            val index = contentText.split(finishCount.toString())
            var index1 = 0
            var index2 = 0
            if(index.size>1){
                firstStr = index[0]
                secondStr =finishCount.toString()+" "
                lastStr = index[1]
                index1 = firstStr.length
                index2 = firstStr.length +secondStr.length + lastStr.length

                val finalStr = firstStr+secondStr+lastStr+" "+finalText
                val spannable = SpannableStringBuilder(finalStr)
                spannable.apply {
                    setSpan(ForegroundColorSpan(Color.parseColor("#FF5050")),index1,index1+secondStr.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor("#FF5050")),index2,finalStr.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(Util.dipToPixel(activity, 18f)),index2,finalStr.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tvAccount.text = spannable
            }
        }
        binding.btnNextContinue.text = taskInfo.readMotivationButtonText

        // The shown mark is recorded during construction, even if the popup is never displayed.
        PaymentManager.markRetentionDialogShown(this.taskInfo.id)
    }

    private fun setupClickListeners(context: Context) {
        binding.run {
            // 关闭按钮
            layout.setOnClickListener {
                listener?.onCancel()
                dismiss()
            }

            // 空实现
            rewardedLayout.setOnClickListener {
                // 忽略点击
            }

            // 取消按钮
            imageClose.setOnClickListener {
                // The close icon logs a click with false, while backdrop taps on layout skip
                // tracking.
                this@PaymentRetentionPopup.trackEvent(false)
                listener?.onCancel()
                dismiss()
            }

            // 确认按钮
            btnNextContinue.setOnClickListener {
                this@PaymentRetentionPopup.trackEvent(true)
                listener?.onConfirm()
                dismiss()
            }
        }
    }

    override fun showAtLocation(view: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(view, gravity, x, y)
        // Impressions are logged only while isFollowing is true, so calling setFollow(false)
        // before showing suppresses this one.
        if(isFollowing){
            EventTracker.trackEvent(RewardedActionEventModels(binding.tvAccount.text.toString(),taskInfo.id.toString(),taskInfo.activityId.toString()))
        }
    }

    fun setFollow(follow:Boolean){
        this.isFollowing = follow
    }

    /**
     * The click event takes activityId before id, the reverse of the order used for the impression
     * event.
     */
    private fun trackEvent(click: Boolean) {
        EventTracker.trackEvent(RewardedActionClickEventModel(click,taskInfo.activityId.toString(),taskInfo.id.toString()))
    }
    interface Listener {
        fun onConfirm()  // 确认
        fun onCancel()   // 取消
    }
}
