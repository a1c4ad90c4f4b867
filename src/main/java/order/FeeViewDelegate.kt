/*
 * Defines the contract for a strategy object that fills a shared ReaderOrderV3Binding fee layout
 * in the reader and reacts to it. The delegate supplies the panel height and button text, sets up
 * views and colors, binds chapter fee data, and handles the action click and touches.
 * ContinueReadDelegate is one implementation, where most hooks do nothing.
 */
package order

import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.read.order.view.FeeViewInRead
import com.torbedor.read.kt.read.order.view.FeeViewModel
import fee.ChapterFeeInfo

interface FeeViewDelegate {
    /**
     * ContinueReadDelegate returns a pixel value here, converted from dp.
     */
    fun getContentHeight(): Int

    /**
     * 创建viewmodel
     */
    fun initViewModel()

    fun getButtonText():CharSequence

    /**
     * 创建view
     */
    fun initView(
        binding: ReaderOrderV3Binding,
        activityTxt: Activity_BookBrowser_TXT,
        viewModel: FeeViewModel<RechargeListBean>
    )

    /**
     * 颜色
     */
    fun applyColors(
        binding: ReaderOrderV3Binding,
        viewModel: FeeViewModel<RechargeListBean>,
        bgColorInt: Int,
        textColorInt: Int,
        color80: Int,
        colorA6: Int,
        color33: Int
    )

    /**
     * 重置
     */
    fun clear()

    fun showAd(nestedScrollView: NestedScrollView, jniAdItem: JNIAdItem)

    /**
     * 设置数据
     */
    fun bindOrder(readerOrder: ChapterFeeInfo)

    /**
     * Receives the panel itself, so the delegate can dismiss it, reach its activity and report
     * clicks.
     */
    fun onActionClick(feeView: FeeViewInRead)

    /**
     * 初始一些数据
     */
    fun initData(bookID: Int, chapterId: Int)

    fun onTouch(feeViewInRead: FeeViewInRead, ev: MotionEvent)

    /**
     * ContinueReadDelegate returns 0 from getType and an empty string from getTag.
     */
    fun getType(): Int
    fun getTag(): String
}
