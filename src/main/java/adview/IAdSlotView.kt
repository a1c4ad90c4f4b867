package adview

import ad.IAdView

/**
 * An ad view whose slot can show more than one ad type; applyAdType switches it to the type the
 * ad config picked.
 */
interface IAdSlotView : IAdView {
    fun applyAdType(adType: String?)
}
