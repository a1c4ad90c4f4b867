/*
 * Holds the ad settings for one media: a list of per-position show rules and one shared request
 * config. It answers per-placement questions by scanning that list. Every lookup converts each
 * item's position with toPlacement, compares the result to the caller's placement string and takes
 * the first match. Callers must therefore pass placements in that converted form, not raw position
 * names. getDefaultConfig and getTestConfig each build a complete in-code instance, and the two
 * differ only in a few values.
 */
package com.torbedor.read.kt.ad.model

import en.toPlacement

/**
 * Immutable data class, so equals, hashCode and copy cover media, adShowConfig and
 * adRequestConfig. Nothing here enforces unique positions. When two items map to the same
 * placement, every lookup below sees only the earlier one in list order.
 */
data class AdConfigModel(
    val media: String,
    val adShowConfig: List<AdShowConfigItem>,
    val adRequestConfig: AdRequestConfig
) {
    /**
     * Answers whether any ad type is switched on for a placement. The order of supportAdList and
     * the adSort values play no part; only whether at least one adSwitch is true matters.
     */
    fun canShowAd(adPlacement: String): Boolean {
        val adShowConfigItem = adShowConfig.find { it.position.toPlacement()==adPlacement }
        // A missing item turns the chain into null and the elvis operator gives false; any on an
        // empty list is also false. Example with getDefaultConfig: the app_open item has
        // interstitial on and app_open off, so the result for its placement is true. Each
        // rewarded-only item is true because its single entry is on.
        return adShowConfigItem?.supportAdList?.any { it.adSwitch } ?: false
    }

    /**
     * Finds the item for the placement and hands the current ad type to that item's getNextAdType,
     * which picks the successor. A null curAdType is passed through unchanged.
     */
    fun getAdNextType(adPlacement: String, curAdType: String?): String? {
        // Unlike getAdShowConfigItem and getMisTouch, this method has no null-or-blank guard
        // because adPlacement is non-null. A blank string is compared like any other and yields
        // null unless some position maps to it.
        val adShowConfigItem = adShowConfig.find { it.position.toPlacement()==adPlacement }
        // Null when no item matches; otherwise it is whatever getNextAdType returns, and that
        // result type also allows null.
        return adShowConfigItem?.getNextAdType(curAdType)
    }

    /**
     * Returns the whole show rule for a placement, so callers can read fields that this class does
     * not wrap, such as startTimeLimit or confTipsTime.
     */
    fun getAdShowConfigItem(placement: String?): AdShowConfigItem? {
        // Null and blank input (empty or only whitespace) returns null before the list is scanned,
        // so toPlacement is never called for such input.
        if (placement == null || placement.isBlank()) return null
        return adShowConfig.find { it.position.toPlacement()==placement }
    }

    /**
     * Gives the mis-touch setting of a placement's item. A null result has two causes that callers
     * cannot tell apart: no matching item, or an item whose misTouchDto is null, as bookshelf has
     * in both built-in configs. In getDefaultConfig, the read_bottom item yields MisTouch(3, 50,
     * 3, 1).
     */
    fun getMisTouch(placement: String?): MisTouch? {
        if (placement == null || placement.isBlank()) return null
        return adShowConfig.find { it.position.toPlacement()==placement }?.misTouchDto
    }

    /**
     * Differs from the generated data-class text only in putting media in single quotes. The list
     * and the request config print through their own toString.
     */
    override fun toString(): String {
        return "AdConfigModel(media='$media', adShowConfig=$adShowConfig, adRequestConfig=$adRequestConfig)"
    }
}

/**
 * Builds a new model on each call, so one caller's copy does not affect later calls. It has seven
 * items, with each position listed once. Its AdRequestConfig leaves startShowBreakTime and
 * appOpenDisplayTime at their default of 0.
 */
fun getDefaultConfig(): AdConfigModel {
    // In the app_open item, the app_open ad type is switched off while interstitial is on.
    // read_interstitial lists three types with adSort 1 to 3. read_bottom and read_interstitial
    // are the only items that carry a MisTouch.
    return AdConfigModel(
        media = "FREE_NOVEL",
        adShowConfig = listOf(
            AdShowConfigItem(
                position = "app_open",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 0,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "interstitial",
                        adSort = 1,
                        adSwitch = true
                    ),
                    SupportAd(
                        adChargeType = "app_open",
                        adSort = 2,
                        adSwitch = false
                    )
                ),
                startTimeLimit = 0,
                startLimit = "",
                misTouchDto = null
            ),
            AdShowConfigItem(
                position = "bookshelf",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 0,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "native_manual",
                        adSort = 1,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 0,
                startLimit = "",
                misTouchDto = null
            ),

            AdShowConfigItem(
                position = "read_bottom",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 60,
                showAdType = 2,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "native_manual",
                        adSort = 1,
                        adSwitch = true
                    ),
                    SupportAd(
                        adChargeType = "banner",
                        adSort = 2,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 0,
                startLimit = "",
                misTouchDto = MisTouch(3, 50, 3, 1)
            ),
            AdShowConfigItem(
                position = "read_interstitial",
                showGuide = 1,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 2,
                adChargeTypePrefetchSwitch = 10,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "interstitial",
                        adSort = 1,
                        adSwitch = true
                    ),
                    SupportAd(
                        adChargeType = "native_manual",
                        adSort = 2,
                        adSwitch = true
                    ),
                    SupportAd(
                        adChargeType = "mrec",
                        adSort = 3,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 0,
                startLimit = "",
                misTouchDto = MisTouch(1, 50, 1, 2)
            ),
            AdShowConfigItem(
                position = "read_bottom_top_right",
                showGuide = 1,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 2,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "rewarded",
                        adSort = 1,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 5,
                startLimit = "10",
                misTouchDto = null
            ),

            AdShowConfigItem(
                position = "read_interstitial_bottom",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 2,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "rewarded",
                        adSort = 1,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 5,
                startLimit = "10",
                misTouchDto = null
            ),
            AdShowConfigItem(
                position = "unlock_rewarded",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 0,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "rewarded",
                        adSort = 1,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 50,
                startLimit = "",
                misTouchDto = null
            ),
        ),
        adRequestConfig = AdRequestConfig(
            refreshAdStrategyTime = 60,
            hotStartOpenAdTimeOut = 2,
            coldStartOpenAdTimeOut = 5,
            hotStartShowAdTimeInterval = 120,
        )
    )
}


/**
 * Has the same seven positions as getDefaultConfig and is also built new on each call, with these
 * differences. The media value is another one. app_open also lists native_manual and mrec, whose
 * adSort values 4 and 3 appear out of list order. read_bottom sets startTimeLimit 1 and startLimit
 * "1". read_interstitial gives mrec adSort 1 and uses MisTouch(3, 50, 3, 1), like read_bottom.
 */
fun getTestConfig(): AdConfigModel {
    // The request config sets hotStartOpenAdTimeOut to 4 and hotStartShowAdTimeInterval to 30
    // instead of 2 and 120. It gives startShowBreakTime 2 and appOpenDisplayTime 10 explicit
    // values instead of the defaults.
    return AdConfigModel(
        media = "novelpark",
        adShowConfig = listOf(
            AdShowConfigItem(
                position = "app_open",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 0,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "interstitial",
                        adSort = 1,
                        adSwitch = true
                    ),
                    SupportAd(
                        adChargeType = "app_open",
                        adSort = 2,
                        adSwitch = false
                    ),
                    SupportAd(
                        adChargeType = "native_manual",
                        adSort = 4,
                        adSwitch = true
                    ),
                    SupportAd(
                        adChargeType = "mrec",
                        adSort = 3,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 0,
                startLimit = "",
                misTouchDto = null
            ),
            AdShowConfigItem(
                position = "bookshelf",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 0,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "native_manual",
                        adSort = 1,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 0,
                startLimit = "",
                misTouchDto = null
            ),

            AdShowConfigItem(
                position = "read_bottom",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 60,
                showAdType = 2,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "native_manual",
                        adSort = 1,
                        adSwitch = true
                    ),
                    SupportAd(
                        adChargeType = "banner",
                        adSort = 2,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 1,
                startLimit = "1",
                misTouchDto = MisTouch(3, 50, 3, 1)
            ),
            AdShowConfigItem(
                position = "read_interstitial",
                showGuide = 1,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 2,
                adChargeTypePrefetchSwitch = 10,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "interstitial",
                        adSort = 1,
                        adSwitch = true
                    ),
                    SupportAd(
                        adChargeType = "native_manual",
                        adSort = 2,
                        adSwitch = true
                    ),
                    SupportAd(
                        adChargeType = "mrec",
                        adSort = 1,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 0,
                startLimit = "",
                misTouchDto = MisTouch(3, 50, 3, 1)
            ),
            AdShowConfigItem(
                position = "read_bottom_top_right",
                showGuide = 1,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 2,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "rewarded",
                        adSort = 1,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 5,
                startLimit = "10",
                misTouchDto = null
            ),

            AdShowConfigItem(
                position = "read_interstitial_bottom",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 2,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "rewarded",
                        adSort = 1,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 5,
                startLimit = "10",
                misTouchDto = null
            ),
            AdShowConfigItem(
                position = "unlock_rewarded",
                showGuide = 0,
                confTipsNum = "",
                confTipsTime = 0,
                showAdType = 0,
                adChargeTypePrefetchSwitch = 0,
                adNumPrefetch = 0,
                supportAdList = listOf(
                    SupportAd(
                        adChargeType = "rewarded",
                        adSort = 1,
                        adSwitch = true
                    )
                ),
                startTimeLimit = 50,
                startLimit = "",
                misTouchDto = null
            ),
        ),
        adRequestConfig = AdRequestConfig(
            refreshAdStrategyTime = 60,
            hotStartOpenAdTimeOut = 4,
            coldStartOpenAdTimeOut = 5,
            hotStartShowAdTimeInterval = 30,
            startShowBreakTime = 2,
            appOpenDisplayTime = 10
        )
    )
}
