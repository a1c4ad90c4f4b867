/*
 * Binds each PkRightShow entry to a row holder by loading its image URL into the icon and its
 * content into the text view. The type chosen at construction steers every row the same way. A
 * type of 0 gives dark text and any other value gives white text. A type of 3 also makes each row
 * a tap target that logs an entry event and opens the VIP home screen on the current activity.
 */
package com.torbedor.iReader.account.vip

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bq.EventTracker

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.VipUnsubscribeRightViewBinding
import com.torbedor.read.kt.model.PkRightShow
import com.torbedor.read.kt.statistic.model.EnterVipEventModel
import com.torbedor.read.kt.subscribe.adapter.holder.VipUnSubscribeRightHolder
import com.torbedor.read.kt.subscribe.model.VipProductCashier

import util.ImageLoader

class VipUnSubscribeRightAdapter(var list: MutableList<PkRightShow>, val type: Int) :
    RecyclerView.Adapter<VipUnSubscribeRightHolder>() {

    /**
     * Starts as the same list object passed to the constructor; getItemCount and binding always
     * read this field, never the constructor parameter.
     */
    var items: MutableList<PkRightShow> = list
    /**
     * Only swaps the reference; rows already bound keep their old content until the adapter is
     * notified of a change.
     */
    fun updateItems(list: MutableList<PkRightShow>) {
        items = list
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipUnSubscribeRightHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VipUnsubscribeRightViewBinding.inflate(inflater, parent, false)
        parentView = parent
        return VipUnSubscribeRightHolder(binding)
    }

    /**
     * Null until onCreateViewHolder first runs, then holds the parent of the most recently created
     * holder.
     */
    var parentView: ViewGroup? = null

    override fun onBindViewHolder(holder: VipUnSubscribeRightHolder, position: Int) {

        // Because type is fixed per adapter, recycled holders either all get this listener or none
        // do, so no stale listener needs clearing.
        if (type == 3) {
            holder.binding.root.setOnClickListener {
                EventTracker
                    .trackEvent(
                        EnterVipEventModel(
                            positionInt = 0,
                            fromPage = "mine"
                        )
                    )
                VipHomeActivity.launch(APP.getCurrActivity())
            }
        }

        if (type == 0) {
            holder.binding.tvRightContent.setTextColor(APP.getColor(R.color.color_cc_333333))
        } else {
            holder.binding.tvRightContent.setTextColor(
                APP.getColor(
                    com.ralnevan.applog.R.color.white
                )
            )
        }


        ImageLoader.load(holder.binding.ivRightIcon, items[position].imgUrl)
        holder.binding.tvRightContent.text = items[position].content
    }

    var cashierCallback: ((model: VipProductCashier) -> Unit)? = null
}
