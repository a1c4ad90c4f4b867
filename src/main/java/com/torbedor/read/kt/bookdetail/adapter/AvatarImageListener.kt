package com.torbedor.read.kt.bookdetail.adapter

import BitmapCache.BitmapUtil
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.base.ErrorVolley

/**
 * Applies a loaded avatar only if it matches the key this view last requested.
 */
class AvatarImageListener(private val key: String?, private val avatarView: VipAvatarCircleImageView) :
    ImageListener {

    override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
        if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
            // A late response from an earlier request on a recycled view has another cacheKey and
            // is dropped.
            if (response.cacheKey != key) return
            avatarView.setImageBitmap(response.bitmap)
            avatarView.invalidate()

        }
    }

    /**
     * On error the view keeps its current image.
     */
    override fun onErrorResponse(error: ErrorVolley) {}


}
