/*
 * Builds the bookshelf pull-header ad slot. initView inflates the ad layout, wraps it in an
 * AppLovin MaxNativeAdView whose binder maps the layout's title, body, media and options views,
 * and adds that wrapper as this view's child. The same inflated layout is also bound so its ad
 * container gets rounded corners. The remaining overrides and refreshPlaceHolder have empty
 * bodies.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookshelfPullHeaderAdLayoutBinding

import adview.IAdSlotView

class BookShelfAdView(context: Context) : AbsAdGroupView(context), IAdSlotView {

    lateinit var nativeAdView: MaxNativeAdView

    lateinit var placeHolder: View

    override fun initView(attrs: AttributeSet?, defStyle: Int) {
        super.initView(attrs, defStyle)
        // attachToRoot is false because the layout reaches this view through nativeAdView rather
        // than being added directly.
        val view: View = LayoutInflater.from(context).inflate(R.layout.bookshelf_pull_header_ad_layout, this, false)
        nativeAdView = createNativeAdView(view)
        addView(nativeAdView)
        val binding = BookshelfPullHeaderAdLayoutBinding.bind(view).apply {
            // clBookshelfAd is the rounded container of the ad. Without it no
            // rounding is applied.
            clBookshelfAd?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val width = view.width
                    val height = view.height
                    // Recomputed on every outline query, so the rounded rectangle tracks the
                    // container's current size; a 300x100 px container gets the rectangle
                    // (0,0)-(300,100) with the radius from Util.dipToPixel3(context, 5f).
                    val radius = Util.dipToPixel3(context, 5f)
                    outline.setRoundRect(0, 0, width, height, radius)
                }
            }
            clBookshelfAd?.clipToOutline = true
        }

    }



    fun refreshPlaceHolder() {

    }

    override fun getView(): View = this

    override fun release() {
    }

    override fun setExtras(bundle: Bundle) {
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun applyAdType(adType: String?) {
    }

    override fun refresh() {
    }

    override fun onThemeChanged() {
    }

    fun createNativeAdView(view: View): MaxNativeAdView {
        // The IDs set below are looked up within the inflated view passed to the builder.
        val binder = MaxNativeAdViewBinder.Builder(view).apply {
            setTitleTextViewId(R.id.tv_shelf_ad_title)
            setBodyTextViewId(R.id.tv_shelf_ad_body)
            setMediaContentViewGroupId(R.id.view_shelf_ad_media)
            setOptionsContentViewGroupId(R.id.max_view_id_options_view)
        }.build()
        return MaxNativeAdView(binder, context)
    }
}
