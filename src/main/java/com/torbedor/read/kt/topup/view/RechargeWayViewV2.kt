package com.torbedor.read.kt.topup.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import reader.recharge.RechargeWayDropViewV2
import reader.recharge.RechargeWayListView
import reader.recharge.RechargeWayPanel

/**
 * Payment-way chooser of the VIP pages: shows the given ways in the layout that the list's
 * show_type names (1 drop-down, 2 compact row, else scrolling row); a pick goes to onSelected,
 * the caller owns the selection. The layout is rebuilt only when the type changes.
 */
class RechargeWayViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var showType = 0
    private var dropView: RechargeWayDropViewV2? = null
    private var listView: RechargeWayListView? = null
    private var panel: RechargeWayPanel? = null

    fun bind(
        activity: FragmentActivity?,
        list: RechargeWayListV2Wrap?,
        way: RechargeWayWrapV2?,
        onSelected: ((RechargeWayWrapV2) -> Unit)?
    ) {
        val type = list?.show_type ?: 3
        if (type == showType && (dropView != null || listView != null || panel != null)) {
            dropView?.updateData(list, way, onSelected)
            listView?.updateSelectRechargeWay(list, way, onSelected)
            panel?.render(list, way, onSelected)
            return
        }
        showType = type
        removeAllViews()
        dropView = null
        listView = null
        panel = null
        when (type) {
            1 -> if (activity != null) {
                dropView = RechargeWayDropViewV2(activity, this).also { it.bindData(list, way, onSelected) }
            }
            2 -> listView = RechargeWayListView(activity ?: context, this).also {
                it.initRechargeWayView(list, way, onSelected)
            }
            else -> panel = RechargeWayPanel(this).also { it.render(list, way, onSelected) }
        }
    }

    fun bindRechargeWays(
        activity: FragmentActivity?,
        list: RechargeWayListV2Wrap?,
        way: RechargeWayWrapV2?,
        onSelected: ((RechargeWayWrapV2) -> Unit)?
    ) = bind(activity, list, way, onSelected)
}
