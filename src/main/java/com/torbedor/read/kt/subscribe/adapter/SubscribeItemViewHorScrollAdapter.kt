/*
 * Binds the user's VipSubscriptionInfoInMine subscriptions to cards in a RecyclerView, with
 * isUpdate fixed for the whole adapter. Each bind sets the title, the card width and a right-hand
 * arrow on subscribeUpdate, and also sets the status text when isUpdate is false. Card clicks go
 * to itemClickListener, and light-mode text colours are applied on every bind.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeItemViewInMineBinding
import com.torbedor.read.kt.subscribe.adapter.holder.SubscribeViewInMineHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine

import kotlin.Unit

import extensions.dp2px

class SubscribeItemViewHorScrollAdapter(
    var items: List<VipSubscriptionInfoInMine>,
    val isUpdate: Boolean) :
    RecyclerView.Adapter<SubscribeViewInMineHolder>() {
    var parentView: ViewGroup? = null;
    var itemClickListener: ((VipSubscriptionInfoInMine) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeViewInMineHolder {
        val binding: SubscribeItemViewInMineBinding = SubscribeItemViewInMineBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        parentView=parent

        return SubscribeViewInMineHolder(binding)
    }

    override fun onBindViewHolder(holder: SubscribeViewInMineHolder, position: Int) {
        val data = items[position]
        if (data != null) {
            val binding = holder.binding
            binding.subscribedIdTitle.setText(VipProductCashier.getNumberInStrSizeSpan(data.nameShow,18))
            // When isUpdate is true the status keeps the text from the layout. Because the flag is
            // fixed per adapter, a recycled holder never carries the other status text over.
            if (!isUpdate)
                binding.subscribeStatus.setText(APP.getString(R.string.bksh_detail))
            binding.root.setOnClickListener {
                itemClickListener?.invoke(items[position])
            }
            val layoutParams = binding.root.layoutParams as ViewGroup.LayoutParams
            // Only the width is set here: the display width minus 40dp for a single card,
            // otherwise 300dp. The height comes from the layout.
            layoutParams.width=  if(itemCount==1) (DeviceInfor.DisplayWidth() - 40.dp2px()) else 300.dp2px()
            val drawable= APP.getResources().getDrawable(if(isUpdate)R.drawable.ic_arrow_right_white_vip else R.drawable.ic_arrow_right_white_vip)
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
            // first. The 20 here is in pixels, not dp.
            drawable.setBounds( 0, 0, 20, 20 );
            binding.subscribeUpdate.setCompoundDrawables( null,  null, drawable,  null )

            if (!APP.isDarkMode()) {
                binding.subscribedIdTitle.setTextColor(APP.getColor(R.color.font_black));
                binding.subscribeStatus.setTextColor(APP.getColor(R.color.font_black));
                binding.subscribeUpdate.setTextColor(APP.getColor(R.color.font_black));
            }
        }
    }
}
