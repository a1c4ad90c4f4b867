package feeview

import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.read.order.view.FeeViewInRead
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import events.EventHelper
import fee.ChapterFeeInfo
import order.FeeViewDelegate
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fee view's purchase state: the chapter's price and the reader's balance, with a button that
 * buys the chapter (or, when the balance is short, tops up first) and one that opens the batch
 * purchase.
 */
class DefaultFeeState : FeeViewDelegate {
    /** The reader's fee view that this state is bound to (initView); its fee result picks the button. */
    private var feeView: FeeViewInRead? = null

    override fun getContentHeight(): Int = Util.dpToPx(300)

    override fun initViewModel() = Unit

    override fun getButtonText(): CharSequence = APP.getString(
        if (feeView?.getFeeResultBean()?.isNeedRecharge == true) R.string.btn_fee_buy_coins else R.string.btn_continue_read
    )

    override fun initView(
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
        viewModel: FeeViewModel<RechargeListBean>
    ) {
        feeView = activityTxt.feeView
        binding.batchButton.visibility = View.VISIBLE
        binding.chargeLoadingText.visibility = View.GONE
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
        binding.mainLayer.setBackgroundColor(bgColorInt)
        binding.priceText.setTextColor(textColorInt)
        binding.priceValueText.setTextColor(textColorInt)
        binding.deletePriceText.setTextColor(color80)
        binding.balanceText.setTextColor(textColorInt)
        binding.balanceCoinsText.setTextColor(textColorInt)
        binding.balanceIvouchersText.setTextColor(textColorInt)
        binding.splitView.setBackgroundColor(color33)
        binding.actionButton.setTextColor(bgColorInt)
        binding.actionButton.backgroundTintList = ColorStateList.valueOf(textColorInt)
        binding.batchButton.setTextColor(textColorInt)
        binding.batchButton.strokeColor = ColorStateList.valueOf(colorA6)
        binding.autoCheckBox.setTickColor(colorA6)
        binding.autoBuyText.setTextColor(colorA6)
        binding.scrollContainer.setBackgroundColor(bgColorInt)
        binding.containerLayout.setBackgroundColor(bgColorInt)
    }

    override fun clear() {
        EventHelper.unregister(this)
    }

    override fun showAd(nestedScrollView: NestedScrollView, jniAdItem: JNIAdItem) = Unit

    override fun bindOrder(readerOrder: ChapterFeeInfo) = Unit

    /**
     * Buys the chapter the view is for, or when the balance is short opens the reader's top-up,
     * after whose payment onEventPayResult buys it; reports the click as the pay button.
     */
    override fun onActionClick(feeView: FeeViewInRead) {
        val bean = feeView.getFeeResultBean()
        if (bean != null && bean.isNeedRecharge) {
            EventHelper.register(this)
            val activity = feeView.getActivityTxt()
            RechargeDialog.show(activity, bean, activity.currentBookItem?.mFile ?: "", "reading", "", null, "", 0)
        } else {
            feeView.orderChapter()
        }
        feeView.reportPayClick(2)
    }

    /** A pack paid from the top-up buys the chapter whose button opened it, while the view is still for that chapter. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        val view = feeView ?: return
        if (event.isSuccess()) {
            EventHelper.unregister(this)
            if (view.getChapterId() == view.getFeeHtmlHelper()?.getActionChapterId()) {
                view.orderChapter()
            }
        }
    }

    override fun initData(bookID: Int, chapterId: Int) = Unit

    override fun onTouch(feeViewInRead: FeeViewInRead, ev: MotionEvent) = Unit

    override fun getType(): Int = 1

    override fun getTag(): String = ""
}
