/*
 * Full-screen popup confirming a sign-in or re-sign reward, built from SigninOkLayoutBinding and
 * filled from a SignReq. isReSign decides at construction which views show, which texts are built
 * and which event models are tracked: Sign* or ReSign*. The click lambdas capture that flag, so it
 * stays fixed for the popup's life. The show event fires from bindViews during init. Each click
 * handler in the companion logs a click event, calls the Listener if one is set, then dismisses.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.SigninOkLayoutBinding
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.statistic.model.ReSignSuccClickEventModel
import com.torbedor.read.kt.statistic.model.ReSignSuccShowEventModel
import com.torbedor.read.kt.statistic.model.SignSuccClickEventModel
import com.torbedor.read.kt.statistic.model.SignSuccShowEventModel
import style.TextStyler
import bq.EventTracker

class SignDialog(context: Activity, private val signReq: SignReq, isReSign: Boolean) :
    BasePopupWindow() {
    val viewBinding: SigninOkLayoutBinding
    var hostActivity: Activity
    private var listener: Listener? = null
    /**
     * init sets this to true. setFollow and setShown both write it, and isShown reads it.
     */
    private var shown = false

    val isShown: Boolean
        get() = shown

    init {
        hostActivity = context
        viewBinding = SigninOkLayoutBinding.inflate(hostActivity.layoutInflater, null, false)

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(viewBinding.root)
        setFocusable(true)
        setOutsideTouchable(true)
        setClippingEnabled(false)
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))

        bindViews(hostActivity, isReSign)
        // onCreated has an empty body; it runs after bindViews, so the views are already filled.
        onCreated()
        setShown(true)
    }

    fun setListener(onClickListener: Listener?) {
        this.listener = onClickListener
    }

    fun setFollow(follow: Boolean) {
        this.shown = follow
    }

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    fun onCreated() {
    }

    fun bindViews(context: Context, isReSign: Boolean) {
        // The outer layout, the close icon and the confirm button each log and dismiss. Taps on
        // rewardedLayout go to an empty handler, so they stop there and do not reach the outer
        // layout.
        viewBinding.layout.setOnClickListener { v: View -> onBackClick(isReSign, this, v) }
        viewBinding.rewardedLayout.setOnClickListener { v: View -> onDetailClick(v) }
        viewBinding.imageClose.setOnClickListener { v: View -> onCloseClick(isReSign, this, v) }
        viewBinding.btnNewWatchAdVideo.setOnClickListener { v: View -> onConfirmClick(isReSign, this, v) }

        viewBinding.tvTop.text = APP.getString(R.string.sign_gift_title)
        TextStyler.applyStyle(viewBinding.tvTop)
        // A re-sign shows the reward tip with the voucher amount and expiry and hides the streak
        // label; a normal sign-in does the reverse.
        if (isReSign) {
            viewBinding.tvContinuousSignLabel.visibility = View.GONE
            viewBinding.llSignRewardsTip.visibility = View.VISIBLE
            // Example: prizeAmount 20 gives "+20 " followed by the fee_vouchers text.
            viewBinding.tvMid.text = "+" + signReq.prizeAmount + " " + APP.getString(R.string.fee_vouchers)
            var desc = ""
            // expireTime 1 uses the singular text, 5 fills the plural text with 5, and 0 or a
            // negative value leaves tvBottom empty.
            if (signReq.expireTime == 1) {
                desc = APP.getString(R.string.welfare_dialog_vaild_one)
            } else if (signReq.expireTime > 1) {
                desc = String.format(
                    APP.getString(R.string.welfare_dialog_vaild_more),
                    signReq.expireTime
                )
            }
            viewBinding.tvBottom.text = desc
        } else {
            viewBinding.tvContinuousSignLabel.visibility = View.VISIBLE
            viewBinding.llSignRewardsTip.visibility = View.GONE
            var desc = ""
            // surplusDays picks the label. A value of 3 fills the "other" text with 3 and
            // multiple; 1 and 0 each use their own text with multiple only; a negative value hides
            // the label.
            if (signReq.surplusDays > 1) {
                desc = String.format(
                    APP.getString(R.string.welfare_sign_complete_label_other),
                    signReq.surplusDays,
                    signReq.multiple
                )
            } else if (signReq.surplusDays == 1) {
                desc = String.format(
                    APP.getString(R.string.welfare_sign_complete_label_one),
                    signReq.multiple
                )
            } else if (signReq.surplusDays == 0) {
                desc = String.format(
                    APP.getString(R.string.welfare_sign_complete_label_zero),
                    signReq.multiple
                )
            } else {
                // desc stays empty on this path, so the assignment below also clears the hidden
                // label's text.
                viewBinding.tvContinuousSignLabel.visibility = View.GONE
            }
            viewBinding.tvContinuousSignLabel.text = desc
        }
        // Logged during construction, once per popup built.
        if (!isReSign) {
            EventTracker.trackEvent(SignSuccShowEventModel())
        } else {
            EventTracker.trackEvent(ReSignSuccShowEventModel())
        }
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    interface Listener {
        fun onClose()

        fun onConfirm()
    }

    companion object {
        private fun onDetailClick(v: View) {
        }

        /**
         * Only this path calls onConfirm; the close and outer-layout paths call onClose.
         */
        private fun onConfirmClick(isReSign: Boolean, self: SignDialog, v: View) {
            if (!isReSign) {
                EventTracker.trackEvent(SignSuccClickEventModel("sure"))
            } else {
                EventTracker.trackEvent(ReSignSuccClickEventModel("sure"))
            }
            if (null != self.listener) {
                self.listener!!.onConfirm()
            }
            self.dismiss()
        }

        private fun onCloseClick(isReSign: Boolean, self: SignDialog, v: View) {
            if (!isReSign) {
                EventTracker.trackEvent(SignSuccClickEventModel("close"))
            } else {
                EventTracker.trackEvent(ReSignSuccClickEventModel("close"))
            }
            if (null != self.listener) {
                self.listener!!.onClose()
            }
            self.dismiss()
        }

        /**
         * Same as onCloseClick: a tap on the outer layout counts as a close and logs the "close"
         * event.
         */
        private fun onBackClick(isReSign: Boolean, self: SignDialog, v: View) {
            if (!isReSign) {
                EventTracker.trackEvent(SignSuccClickEventModel("close"))
            } else {
                EventTracker.trackEvent(ReSignSuccClickEventModel("close"))
            }
            if (null != self.listener) {
                self.listener!!.onClose()
            }
            self.dismiss()
        }
    }
}
