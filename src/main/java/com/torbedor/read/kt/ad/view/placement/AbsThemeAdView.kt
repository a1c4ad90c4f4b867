/*
 * Base for ad views that follow reading-theme changes. Construction registers a local broadcast
 * receiver that calls onThemeChanged for each "msg_read_theme_change" intent, and release
 * unregisters it, so every instance must be released to stop receiving.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torbedor.iReader.app.APP

import ad.IAdView

abstract class AbsThemeAdView : IAdView {

    private val themeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "msg_read_theme_change" -> onThemeChanged()
            }
        }
    }

    init {
        // Runs in the base constructor, before subclass properties are initialised.
        registerThemeReceiver()
    }

    override fun release() {
        unregisterThemeReceiver()
    }

    fun registerThemeReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("msg_read_theme_change")
        // Registered through the application context, so it is not tied to any Activity.
        LocalBroadcastManager.getInstance(APP.getAppContext()).registerReceiver(themeReceiver, intentFilter)
    }

    fun unregisterThemeReceiver() {
        LocalBroadcastManager.getInstance(APP.getAppContext()).unregisterReceiver(themeReceiver)
    }
}
