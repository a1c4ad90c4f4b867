package startup

import sku.pay

/**
 * Told by PayManager each time the Play billing client has connected. The store prices then come
 * from Play: the product details are queried again unless they were fetched in the last 5 minutes.
 */
object BillingReadyNotifier {
    fun notifyReady() {
        pay.refreshIfStale()
    }
}
