/*
 * Base popup whose subclasses build their own views and can show a live countdown in a TextView.
 * startCountdown cancels any running timer before creating a new one, so one popup drives at most
 * one countdown at a time. Each tick writes formatCountdown's text, which subclasses may override.
 */
package com.torbedor.iReader.nativeBookStore.activity

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView

import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow

abstract class CountdownPopupWindow constructor(context: Context) : BasePopupWindow() {

    var context: Context = context
    interface OnDialogActionListener {
        fun onDismiss()
        fun onAction()
    }

    var dialogListener: OnDialogActionListener? = null


    abstract fun setupView(context: Context)
    open fun formatCountdown(timeMillis: Long): String {
        return Util.getCountdownFormatTime(timeMillis)
    }

    fun assignDialogListener(onDialogActionListener: OnDialogActionListener?) {
        this.dialogListener = onDialogActionListener
    }


    var countDownTimer: CountDownTimer? = null


    /**
     * The value goes to CountDownTimer as the total duration in milliseconds, ticking every 1000
     * ms; for 60000 the text counts down about once a second. onFinish does nothing, so the text
     * stays at the last tick.
     */
    fun startCountdown(seconds: Long, countDown: TextView) {
        LOG.E("countDown", "toChargeDialog createTimer: $seconds")
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer(seconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                LOG.E("countDown", "toChargeDialog onTick: $millisUntilFinished")
                countDown.text = formatCountdown(millisUntilFinished)
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }


}
