package reader.recharge

import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

/**
 * A row of payment ways fed by a way list: render draws them, reRenderSelectedState redraws the
 * selection, layoutType is the list's show_type the panel stands for. A pick goes to the callback.
 */
interface IRechargeListPanel {
    fun render(
        rechargeList: RechargeWayListV2Wrap?,
        selectedRechargeWay: RechargeWayWrapV2?,
        updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)?
    )

    fun reRenderSelectedState(
        rechargeList: RechargeWayListV2Wrap?,
        selectedRechargeWay: RechargeWayWrapV2?,
        updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)?
    )

    fun layoutType(): Int
}
