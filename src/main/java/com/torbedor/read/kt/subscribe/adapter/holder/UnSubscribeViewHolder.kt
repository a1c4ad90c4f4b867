package com.torbedor.read.kt.subscribe.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.read.databinding.UnsubscribeCardViewBinding

/**
 * Keeps the binding of one plan card that the user has not subscribed to.
 */
class UnSubscribeViewHolder(val binding: UnsubscribeCardViewBinding) : RecyclerView.ViewHolder(binding.root)
