/*
 * Holds one page list item binding so the adapter can reach its views.
 */
package com.torbedor.read.kt.font

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.read.databinding.PageListItemBinding

class PageViewHolder(val binding: PageListItemBinding) : RecyclerView.ViewHolder(binding.root)
