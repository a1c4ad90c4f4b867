package com.torbedor.read.kt.topup.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.kt.read.order.view.FeeViewModel
import reader.recharge.RechargeWayCompactPanel
import reader.recharge.RechargeWayDropView2
import reader.recharge.RechargeWayTabStrip

/**
 * Payment-way chooser of the top-up and order panels. It shows the view model's ways in the layout
 * that the list's show_type names (1 drop-down, 2 compact row, else scrolling tabs) and rebuilds
 * only when that type changes. While disabled it takes no touches.
 */
class RechargeWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var showType = 0
    private var dropView: RechargeWayDropView2? = null
    private var compactPanel: RechargeWayCompactPanel? = null
    private var tabStrip: RechargeWayTabStrip? = null

    fun bind(activity: FragmentActivity, viewModel: FeeViewModel<RechargeListBean>) {
        val type = viewModel.getShowType()
        if (type == showType && (dropView != null || compactPanel != null || tabStrip != null)) {
            dropView?.updateData(viewModel)
            compactPanel?.render(viewModel)
            tabStrip?.let {
                it.bindViewModel(viewModel)
                it.refreshSelectedWay(viewModel)
            }
            return
        }
        showType = type
        removeAllViews()
        dropView = null
        compactPanel = null
        tabStrip = null
        when (type) {
            1 -> dropView = RechargeWayDropView2(activity, this).also { it.bindData(viewModel) }
            2 -> compactPanel = RechargeWayCompactPanel(activity, this).also { it.render(viewModel) }
            else -> tabStrip = RechargeWayTabStrip(this).also {
                it.bindViewModel(viewModel)
                it.refreshSelectedWay(viewModel)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !isEnabled || super.onInterceptTouchEvent(ev)
    }
}
