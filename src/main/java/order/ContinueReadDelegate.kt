/*
 * Implements FeeViewDelegate for a fee panel whose action resumes reading instead of charging.
 * initView hides the recharge, payment, checkbox, voucher and loading views and shows the batch
 * button. applyColors themes the views that remain, and onActionClick dismisses the panel, resumes
 * reading and reports the click. Most other callbacks do nothing; getType returns 0 and getTag
 * returns an empty string.
 */
package order

import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.read.order.view.FeeViewInRead
import com.torbedor.read.kt.read.order.view.FeeViewModel
import fee.ChapterFeeInfo as ReaderOrder
import com.torbedor.iReader.tools.Util

class ContinueReadDelegate : FeeViewDelegate {
    /**
     * 300 dp converted to pixels by Util.dpToPx.
     */
    override fun getContentHeight(): Int = Util.dpToPx(300)

    override fun initViewModel() = Unit

    override fun clear() = Unit

    override fun getButtonText(): CharSequence {
        return APP.getString(R.string.btn_continue_read)
    }

    override fun initView(
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
        viewModel: FeeViewModel<RechargeListBean>
    ) {
        // Only visibility is set here; activityTxt and viewModel are not used.
        binding.rechargeGroup.visibility = View.GONE
        binding.rechargeItemsGroup.visibility = View.GONE
        binding.paymentWayGroup.visibility = View.GONE
        binding.topUpCardCheckBox.visibility = View.GONE
        binding.newbieTipCheckBox.visibility = View.GONE
        binding.batchButton.visibility = View.VISIBLE
        binding.chargeLoadingText.visibility = View.GONE
        binding.voucherTitle.visibility = View.GONE
        binding.rechargeAmountLayout.visibility = View.GONE
    }

    override fun applyColors(
        binding: ReaderOrderV3Binding,
        viewModel: FeeViewModel<RechargeListBean>,
        bgColorInt: Int,
        textColorInt: Int,
        color80: Int,
        colorA6: Int,
        color33: Int
    ) {
        // bgColorInt is used for backgrounds, textColorInt for the main text, color80 for the
        // struck-through price, colorA6 for the batch stroke and auto-buy views, and color33 for
        // the divider and the batch ripple.
        binding.mainLayer.setBackgroundColor(bgColorInt)
        binding.priceText.setTextColor(textColorInt)
        binding.priceValueText.setTextColor(textColorInt)
        binding.deletePriceText.setTextColor(color80)
        binding.deletePriceText.setTextColor(color80)
        binding.balanceText.setTextColor(textColorInt)
        binding.balanceCoinsText.setTextColor(textColorInt)
        binding.balanceIvouchersText.setTextColor(textColorInt)
        binding.splitView.setBackgroundColor(color33)
        // The action button is drawn inverted, with background-colored text on a textColorInt
        // tint, which makes it a filled button against the panel.
        binding.actionButton.apply {
            setTextColor(bgColorInt)
            backgroundTintList = ColorStateList.valueOf(textColorInt)
            rippleColor = ColorStateList.valueOf(bgColorInt)
        }
        // The batch button stays outlined, with its stroke in colorA6 and no fill tint set here.
        binding.batchButton.apply {
            setTextColor(textColorInt)
            setStrokeColor(ColorStateList.valueOf(colorA6))
            rippleColor = ColorStateList.valueOf(color33)
        }
        binding.autoCheckBox.setTickColor(colorA6)
        binding.autoBuyText.setTextColor(colorA6)
        binding.scrollContainer.setBackgroundColor(bgColorInt)
        binding.containerLayout.setBackgroundColor(bgColorInt)
        binding.priceLayout.setBackgroundColor(bgColorInt)
        binding.bottomLayout.setBackgroundColor(bgColorInt)
        binding.autoBuyLayout.setBackgroundColor(bgColorInt)
        // The recharge banner is hidden here rather than in initView, so it is hidden again each
        // time colors are applied.
        binding.rechargeBanner.visibility = View.GONE
    }

    override fun showAd(nestedScrollView: NestedScrollView, jniAdItem: JNIAdItem) = Unit

    override fun bindOrder(readerOrder: ReaderOrder) = Unit

    /**
     * The panel is dismissed before reading resumes. If getActivityTxt returns null, reading is
     * not resumed, but the click is still reported with 1.
     */
    override fun onActionClick(feeView: FeeViewInRead) {
        feeView.dismiss()
        feeView.getActivityTxt()?.resumeRead(true)
        feeView.reportPayClick(1)
    }

    /**
     * No data is loaded for this panel, so the book and chapter ids are ignored.
     */
    override fun initData(bookID: Int, chapterId: Int) {

    }

    override fun onTouch(feeViewInRead: FeeViewInRead, ev: MotionEvent) = Unit

    override fun getType(): Int {
        return 0
    }

    override fun getTag(): String {
        return ""
    }
}
