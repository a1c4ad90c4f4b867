/*
 * Lists the page-flip modes in a RecyclerView and marks the one that matches the current reading
 * config. A tap records an analytics event, sends the chosen item in a local broadcast and closes
 * the owning dialog. Item ids 3 to 6 line up with config modes 0 to 3 through currentEffectMode,
 * which each bind calls again. pageDialog must be set before any item can be clicked, because
 * broadcastPageChanged dereferences it with !!.
 */
package com.torbedor.read.kt.font

import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.View.box.Aliquot
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.PageListItemBinding
import com.torbedor.read.kt.pageMode.ActivityPageDialog
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent

class PageAdapter: RecyclerView.Adapter<PageViewHolder>() {
    /**
     * Each assignment rebinds the whole list; assigning null makes the item count zero.
     */
    var items: List<Aliquot>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var pageDialog: ActivityPageDialog? = null

    fun onItemClick(item: Aliquot) {
        // Ids 3 to 6 each get their own category code; any other id is traced with an empty
        // category.
        val category = when(item.mAliquotId) {
            3 -> "no"
            4 -> "si"
            5 -> "ov"
            6 -> "sc"
            else -> ""
        }
        traceReadSettingEvent("edit_read_setting_flip_mode", category)
        broadcastPageChanged(item)
    }

    // Maps the configured book effect mode to the id of the matching page item
    fun currentEffectMode(): Int {
        // For example, mode 2 gives 5, so the item whose id is 5 shows the check mark; an unknown
        // mode gives 0, which matches none of ids 3 to 6.
        return when(ConfigMgr.getInstance().readConfig.mBookEffectMode) {
            0 -> 3
            1 -> 4
            2 -> 5
            3 -> 6
            else -> 0
        }
    }


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val item = items?.get(position)
        if (item != null) {
            holder.binding.fontNameText.text = item.mContent
            holder.binding.fontNameText.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
            // The config is read on every bind, so the mark follows the config as of the last
            // rebind.
            holder.binding.select.visibility = if (currentEffectMode() == item.mAliquotId) View.VISIBLE else View.GONE
            holder.binding.select.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
            // This assignment replaces the tint from the line above, so the check mark shows the
            // app theme color.
            holder.binding.select.imageTintList = ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
            holder.binding.divider.setBackgroundColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1F))
            // The listener captures the item bound at this position, not a later list.
            holder.binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    fun broadcastPageChanged(item: Aliquot) {
        val channelIntent = Intent("com.torbedor.iReader.read.page_changed")
        channelIntent.putExtra("Page", item)
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(channelIntent)
        // Runs after the broadcast is sent; it throws if pageDialog was never set.
        pageDialog!!.finish()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = PageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

}
