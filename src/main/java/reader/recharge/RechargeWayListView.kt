/*
 * Shows at most three payment ways as tabs inside the given ConstraintLayout, plus an arrow that
 * opens a dialog with the whole list. Either renderer entry point stores the list, the selection
 * and the callback in the fields, then calls renderWays, which reads them for highlighting and
 * spacing. A tab click only forwards its way to the callback. The highlight moves only when the
 * caller pushes the new selection back in.
 */
package reader.recharge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayExHorScrollBinding
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

import extensions.dp

class RechargeWayListView(val context: Context, val parentView: ConstraintLayout): RechargeWayRenderer {

    companion object {
        const val MAX_VISIBLE_WAYS = 3
    }

    val binding = RechargeWayExHorScrollBinding.inflate(LayoutInflater.from(context), parentView)

    var selectedWay: RechargeWayWrapV2? = null

    var wayList: RechargeWayListV2Wrap? = null

    var onWaySelected: ((RechargeWayWrapV2) -> Unit)? = null

    /**
     * Works only when the context is a FragmentActivityBase. The dialog gets the same list,
     * selection and callback as the tabs. Any exception while showing it is swallowed, so in that
     * case the dialog does not appear.
     */
    fun showDialog() {
        if (context is FragmentActivityBase) {
            val rechargeWayList = RechargeWayListDialogV2()
            try {
                rechargeWayList.rechargeWayList = wayList
                rechargeWayList.selectedWay = selectedWay
                rechargeWayList.itemClickListener = onWaySelected
                rechargeWayList.show(context.supportFragmentManager, "tag_recharge_way_list_dialog")
            } catch (_: Exception) {}
        } else {
            LOG.e("need fragmentActivity")
        }
    }

    fun renderWays(list: List<RechargeWayWrapV2>?) {
        val ll_ways = binding.paymentMethods
        val margin = computeWayMargin()
        val iv_moreWays = binding.arrowShowMore
        iv_moreWays.visibility = View.GONE
        ll_ways.removeAllViews()
        // Clearing the row and hiding the arrow come first, so a null or empty list leaves an
        // empty row with no arrow.
        if (list == null || list.isEmpty()) return

        for (wayWrapV2 in list) {
            // Checked before inflating, so ways beyond the third are reachable only through the
            // dialog.
            if (ll_ways.childCount >= MAX_VISIBLE_WAYS) break
            wayWrapV2 ?: continue
            val itemWayBinding = RechargeWayTabItemInReadBinding.inflate(LayoutInflater.from(parentView.context), ll_ways, false)
            FeeRechargeWayRenderer.bindWayItem(
                wayWrapV2, itemWayBinding.topUpIcon,
                itemWayBinding.topUpName, false, itemWayBinding.tvTag
            )
            // Matched with equals against the stored selection, so the highlight depends on what
            // the caller last passed in.
            itemWayBinding.vBg.isSelected = wayWrapV2 == selectedWay
            itemWayBinding.root.setOnClickListener { onWaySelected?.invoke(wayWrapV2) }
            val lp = itemWayBinding.root.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginEnd = margin
            ll_ways.addView(itemWayBinding.root)
            // The arrow appears as soon as the third tab is added, so a list of exactly three ways
            // also shows it.
            if (ll_ways.childCount == MAX_VISIBLE_WAYS) {
                iv_moreWays.visibility = View.VISIBLE
                iv_moreWays.setOnClickListener { showDialog() }
            }
        }
    }

    // 支付方式不超过3个时使用固定间距，否则按屏幕宽度均分
    fun computeWayMargin(): Int {
        // Counts the full recharge_list, not the tabs shown, and a null list takes the width
        // branch. Example at 1080 px wide and density 3: 15+6+25 dp is 138 px and three 100dp tabs
        // are 900 px, so (1080 - 138 - 900) / 3 = 14 px.
        val maxWayNum = wayList?.recharge_list?.size
        return if (maxWayNum != null && maxWayNum in 0..2) {
            10.dp
        } else {
            (DeviceInfor.DisplayWidth() - 15.dp - 6.dp - 25.dp - 100.dp * 3) / 3
        }
    }

    override fun updateSelectRechargeWay(
        rechargeList: RechargeWayListV2Wrap?,
        selectedRechargeWay: RechargeWayWrapV2?,
        updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)?
    ) {
        // Fields are set before renderWays because both it and computeWayMargin read them.
        wayList = rechargeList
        selectedWay = selectedRechargeWay
        onWaySelected = updateSelectedRechargeWay
        renderWays(wayList?.recharge_list)
    }

    override fun initRechargeWayView(
        rechargeList: RechargeWayListV2Wrap?,
        selectedRechargeWay: RechargeWayWrapV2?,
        updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)?
    ) {
        wayList = rechargeList
        selectedWay = selectedRechargeWay
        onWaySelected = updateSelectedRechargeWay
        renderWays(wayList?.recharge_list)
    }

    override fun getRenderStyle(): Int {
        return RechargeWayRenderer.STYLE_SIMPLE
    }

}
