/*
 * Drop-down row driven by plain values instead of a view model: the caller hands in the way list,
 * the selected way and a selection callback. The row displays the selected way through the shared
 * bindWayView. With more than one way it shows an arrow and opens RechargeWayListDialogV2 on tap.
 * Choosing an item closes the dialog and passes the way to the callback, and this row is redrawn
 * only when the caller binds again.
 */
package reader.recharge

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayDropDialogV2Binding
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayDropViewV2(activity: FragmentActivity, parentView: ConstraintLayout): IRechargeWayViewV2 {
    val activity = activity
    val parentView = parentView
    var rechargeList: RechargeWayListV2Wrap?=null
    var onWaySelected: ((RechargeWayWrapV2) -> Unit)? = null
    var position = 0
    var selectedWay:RechargeWayWrapV2?=null
    val binding: RechargeWayDropDialogV2Binding = RechargeWayDropDialogV2Binding.inflate(LayoutInflater.from(activity),parentView)


    fun bindWay(way: RechargeWayWrapV2?) {
        if(way==null){
            return
        }
        IRechargeWayView.bindWayView(way,binding.topUpIcon,binding.topUpName,true,binding.tvTag)
        // A null list counts as 0 ways. With 0 or 1 ways the arrow is hidden and an empty listener
        // is installed, and with 2 or more the arrow shows.
        val size = rechargeList?.recharge_list?.size?:0
        if(size<=1){
            binding.downArrow.visibility = View.GONE
            binding.root.setOnClickListener {

            }
        }else{
            binding.downArrow.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                showWayListDialog()
            }
        }
    }

    fun showWayListDialog() {
        if (activity is FragmentActivity) {
            val dialog = RechargeWayListDialogV2()
            try {
                dialog.rechargeWayList =rechargeList
                dialog.selectedWay =selectedWay
                // The dialog is dismissed before the callback runs. The callback receives the
                // tapped way, and the tap does not change selectedWay here.
                dialog.itemClickListener = { way ->
                    dialog.dismiss()
                    onWaySelected?.invoke(way)
                }
                dialog.show(activity.supportFragmentManager, "tag_recharge_way_list_dialog")
            }catch (e: Exception){

            }
        } else {
            LOG.e("need fragmentActivity")
        }
    }

    /**
     * bindData and updateData do the same work. All three fields are overwritten even with nulls,
     * so a null callback stops selections from being forwarded, and a null selected way leaves the
     * display unchanged.
     */
    override fun bindData( rechargeList: RechargeWayListV2Wrap?,selectedRechargeWay: RechargeWayWrapV2?,updateSelectedRechargeWay:((RechargeWayWrapV2) -> Unit)?) {
        this.rechargeList = rechargeList
        this.selectedWay = selectedRechargeWay
        this.onWaySelected =updateSelectedRechargeWay
        selectedRechargeWay?.let {
            bindWay(it)
        }
    }

    override fun updateData(rechargeList: RechargeWayListV2Wrap?,selectedRechargeWay: RechargeWayWrapV2?,updateSelectedRechargeWay:((RechargeWayWrapV2) -> Unit)?) {
        this.rechargeList = rechargeList
        this.selectedWay = selectedRechargeWay
        this.onWaySelected =updateSelectedRechargeWay
        selectedRechargeWay?.let {
            bindWay(it)
        }
    }



    override fun getViewType(): Int {
        return 1
    }
}
