package com.torbedor.read.kt.bookdetail.adapter

import BitmapCache.BitmapUtil
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.base.ErrorVolley
import java.util.WeakHashMap

/**
 * Applies a loaded avatar only if it matches the key this view last requested.
 */
class AvatarImageListener(private val key: String?, private val avatarView: VipAvatarCircleImageView) :
    ImageListener {

    init {
        latestKeys[avatarView] = key
    }

    override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
        if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
            // A late response from an earlier request on a recycled view no longer matches the
            // key the view last requested and is dropped.
            if (response.cacheKey != key || latestKeys[avatarView] != key) return
            avatarView.setImageBitmap(response.bitmap)
            avatarView.invalidate()

        }
    }

    /**
     * On error the view keeps its current image.
     */
    override fun onErrorResponse(error: ErrorVolley) {}

    private companion object {
        val latestKeys = WeakHashMap<VipAvatarCircleImageView, String?>()
    }


}
