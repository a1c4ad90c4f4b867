/*
 * Draws up to MAX_VISIBLE_WAYS payment ways from a FeeViewModel in a row inside parentView. render
 * stores the model and builds the row, and reRenderSelectedState rebuilds it, reading selection
 * from that stored model. Taps go to the model's selectWay. Once the row is full, a more arrow
 * opens RechargeWayListDialog on the same model.
 */
package reader.recharge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayExHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.iReader.tools.Util

class RechargeWayCompactPanel(
    val activity: Context,
    val parentView: ConstraintLayout,
) : IFeeRechargePanel {
    val binding = RechargeWayExHorScrollBinding.inflate(LayoutInflater.from(activity), parentView)
    private var feeViewModel: FeeViewModel<RechargeListBean>? = null

    fun showRechargeDialog() {
        if (activity !is FragmentActivityBase) {
            LOG.log("need fragmentActivity")
            return
        }
        RechargeWayListDialog().apply {
            try {
                viewModel = feeViewModel
                show((this@RechargeWayCompactPanel.activity as FragmentActivityBase).supportFragmentManager, "tag_recharge_way_list_dialog")
            } catch (e: Exception) {

            }
        }
    }

    private fun renderWays(ways: List<RechargeWayWrapV2>?) {
        val wrapView = binding.paymentMethods
        val endMargin = computeEndMargin()
        val moreButton = binding.arrowShowMore
        // The arrow is hidden and old items are removed first, so each call rebuilds from scratch
        // and a null or empty list leaves an empty row.
        moreButton.visibility = View.GONE
        wrapView.removeAllViews()
        if (ways.isNullOrEmpty()) {
            return
        }
        ways.forEach { way ->
            if (wrapView.childCount >= MAX_VISIBLE_WAYS) {
                return@forEach
            }
            if (way != null) {
                val itemBinding =
                    RechargeWayTabItemInReadBinding.inflate(LayoutInflater.from(parentView.context), wrapView, false)
                IFeeRechargePanel.DEFAULT_RENDERER.renderWay(way, itemBinding.topUpIcon, itemBinding.topUpName, false, itemBinding.tvTag)
                // Selection is read from the model stored by render, not from the argument of
                // reRenderSelectedState; before render runs, nothing is selected and taps do
                // nothing.
                itemBinding.vBg.isSelected = (feeViewModel?.isWaySelected(way) ?: false)
                itemBinding.root.setOnClickListener {
                    feeViewModel?.selectWay(way)
                }
                var lp = itemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                lp.marginEnd = endMargin
                wrapView.addView(itemBinding.root)
                // The arrow appears when the third item is added, so a list of exactly three ways
                // also shows it.
                if (wrapView.childCount == MAX_VISIBLE_WAYS) {
                    moreButton.visibility = View.VISIBLE
                    moreButton.setOnClickListener {
                        showRechargeDialog()
                    }
                }
            }
        }
    }

    private fun computeEndMargin(): Int {
        // With two or fewer ways, each item gets a fixed 10dp gap. Otherwise the width left after
        // 46dp of fixed space and three 100dp items is split three ways: a display as wide as
        // 400dp leaves 54dp, giving 18dp per item.
        if (feeViewModel?.getAvailableWays()?.size in 0..2) {
            return Util.dpToPx(10)
        }
        return (DeviceInfor.DisplayWidth() - Util.dpToPx(15) - Util.dpToPx(6) - Util.dpToPx(25) - (Util.dpToPx(100) * MAX_VISIBLE_WAYS)) / MAX_VISIBLE_WAYS
    }

    override fun render(viewModel: FeeViewModel<RechargeListBean>) {
        this.feeViewModel = viewModel
        val ways = viewModel.getAvailableWays()
        renderWays(ways)
    }

    override fun reRenderSelectedState(viewModel: FeeViewModel<RechargeListBean>) {
        val ways = viewModel.getAvailableWays()
        renderWays(ways)
    }

    override fun layoutType(): Int = 2

    companion object {
        const val MAX_VISIBLE_WAYS = 3
    }
}
