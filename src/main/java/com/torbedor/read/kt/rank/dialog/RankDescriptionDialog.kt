/*
 * Shows a full-width bottom sheet holding a web view with the rankings explanation page, closed by
 * tapping its delete image. onCreate sets the dialog style before any view exists. onCreateView
 * then shapes the window, fills the title, and loads the page from one of two hosts, chosen by
 * whether URL.isDebugEnv() reports a debug environment. The web view's height is pinned to a third
 * of the display height.
 */
package com.torbedor.read.kt.rank.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.URL
import com.torbedor.read.R
import com.torbedor.read.databinding.BottomWebviewDialogLayoutBinding

/**
 * 榜单说明Dialog
 */
class RankDescriptionDialog : DialogFragment() {

    init {
        // Any failure of dismiss() at construction time is swallowed
        runCatching { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it builds the dialog, which happens after
        // onCreate, so calling this any later would leave the dialog unstyled.
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Full width, height wrapped to the content and gravity BOTTOM anchor the sheet to the
        // screen's lower edge. A dimAmount of 0.4f darkens what lies behind it to 40%.
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }

        val binding = BottomWebviewDialogLayoutBinding.inflate(inflater, container, false)
        binding.titleId.text = APP.getString(R.string.ireader_rankings)
        binding.textViewId.setBackgroundColor(APP.getColor(R.color.white))
        // webView is nullable, so the inner view is painted only when present; the container is
        // painted white regardless.
        binding.textViewId.webView?.setBackgroundColor(APP.getColor(R.color.white))
        if (URL.isDebugEnv()) {
            binding.textViewId.loadUrl("https://act.novelapp-hk.example/ranking")
        } else {
            binding.textViewId.loadUrl("https://act.novelapp.example/ranking")
        }
        // Integer division, e.g. a 1920 px display gives 640 px.
        binding.textViewId.layoutParams.height = DeviceInfor.DisplayHeight() / 3
        binding.imageDeleteId.setOnClickListener { dismiss() }
        return binding.root
    }
}
