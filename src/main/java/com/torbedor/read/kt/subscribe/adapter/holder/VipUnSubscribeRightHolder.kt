package com.torbedor.read.kt.subscribe.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.read.databinding.VipUnsubscribeRightViewBinding

/**
 * Keeps the binding of one VIP right row.
 */
class VipUnSubscribeRightHolder(val binding: VipUnsubscribeRightViewBinding) : RecyclerView.ViewHolder(binding.root)
