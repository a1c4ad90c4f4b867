/*
 * Drop-down row that shows the first available recharge way from a fee view model. When the
 * model's recharge_list holds more than one way and the model is not in cached mode, it shows an
 * arrow and opens RechargeWayListDialog on tap, handing it the same model. bindData must run
 * before updateData or bindWay, because bindWay reads the lateinit model.
 */
package reader.recharge

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.databinding.RechargeWayDropDialogBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

class RechargeWayDropView2(activity: FragmentActivity, parentView: ConstraintLayout): IRechargeWayView {
    var position = 0
    val activity = activity
    val parentView = parentView
    lateinit var rechargeWaysViewModel: FeeViewModel<RechargeListBean>
    val binding: RechargeWayDropDialogBinding = RechargeWayDropDialogBinding.inflate(LayoutInflater.from(activity),parentView)

    fun showWayListDialog() {
        if (activity is FragmentActivity) {
            val dialog = RechargeWayListDialog()
            // Any exception thrown while assigning the model or showing the dialog is caught and
            // dropped, so the tap does nothing and nothing is logged.
            try {
                dialog.viewModel =rechargeWaysViewModel
                dialog.show(activity.supportFragmentManager, "tag_recharge_way_list_dialog")
            }catch (e: Exception){}
        } else {
            LOG.e("need fragmentActivity")
        }
    }
    override fun bindData( viewModel: FeeViewModel<RechargeListBean>) {
        this.rechargeWaysViewModel =viewModel
        viewModel.getAvailableWays()?.let {
            // Always shows the first available way. An empty or null list leaves the view
            // unchanged.
            bindWay(it.firstOrNull())
        }
    }

    override fun updateData(viewModel: FeeViewModel<RechargeListBean>) {
        viewModel.getAvailableWays()?.let {
            bindWay(it.firstOrNull())
        }
    }

    fun bindWay(way: RechargeWayWrapV2?) {
        if(way==null){
            return
        }
        IRechargeWayView.bindWayView(way,binding.topUpIcon,binding.topUpName,true,binding.tvTag)
        // The count comes from the LiveData's current recharge_list, not from getAvailableWays,
        // and is 0 when either value is null. For example, 3 entries outside cached mode show the
        // arrow, while 1 entry hides it.
        val size = rechargeWaysViewModel.wayListLiveData.value?.recharge_list?.size?:0
        if(size>1 && !rechargeWaysViewModel.cachedMode) {
            binding.downArrow.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                showWayListDialog()
            }
        }else{
            binding.downArrow.visibility = View.GONE
            // An empty listener replaces the dialog opener, so after a rebind with a shorter list,
            // taps no longer open the dialog.
            binding.root.setOnClickListener {

            }
        }
    }


    override fun getViewType(): Int {
        return 1
    }
}
