/*
 * Shows an in-reader panel for an expired VIP. It tints the lock icon and gradient masks from the
 * reader's render config, writes an expiry tip, and reports a panel event. refreshView runs the
 * colouring, the tip and the report in that order, while onShowed only reports. The report is sent
 * only when the activity's novelHelper exists and judges the order's VIP status invalid.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import bq.EventTracker

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipInvalidInReadViewBinding
import com.torbedor.read.kt.model.VipInfo
import com.torbedor.read.kt.statistic.model.GetReadingVipPanelContent

import fee.ChapterFeeInfo as ReadOrder

import tp.ReadFeeView

class FeeVipInValidViewInRead @JvmOverloads constructor(
    override var activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: ReadOrder? = null,
) : ConstraintLayout(
    activityTxt, attrs, defStyleAttr, defStyleRes
), ReadFeeView {

    var binding: RechargeVipInvalidInReadViewBinding
    init {
        binding = RechargeVipInvalidInReadViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            )
    }

    override fun onShowed(bookID: Int, chapterId: Int) {
        this.reportVipPanel()
    }

    /**
     * With no order, payType 2 is passed; the tip is drawn in white.
     */
    fun updateExpiredTip() {
        val tvExpiredTip = binding.vipInvalidContent
        tvExpiredTip.text = VipInfo.getExpiredTip(readOrder?.payType
            ?: 2, true, APP.getResColor(R.color.white))
    }

    override fun getView(): View {
        return this
    }

    override fun getViewType(): Int {
        // Type code this panel reports through ReadFeeView.
        return 2
    }

    override fun refreshView() {
        activityTxt?.apply {
            val mRead = this.configChanger.renderConfig
            val mHandler = this.mReaderHelper

            // The background gets a leading "#" and the font colour does not; the lock icon is
            // tinted with the font colour at alpha A6.
            val bgStr = "#" + Integer.toHexString(mHandler.resolveBackground(mRead))

            val textColor = Integer.toHexString(mRead.fontColor)
            val selectedColor = mHandler.parseColor(textColor, "A6")

            // An exception from colour parsing or the GradientDrawable cast is swallowed, so
            // whatever was already applied stays, and refreshView carries on.
            try {
                this@FeeVipInValidViewInRead.binding.ivLock.setColorFilter(selectedColor)

                val colorStart = mHandler.parseColor(bgStr, "FF")
                val colorEnd = mHandler.parseColor(bgStr, "00")
                this@FeeVipInValidViewInRead.binding.vMask0.setBackgroundColor(colorStart)
                val gradientDrawable = this@FeeVipInValidViewInRead.binding.vMask1.background as GradientDrawable
                gradientDrawable.setColors(intArrayOf(colorStart, colorEnd))
            } catch (e: Exception) {

            }
        }

        // The tip and the report run even when colouring failed.
        updateExpiredTip()
        reportVipPanel()
    }

    fun reportVipPanel() {
        val activityTxt = activityTxt ?: return
        val feeHtmlHelper = activityTxt.novelHelper ?: return
        // A missing order counts as vipStatus 0, and isVipInvalid decides whether anything is
        // reported.
        if (!feeHtmlHelper.isVipInvalid(readOrder?.vipStatus ?: 0))
            return

        // The event carries the book id and the panel title text currently shown.
        EventTracker.trackEvent(
            GetReadingVipPanelContent(
                activityTxt.bookId2.toString(),
                binding.vipTitle.text.toString(),
                true,
            )
        )
    }

    /**
     * Nothing is held that needs releasing.
     */
    override fun clear() {

    }

}
