/*
 * Provides a themed placeholder for the reading screen's bottom ad slot. It is a LinearLayout that
 * inflates its own layout, keeps the image view from the binding, and shows either a light or a
 * dark icon and background. updateBackground makes that choice from the global ConfigMgr settings,
 * once at construction and again whenever onThemeChanged is called. The other IAdView callbacks
 * have empty bodies.
 */
package com.torbedor.read.kt.ad.view.format

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadBottomAdPlaceholderLayoutBinding

import ad.IAdView


class ReadBottomPlaceHolderView(context: Context) : LinearLayout(context), IAdView {

    /**
     * Assigned in init before updateBackground first runs; while it is null, updateBackground sets
     * only the background.
     */
    var imageView: AppCompatImageView? = null

    init {
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        // Inflating with this as parent attaches the layout's views directly to this LinearLayout.
        val binding = ReadBottomAdPlaceholderLayoutBinding.inflate(LayoutInflater.from(context), this)
        imageView = binding.readBottomAdPlaceholderImg
        // Must follow the imageView assignment, otherwise the first pass would set only the
        // background and no icon.
        updateBackground()
    }

    override fun getView() = this

    override fun release(){
    }

    override fun setExtras(bundle: Bundle) {
    }


    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun refresh() {
    }

    override fun onThemeChanged() {
        updateBackground()
    }

    // Night mode or one of the dark reading themes.
    fun isDarkTheme(): Boolean {
        if (ConfigMgr.getInstance().generalConfig.mEnableNight) return true
        var theme: String = ConfigMgr.getInstance().readConfig.mRead_Theme.mThemeName
        if (theme.startsWith("@string/")) {
            // Drops the 8-character "@string/" prefix, so "@string/cheme5" becomes "cheme5"; names
            // without the prefix are compared as they are.
            theme = theme.substring(8)
        }
        return theme == "cheme5" || theme == "cheme6"
    }

    fun updateBackground(){
        if (isDarkTheme() || ConfigMgr.getInstance().generalConfig.mEnableNight) {
            imageView?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_read_bottom_ad_dark_placeholder
                )
            )
            setBackgroundResource(R.drawable.ad_read_bottom_bg_dark)
        } else {
            imageView?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_read_bottom_ad_placeholder
                )
            )
            setBackgroundResource(R.drawable.ad_read_bottom_bg)
        }
    }
}
