/*
 * Bottom-anchored dialog listing recharge ways from a FeeViewModel, which the caller assigns to
 * viewModel before the view is created; without it the list stays empty. Tapping a row selects
 * that way on the view model and dismisses the dialog. A "more" tip is shown when all of these
 * hold: the show type is 1 or 2, the data's doubleFold is 1, a way with id 36 exists, and the
 * shared showMoreTip flag is still set. In that case the adapter also moves that way to the end.
 * Closing the tip clears the flag in the companion, so later dialogs in the same process skip it.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeWayBottomListDialogLayoutBinding
import com.torbedor.read.databinding.RechargeWayItemBinding
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.iReader.tools.Util
import reader.recharge.IRechargeWayView
import kotlin.math.min

class RechargeWayListDialog : DialogFragment() {
    var viewModel: FeeViewModel<RechargeListBean>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title-less style with the dim-enabled theme; the dim strength itself is set on the
        // window in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }


    companion object TAG {
        const val DIALOG_TAG = "tag_recharge_way_list_dialog"
        /**
         * Process-wide flag shared by every instance; once it is false, no dialog shows the tip
         * again until it is set back through isShowMoreTip.
         */
        private var showMoreTip = true
        /**
         * 也可以使用此方法修改tip显示与否
         */
        var isShowMoreTip: Boolean
            get() = showMoreTip
            set(value) {
                showMoreTip = value
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is configured as a full-width bottom sheet with no decor padding, so the list
        // sits flush with the rounded top background.
        dialog?.window?.also { win ->
            win.decorView.setPadding(0, 0, 0, 0)
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            win.attributes.gravity = Gravity.BOTTOM
            win.attributes.dimAmount = 0.4f
            win.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            win.setWindowAnimations(R.style.dialog_style)
        }
        val binding = RechargeWayBottomListDialogLayoutBinding.inflate(inflater, container, false)



        binding.recyclerViewId.layoutManager = LinearLayoutManager(binding.recyclerViewId.context)
        viewModel?.also { vm ->
            val adapter = BottomListAdapter(vm, this)
            // One check decides both whether the tip is visible and whether the adapter reorders
            // the list, so the two always agree.
            val hasDoubleFold = hasDoubleFoldWay()
            binding.moreId.visibility = if (hasDoubleFold) View.VISIBLE else View.GONE
            binding.moreIdBg.visibility = if (hasDoubleFold) View.VISIBLE else View.GONE
            // The tip and its backdrop both dismiss the tip and clear the shared flag, which hides
            // it for later dialogs too.
            binding.moreId.setOnClickListener {
                binding.moreId.visibility = View.GONE
                binding.moreIdBg.visibility = View.GONE
                showMoreTip = false
            }
            binding.moreIdBg.setOnClickListener {
                binding.moreId.visibility = View.GONE
                binding.moreIdBg.visibility = View.GONE
                showMoreTip = false
            }
            adapter.setFiltered(hasDoubleFold)
            binding.recyclerViewId.adapter = adapter

        }

        // The height is set only if the RecyclerView already has layout params from the inflated
        // layout.
        binding.recyclerViewId.layoutParams?.apply {
            height = computeMaxHeight()
        }
        binding.imageDeleteId.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * Rows are 49dp each, capped at three quarters of the display height. For example, with 12
     * ways, 147px rows and a 2000px display, 12×147=1764 is capped at 1500. A missing list counts
     * as one row. Filtering only reorders the list, so the full list's size matches what is shown.
     */
    private fun computeMaxHeight(): Int {
        val cellHeight = Util.dpToPx(49)
        val count = viewModel?.wayListLiveData?.value?.recharge_list?.size ?: 1
        val maxHeight = DeviceInfor.DisplayHeight() * 3 / 4
        return min(maxHeight, cellHeight * count)
    }

    /**
     * @return 该地区是否有双折扣
     */
    private fun hasDoubleFoldWay(): Boolean {
        viewModel?.apply {
            var doubleFoldWay: RechargeWayWrapV2? = null
            val wayList = wayListLiveData.value?.recharge_list
            if (this.getShowType() == 1
                || this.getShowType() == 2
            ) {
                val data = this.wayListLiveData.value
                if (data?.doubleFold == 1) {
                    wayList?.forEach {
                        if (it.way.id == 36) {
                            doubleFoldWay = it
                            // return@forEach ends only this lambda call, so the loop keeps going;
                            // the last way with id 36 is the one kept.
                            return@forEach
                        }
                    }
                }
            }
            doubleFoldWay?.also {
                if (showMoreTip) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Holds the item binding; the view passed in is the binding's root.
     */
    class RechargeViewHolder(val binding: RechargeWayItemBinding, view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * When filtered, the adapter serves its own reordered copy of the ways; otherwise it reads the
     * view model's live list on every call. It keeps the dialog so it can close it after a pick.
     */
    class BottomListAdapter(val viewModel: FeeViewModel<RechargeListBean>, val dialog: DialogFragment) : RecyclerView.Adapter<RechargeViewHolder>() {
        fun displayedWays() = if (!filtered) {
            viewModel.wayListLiveData.value?.recharge_list
        } else {
            wayList
        }

        private var filtered = false
        val wayList = arrayListOf<RechargeWayWrapV2>()

        /**
         * Filtering copies the live list once. Later changes to the LiveData are not seen while
         * filtered.
         */
        fun setFiltered(filtered: Boolean) {
            this.filtered = filtered
            if (filtered) {
                viewModel.wayListLiveData.value?.recharge_list?.also { wayList ->
                    wayList.apply {
                        this@BottomListAdapter.wayList.clear()
                        this@BottomListAdapter.wayList.addAll(this)
                        // this is the view model's list, so it is only read here while the copy is
                        // edited. An empty list would make this[lastIndex] throw.
                        if (this[lastIndex].way.id != 36) {
                            //最后一个位置不是双折扣地区，检查双折扣地区所在位置，并将其移至末尾
                            val doubleFoldWay = this.firstOrNull { it.way.id == 36 }
                            if (doubleFoldWay != null) {
                                // The first way with id 36 is moved to the end of the copy; the
                                // rest keep their order.
                                this@BottomListAdapter.wayList.remove(doubleFoldWay)
                                this@BottomListAdapter.wayList.add(doubleFoldWay)
                            }
                        }
                    }
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
            val viewBinding = RechargeWayItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RechargeViewHolder(viewBinding, viewBinding.root)
        }

        override fun getItemCount(): Int {
            // Null data shows no rows rather than failing.
            return displayedWays()?.size ?: 0
        }

        private fun onWayClick(way: RechargeWayWrapV2, view: View) {
            // Selection goes through the view model, so screens observing selectedWayLiveData
            // update; the dialog then closes.
            viewModel.selectWay(way)
            dialog.dismiss()
        }

        override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
            // A position past the list's end would throw, since get is used on the list rather
            // than getOrNull.
            val way = displayedWays()?.get(position) ?: return
            IRechargeWayView.bindWayView(way, holder.binding.topUpIcon, holder.binding.topUpName, true, holder.binding.tvTag)
            holder.binding.apply {
                this.selectStatusIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        APP.getAppContext(), if (way == this@BottomListAdapter.viewModel.selectedWayLiveData.value) {
                            R.drawable.ic_selected_mark
                        } else {
                            R.drawable.ic_unselected_mark
                        }
                    )
                )
                root.setOnClickListener { onWayClick(way, it) }
            }


        }


    }


}
