/*
 * Per-second countdown shown in the given TextView. When it ends, it hides the view and pays with
 * the way currently selected in the activity's fee view model.
 */
package com.torbedor.read.kt.topup

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.torbedor.iReader.tools.Util

class VoucherCountDownTimer(millisInFuture: Long, private val countdownView: TextView, private val activity: ActivityRechargeIntermediate) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        countdownView.visibility = View.GONE
        // Throws if no way is selected when the timer ends, because of the !!.
        activity.payByWay(activity.feeViewModel.selectedWayLiveData.value!!.way.id)
    }

    override fun onTick(millisUntilFinished: Long) {
        countdownView.text = Util.getCountdownTimeText(millisUntilFinished).toString()
    }
}
