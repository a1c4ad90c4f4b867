/*
 * Draws every payment way of a RechargeWayListV2Wrap as a horizontally scrolling row and reports
 * taps through a callback. render stores the list, the selected way and the callback, then
 * rebuilds all items. reRenderSelectedState stores the same three values but only toggles the
 * selected flag on existing items.
 */
package reader.recharge

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.read.databinding.RechargeWayHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayPanel(
    val parentView: ConstraintLayout,
) : IRechargeListPanel {

    val binding = RechargeWayHorScrollBinding.inflate(LayoutInflater.from(parentView.context), parentView)
    var rechargeList: RechargeWayListV2Wrap? = null

    var selectedWay: RechargeWayWrapV2? = null

    var onSelected: ((RechargeWayWrapV2) -> Unit)? = null

    private fun renderWays(ways: List<RechargeWayWrapV2>) {
        val wrapView = binding.paymentMethods
        wrapView.removeAllViews()
        ways.forEach { way ->
            if (way != null) {
                val itemBinding =
                    RechargeWayTabItemInReadBinding.inflate(LayoutInflater.from(parentView.context), wrapView, false)
                IFeeRechargePanel.DEFAULT_RENDERER.renderWay(way, itemBinding.topUpIcon, itemBinding.topUpName, false, itemBinding.tvTag)
                itemBinding.vBg.isSelected = (way == selectedWay)

                itemBinding.root.setOnClickListener {
                    // Tapping the way that is already selected skips the callback, and the click
                    // handler changes no selection flags itself.
                    if (way != selectedWay) {
                        onSelected?.invoke(way)
                    }
                    // Scrolls so the row starts one and a half item widths before the item's left
                    // edge; for example, left 600 and width 200 scroll to 300.
                    binding.paymentTabScroll.smoothScrollTo((itemBinding.root.left - itemBinding.root.width * 1.5).toInt(), 0)
                }

                wrapView.addView(itemBinding.root)
            }
        }
    }

    override fun render(rechargeList: RechargeWayListV2Wrap?, selectedRechargeWay: RechargeWayWrapV2?, updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)?) {
        this.rechargeList = rechargeList
        selectedWay = selectedRechargeWay
        onSelected = updateSelectedRechargeWay
        val ways = rechargeList?.recharge_list
        // A null or empty list returns before renderWays, so items already in the row are not
        // cleared.
        if (ways.isNullOrEmpty()) {
            return
        }
        renderWays(ways)
    }

    override fun reRenderSelectedState(
        rechargeList: RechargeWayListV2Wrap?,
        selectedRechargeWay: RechargeWayWrapV2?,
        updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)?
    ) {
        this.rechargeList = rechargeList
        selectedWay = selectedRechargeWay
        onSelected = updateSelectedRechargeWay
        // Child i is taken to show list entry i, which holds only when renderWays skipped no null
        // entries, and a selection not found in the list changes nothing. Here the flag is set on
        // each item root, whereas renderWays sets it on vBg.
        val index = rechargeList?.recharge_list?.indexOfFirst { it == selectedRechargeWay }
        if (index != null && index >= 0) {
            val wrapView = binding.paymentMethods
            val itemCount = wrapView.childCount
            for (i in 0 until itemCount) {
                wrapView.getChildAt(i).isSelected = i == index
            }
        }
    }

    override fun layoutType(): Int = 3
}
