/*
 * Lays out every available payment way as a tab in a horizontal scroll strip backed by a
 * FeeViewModel. bindViewModel stores the model and builds the tabs. A click asks the model to
 * select the way and scrolls the strip, while highlights are redrawn only through
 * refreshSelectedWay.
 */
package reader.recharge

import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.databinding.RechargeWayHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayTabStrip(val parentView: ConstraintLayout): FeeRechargeWayRenderer {

    val binding = RechargeWayHorScrollBinding.inflate(LayoutInflater.from(parentView.context), parentView)

    var viewModel: FeeViewModel<RechargeListBean>? = null

    var selectedIndex: Int = 0

    fun renderTabs(list: List<RechargeWayWrapV2>) {
        val fl_ways = binding.paymentMethods
        fl_ways.removeAllViews()
        list.forEachIndexed { index, wayWrapV2 ->
            wayWrapV2 ?: return@forEachIndexed
            val itemWayBinding = RechargeWayTabItemInReadBinding.inflate(LayoutInflater.from(parentView.context), fl_ways, false)
            FeeRechargeWayRenderer.bindWayItem(
                wayWrapV2,  itemWayBinding.topUpIcon,
                itemWayBinding.topUpName,  false, itemWayBinding.tvTag
            )
            // Compared with the LiveData's current value, so a null model or value leaves every
            // tab unselected.
            itemWayBinding.vBg.isSelected = wayWrapV2 == viewModel?.selectedWayLiveData?.value
            itemWayBinding.root.setOnClickListener { view -> onTabClick(wayWrapV2, index, itemWayBinding, view) }
            fl_ways.addView(itemWayBinding.root)
        }
    }

    private fun onTabClick(
        wayWrap: RechargeWayWrapV2,
        index: Int,
        itemWayBinding: RechargeWayTabItemInReadBinding,
        view: View
    ) {
        // An already selected way is not selected again, but the index update and scroll still
        // run.
        if (wayWrap != viewModel?.getSelectedWay()) {
            viewModel?.selectWay(wayWrap)
        }
        selectedIndex = index
        // Puts the tab's left edge one and a half tab widths from the strip's start. For example,
        // a 200 px tab at left 600 scrolls to x 300.
        binding.paymentTabScroll.smoothScrollTo(
            (itemWayBinding.root.left - itemWayBinding.root.width * 1.5).toInt(), 0
        )
    }

    override fun bindViewModel(viewModel: FeeViewModel<RechargeListBean>) {
        this.viewModel = viewModel
        // The model is stored first because renderTabs reads it. A null or empty list returns
        // before anything is cleared, so earlier tabs stay.
        val list = viewModel.getAvailableWays() ?: return
        if (list.isEmpty()) return
        renderTabs(list)
    }

    override fun refreshSelectedWay(viewModel: FeeViewModel<RechargeListBean>) {
        val list = viewModel.getAvailableWays() ?: return
        // This local shadows the field, which stays unchanged, and with no selected way nothing is
        // touched. Children are matched by position in the current list. isSelected is set on each
        // tab root, while renderTabs sets it on vBg.
        val selectedIndex = list.indexOfFirst { viewModel.isWaySelected(it) }
        if (selectedIndex >= 0) {
            for (index in 0 until  binding.paymentMethods.childCount) {
                binding.paymentMethods.getChildAt(index).isSelected = index == selectedIndex
            }
        }
    }

    override fun getViewStyle(): Int {
        return RechargeWayRenderer.STYLE_SCROLL
    }

}
