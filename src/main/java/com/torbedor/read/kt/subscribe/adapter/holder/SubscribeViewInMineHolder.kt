package com.torbedor.read.kt.subscribe.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.read.databinding.SubscribeItemViewInMineBinding

/**
 * Keeps the binding of one subscription card in the user centre.
 */
class SubscribeViewInMineHolder(val binding: SubscribeItemViewInMineBinding) : RecyclerView.ViewHolder(binding.root)
