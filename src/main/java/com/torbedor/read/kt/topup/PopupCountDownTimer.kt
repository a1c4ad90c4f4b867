/*
 * Per-second countdown for ActivityRechargeIntermediate that writes the remaining time, in
 * parentheses, into the activity's countdown view; when time runs out it hides that view,
 * refreshes the screen and starts loading.
 */
package com.torbedor.read.kt.topup

import android.os.CountDownTimer
import android.view.View
import com.torbedor.iReader.tools.Util

class PopupCountDownTimer (millisInFuture: Long, private val activity: ActivityRechargeIntermediate): CountDownTimer(millisInFuture, 1000){
    override fun onFinish() {
        activity.binding.countdownView.visibility=View.GONE
        activity.refreshView()
        activity.startLoading()
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.binding.countdownView.text="("+Util.getCountdownTimeText(millisUntilFinished)+")"
    }



}
