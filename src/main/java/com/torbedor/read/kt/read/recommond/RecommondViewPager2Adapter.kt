/*
 * Supplies one cover card per GiftInfo to a ViewPager2, loading each entry's img_url into the
 * cover image and passing cover taps, with the card's position, to a listener the popup sets after
 * construction. The popup also reads items directly to find the tapped entry's key.
 */
package com.torbedor.read.kt.read.recommond

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.GiftInfo

class RecommondViewPager2Adapter(listdata: List<GiftInfo>, context: Context) :
    RecyclerView.Adapter<BaseRVHolder>() {

    interface OnCardClickListener {
        fun onCardClick(view: View, positon: Int)
    }

    var items: List<GiftInfo> = listdata;
    val context: Context = context;
    var listener: OnCardClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        var view = LayoutInflater.from(context).inflate(
            R.layout.popup_recommond_viewpage_item, parent, false
        )
        return  BaseRVHolder.create(context,view);

    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        holder.loadImage(R.id.iv_cover, items[position].img_url);
        // The bind-time position is captured, while the listener is read only when a tap happens,
        // so a listener set after binding still gets clicks.
        holder.getView<View>(R.id.cv_cover)?.setOnClickListener { view -> dispatchClick(this,position, view) }
    }

    override fun getItemCount(): Int {
        return items.size;
    }


    /**
     * When no listener is set, the tap is dropped.
     */
    private fun dispatchClick( adapter:RecommondViewPager2Adapter, position: Int, view: View) {
        if (adapter.listener != null) {
            adapter.listener!!.onCardClick(view, position);
        }
    }
}
