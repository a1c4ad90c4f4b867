/*
 * RecyclerView adapter listing delayed-unlock books. Each bind fills the name, chapter, unlock
 * time and cover, then sets a status label according to the adapter's fixed type. Row taps go to
 * the listener along with that type and the tapped book.
 */
package com.torbedor.read.kt.delayunlock.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.DelayUnlockBookListItemBinding
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBook
import hk.ImageLoader
import io.DelayUnlockListener as OnBookClickListener

class DelayUnlockBookListAdapter(val type: Int) : RecyclerView.Adapter<BookListHolder>() {

    /**
     * Assigning a new list calls notifyDataSetChanged, so replacing the reference is how callers
     * refresh the rows; a null list shows zero rows.
     */
    var books : List<DelayUnlockBook>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener : OnBookClickListener? = null

    override fun getItemCount(): Int {
        return books?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookListHolder {
        return DelayUnlockBookListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            BookListHolder(it)
        }
    }

    override fun onBindViewHolder(holder: BookListHolder, position: Int) {
        books?.get(position)?.let {
            holder.binding.apply {
                bookName.text = it.book_name
                chapterName.text = it.chapter_name
                unlockTime.text = APP.getString(R.string.unlock_time) + ": " + it.unlock_time
                ImageLoader.displayImage(ivCover, it.cover, true)
                root.setOnClickListener {
                    // The book is looked up at click time by the bound position, so it comes from
                    // whatever list is set when the tap happens.
                    listener?.onBookClick(type,books?.get(position))
                }
                // Type 0 shows "unlocked" and type 1 shows "to unlock", each in its own colour;
                // any other type leaves tvStatus as it was.
                when(type) {
                    0 -> {
                        tvStatus.text = APP.getString(R.string.unlocked)
                        tvStatus.setTextColor(APP.getColor(R.color.color_ff66c7a2))
                    }
                    1 -> {
                        tvStatus.text = APP.getString(R.string.to_unlock)
                        tvStatus.setTextColor(APP.getColor(R.color.end_color_ff5050))
                    }
                }
            }

        }
    }
}
