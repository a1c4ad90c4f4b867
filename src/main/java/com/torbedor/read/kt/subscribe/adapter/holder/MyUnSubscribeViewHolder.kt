package com.torbedor.read.kt.subscribe.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.read.databinding.UnsubscribeCardViewV2Binding

/**
 * Keeps the binding of one plan card in the user centre, for a plan not subscribed to.
 */
class MyUnSubscribeViewHolder(val binding: UnsubscribeCardViewV2Binding) : RecyclerView.ViewHolder(binding.root)
