/*
 * Binds a horizontal strip of category images. The entry marked isSelected gets a filled indicator
 * background and the others get a white one. Each tap reports the category ids and the row
 * position to the OnCategoryItemClick passed in. The adapter never changes isSelected itself, so
 * updating the selection is left to the caller.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.CategoryItemBeanWithSelected
import hk.ImageLoader

class CategoryHorScrollableAdapter(
    val context: Context,
    val datas: List<CategoryItemBeanWithSelected>?,
    val categoryItemOnclick: OnCategoryItemClick
) : RecyclerView.Adapter<BaseRVHolder>() {

    interface OnCategoryItemClick {

        /**
         * categoryIds is never null: a missing category_ids arrives as an empty string.
         */
        fun onCategoryItemClick(categoryIds: String, pos: Int)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return datas?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        if (datas?.size ?: 0 > position) {
            val itemData = datas!![position].itemBean
            val iv_cover = holder.getView<View>(R.id.iv_cover)
            ImageLoader.load(iv_cover as ImageView, itemData?.pic_url)

            holder.setText(R.id.tv_title, itemData?.name)

            val tv_title = holder.getView(R.id.tv_title) as TextView
            // The title is set but then hidden, so each row shows only its image.
            tv_title.visibility= View.GONE
            if (datas!![position].isSelected) {
                holder.getView<View>(R.id.item_indcator)
                    .setBackground(context.resources.getDrawable(R.drawable.bg_corner_1_5_fill_md_color))
            } else {
                holder.getView<View>(R.id.item_indcator)
                    .setBackgroundColor(context.resources.getColor(R.color.white))
            }
            // position is the one captured at bind time, so the callback receives the index the
            // row had when it was last bound.
            holder.itemView.setOnClickListener {
                categoryItemOnclick.onCategoryItemClick(
                    itemData?.category_ids ?: "", position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.getRecyclerHolder(
            context, LayoutInflater.from(context)
                .inflate(R.layout.category_top_banner_hor_scrollable_hor_item, parent, false)
        )
    }

}
