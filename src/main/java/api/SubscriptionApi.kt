package api

import app.api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SubscriptionInfoBody

/**
 * The subscription page requests: the VIP page info and the redeem (promo) code check.
 */
class SubscriptionApi : BaseRepository() {

    suspend fun getSubscriptionInfo(chargeType: Int): Result<SubscriptionInfoBody> {
        val headers = buildParams(false, mapOf("charge_type" to chargeType.toString()))
        return service.getVipPage(headers.time, headers.sign, headers.params, chargeType)
    }

    /** Redeems a code for the subscription product; the result's code is the server's answer. */
    suspend fun updateSubscription(clientId: String, promoCode: String, productId: String): Result<Any> {
        val params = mapOf(
            "client_id" to clientId,
            "promo_code" to promoCode,
            "product_id" to productId,
            "recharge_type" to SUBSCRIPTION_RECHARGE_TYPE
        )
        val headers = buildParams(true, params)
        return service.checkPromoCode(
            headers.time, headers.sign, headers.params,
            clientId, promoCode, productId, SUBSCRIPTION_RECHARGE_TYPE
        )
    }

    companion object {
        /** The recharge type the pay code sends for subscriptions. */
        const val SUBSCRIPTION_RECHARGE_TYPE = "36"
    }
}
