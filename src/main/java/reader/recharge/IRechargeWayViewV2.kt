package reader.recharge

import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

/**
 * IRechargeWayView for views fed by a way list rather than the fee view model: bindData draws the
 * list and selection, updateData redraws them, a pick goes to the callback.
 */
interface IRechargeWayViewV2 {
    fun getViewType(): Int

    fun bindData(
        rechargeList: RechargeWayListV2Wrap?,
        selectedRechargeWay: RechargeWayWrapV2?,
        updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)?
    )

    fun updateData(
        rechargeList: RechargeWayListV2Wrap?,
        selectedRechargeWay: RechargeWayWrapV2?,
        updateSelectedRechargeWay: ((RechargeWayWrapV2) -> Unit)?
    )
}
