package reader.recharge

import android.widget.ImageView
import android.widget.TextView
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

/**
 * A payment-way chooser fed by the fee view model: bindViewModel draws the ways, refreshSelectedWay
 * marks the selected one, getViewStyle names the layout (a RechargeWayRenderer style).
 */
interface FeeRechargeWayRenderer {
    companion object {
        /** Fills one way item, as IRechargeWayView.bindWayView does. */
        fun bindWayItem(
            wayWrapV2: RechargeWayWrapV2,
            topUpIcon: ImageView,
            topUpName: TextView,
            isNameShowOneLine: Boolean,
            tvTag: TextView? = null,
        ) = IRechargeWayView.bindWayView(wayWrapV2, topUpIcon, topUpName, isNameShowOneLine, tvTag)
    }

    fun bindViewModel(viewModel: FeeViewModel<RechargeListBean>)
    fun refreshSelectedWay(viewModel: FeeViewModel<RechargeListBean>)
    fun getViewStyle(): Int
}
