package reader.recharge

import android.widget.ImageView
import android.widget.TextView
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

/**
 * A row of payment ways fed by the fee view model: render draws them, reRenderSelectedState
 * redraws the selection, layoutType is the list's show_type the panel stands for.
 */
interface IFeeRechargePanel {
    /** Fills one way item of a panel, as IRechargeWayView.bindWayView does. */
    object DEFAULT_RENDERER {
        fun renderWay(
            wayWrapV2: RechargeWayWrapV2,
            topUpIcon: ImageView,
            topUpName: TextView,
            isNameShowOneLine: Boolean,
            tvTag: TextView? = null,
        ) = IRechargeWayView.bindWayView(wayWrapV2, topUpIcon, topUpName, isNameShowOneLine, tvTag)
    }

    fun render(viewModel: FeeViewModel<RechargeListBean>)
    fun reRenderSelectedState(viewModel: FeeViewModel<RechargeListBean>)
    fun layoutType(): Int
}
