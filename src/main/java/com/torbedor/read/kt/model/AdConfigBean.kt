/*
 * Holds ad settings in one data class where every parameter has a default, so AdConfigBean() with
 * no arguments builds a complete config.
 */
package com.torbedor.read.kt.model

/**
 * Seven fields are var and can change after construction. The remain counts start equal to their
 * max counts, 30 each. The flags are Int rather than Boolean, and unlimited_ad defaults to a new
 * UnlimitedAd() but may be null.
 */
data class AdConfigBean(val first_group_count: Int = 6,
                        val max_ad_on_shelf: Int = 3,
                        val max_insert_count: Int = 30,
                        val max_video_count: Int = 30,
                        val order: String? = "video,insert",
                        var remain_insert_ad: Int = 30,
                        var remain_video_ad: Int = 30,
                        val start_chapter: Int = 5,
                        var is_signed: Int = 0,
                        var is_vip: Int = 0,
                        val banner_type: Int = 0,
                        var is_banner: Int = 1,
                        var show_ad_on_shelf: Int = 1,
                        var start_screen: Int = 1,
                        val poll_interval: Int = 1,
                        val poll_count: Int = 1,
                        val unlimited_ad: UnlimitedAd? = UnlimitedAd()

)
