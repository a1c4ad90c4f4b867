/*
 * View holder that keeps the inflated delayed-unlock book item binding for reuse.
 */
package com.torbedor.read.kt.delayunlock.adapter

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.DelayUnlockBookListItemBinding

class BookListHolder(val binding: DelayUnlockBookListItemBinding) : RecyclerView.ViewHolder(binding.root)
