/*
 * Shows a bottom sheet that lists recharge ways from a RechargeWayListV2Wrap, marks the selected
 * one and reports taps through a callback. The caller assigns rechargeWayList, selectedWay and
 * itemClickListener, and onCreateView then styles the window, sizes the list from its item count
 * and builds a BottomListAdapter. A moreVisible flag in the companion is shared by the whole
 * process. It decides whether a "more" button appears and whether the adapter shows its reordered
 * copy. Tapping that button clears the flag, which also affects dialogs opened later.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeWayBottomListDialogLayoutBinding
import com.torbedor.read.databinding.RechargeWayItemBinding
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.iReader.tools.Util
import reader.recharge.IRechargeWayView

class RechargeWayListDialogV2 : DialogFragment() {
    companion object {
        /**
         * Lives in the companion, so every instance of this dialog shares it for the life of the
         * process. Once it is false, isMoreButtonShown returns false for all later dialogs until
         * updateMoreVisible(true) is called.
         */
        private var moreVisible = true

        fun updateMoreVisible(visible: Boolean) {
            moreVisible = visible
        }

        fun isMoreVisible(): Boolean {
            return moreVisible
        }

        const val dialogTag = "tag_recharge_way_list_dialog"
    }

    /**
     * These three are read only in onCreateView, so they must be assigned before the view is
     * created. Changes made afterwards do not reach the adapter that was already built.
     */
    var itemClickListener: ((RechargeWayWrapV2) -> Unit)? = null
    var rechargeWayList: RechargeWayListV2Wrap? = null
    var selectedWay: RechargeWayWrapV2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    /**
     * Allows 49dp per entry, capped at three quarters of the display height. For example, five
     * ways at 147px each give 735px when that is under the cap. A null list counts as one row,
     * while an empty list gives a height of zero.
     */
    fun computeListHeight(): Int {
        val maxHeight = DeviceInfor.DisplayHeight() * 3 / 4
        val itemHeight = Util.dpToPx(49)
        val paths = rechargeWayList?.recharge_list
        var itemCount = paths.let {
            it?.size
        } ?: 1
        var calcHeight = itemHeight * itemCount
        if (calcHeight > maxHeight)
            calcHeight = maxHeight
        return calcHeight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs only when a dialog exists. It removes the decor padding so the sheet spans the full
        // width, anchors it to the bottom with a 0.4 dim, and applies the top-corner background
        // and the dialog animation.
        val dialog = dialog
        if (null != dialog) {
            val window = dialog.window
            if (null != window) {
                window.decorView.setPadding(0, 0, 0, 0)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.attributes.gravity = Gravity.BOTTOM
                window.attributes.dimAmount = 0.4f
                window.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
                window.setWindowAnimations(R.style.dialog_style)
            }
        }
        val binding = RechargeWayBottomListDialogLayoutBinding.inflate(inflater, container, false)
        val storyList = binding.recyclerViewId
        storyList.layoutManager = LinearLayoutManager(storyList.context)
        // With no list assigned, no adapter is attached and the more views keep whatever
        // visibility the layout gives them.
        rechargeWayList?.let { wayList ->
            val adapter = BottomListAdapter(wayList, selectedWay, itemClickListener)
            val needMoreBtn = isMoreButtonShown()
            binding.moreId.isVisible = needMoreBtn
            binding.moreIdBg.isVisible = needMoreBtn
            // The button and its background each hide both views and clear the shared flag, so the
            // next dialog in this process opens without the button. The adapter already shown is
            // not re-sorted.
            binding.moreId.setOnClickListener {
                binding.moreId.isVisible = false
                binding.moreIdBg.isVisible = false
                // 缓存本次显示状态
                updateMoreVisible(false)
            }
            binding.moreIdBg.setOnClickListener {
                binding.moreId.isVisible = false
                binding.moreIdBg.isVisible = false
                // 缓存本次显示状态
                updateMoreVisible(false)
            }
            // needMoreBtn can only be true while moreVisible is true. So expanded ends up true
            // exactly when the button is shown, which switches the adapter to its copy with way 36
            // moved last.
            if (needMoreBtn) {
                adapter.expanded = moreVisible
            } else adapter.expanded = false
            storyList.adapter = adapter
        }
        // Gives the RecyclerView a fixed height from computeListHeight instead of letting it wrap
        // its content.
        storyList.layoutParams?.let {
            val height = computeListHeight()
            it.height = height
        }
        binding.imageDeleteId.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * Returns true only when show_type is 1 or 2, doubleFold is 1, some entry has way id 36, and
     * the shared moreVisible flag is still set. A null wrapper or a null recharge_list gives
     * false.
     */
    fun isMoreButtonShown(): Boolean {
        val his = rechargeWayList ?: return false
        val paths = his.recharge_list
        if ((his.show_type.toInt() == 1 || his.show_type.toInt() == 2) && his.doubleFold == 1) {
            paths?.let { pathList ->
                return pathList.firstOrNull { it.way.id == 36 } != null && moreVisible
            }
            return false
        }
        return false
    }

    class RechargeViewHolder(val binding: RechargeWayItemBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Shows either the raw recharge_list or, when expanded, its own copy. path() chooses between
     * them, so the item count and the binding use the same source.
     */
    class BottomListAdapter(
        private val wayList: RechargeWayListV2Wrap,
        val selectedWay: RechargeWayWrapV2?,
        val itemClick: ((RechargeWayWrapV2) -> Unit)?,
    ) :
        RecyclerView.Adapter<RechargeViewHolder>() {
        val storyList = arrayListOf<RechargeWayWrapV2>()
        /**
         * Setting true rebuilds storyList from recharge_list. If the last entry is not way 36, the
         * first way 36 entry is moved to the end, so [36, 12, 7] becomes [12, 7, 36]. Setting
         * false leaves storyList untouched, because path() ignores it then. No change notification
         * is sent, and here the value is set before the adapter is attached.
         */
        var expanded = false
            set(value) {
                field = value
                if (value) {
                    wayList.recharge_list?.let { raw ->
                        // clear list
                        storyList.clear()
                        // raw copy
                        storyList.addAll(raw)
                        // 把 id 为 36 的方式放到最后
                        if (raw[raw.size - 1].way.id != 36) {
                            raw.firstOrNull { it.way.id == 36 }?.let {
                                storyList.remove(it)
                                storyList.add(it)
                            }
                        }
                    }
                }
            }

        override fun getItemCount(): Int {
            return path()?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
            val binding = RechargeWayItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RechargeViewHolder(binding, binding.root)
        }

        override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
            // A null source skips binding for this row.
            val item = path()?.get(position) ?: return
            val binding = holder.binding
            IRechargeWayView.bindWayView(
                item,
                binding.topUpIcon,
                binding.topUpName,
                true,
                binding.tvTag
            )
            // The check mark depends on an equals comparison with the selectedWay given at
            // construction. Tapping a row only reports it through itemClick. It does not move the
            // mark or dismiss the dialog.
            binding.selectStatusIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    APP.getAppContext(),
                    if (item == selectedWay) R.drawable.ic_selected_mark else R.drawable.ic_unselected_mark
                )
            )
            binding.root.setOnClickListener {
                itemClick?.invoke(item)
            }
        }

        fun path(): List<RechargeWayWrapV2>? {
            return if (!expanded) {
                wayList.recharge_list
            } else {
                storyList
            }
        }
    }
}
