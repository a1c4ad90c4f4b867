package ads

import com.applovin.mediation.MaxAd

/**
 * Reports a status change for an ad unit; placement and ad may be null.
 */
interface AdStatusListener {
    fun onAdStatusChanged(adUnit: String, placement: String?, status: String, ad: MaxAd?)
}
