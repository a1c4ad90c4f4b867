package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.read.databinding.FragmentSubscriptionDescBinding
import navigation.FragmentNavigator

/**
 * The subscription's description page: the texts and pictures of its layout, with a back button
 * that closes it.
 */
class FragmentSubscriptionDesc : BaseSingleFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSubscriptionDescBinding.inflate(inflater, container, false)
        binding.backButton.setOnClickListener { activity?.finish() }
        rootView = binding.root
        return rootView
    }

    companion object {
        @JvmStatic
        fun launch() {
            FragmentNavigator.getInstance().startFragmentActivity(FragmentSubscriptionDesc::class.java, null)
        }
    }
}
