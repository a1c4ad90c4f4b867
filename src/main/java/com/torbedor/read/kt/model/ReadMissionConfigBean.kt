/*
 * Immutable record describing one read mission, with its image and several jump URLs stored as
 * plain strings.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout

/**
 * Implementing BannerLayout.BannerItem lets BannerLayout take instances of this class as its
 * items.
 */
data class ReadMissionConfigBean(
    val id: String,
    val image_url: String,
    val jump_url: String,
    val jump_url_after_start: String,
    val jump_url_before_start: String,
    val mission_id: String,
    val name: String
) : BannerLayout.BannerItem {

    // The banner shows this mission's image.
    override fun getUrl(): String = image_url
}
