package ads

import com.applovin.mediation.MaxAd

/**
 * Reports a status change for an ad unit; placement and ad may be null.
 */
interface AdStatusListener {
    fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?)

    /** The ad controllers report through this name; it is the same status change. */
    fun onAdEvent(adUnit: String, placement: String?, status: String, ad: MaxAd?) =
        onStatusChange(adUnit, placement, status, ad)
}
