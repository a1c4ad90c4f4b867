/*
 * Tracks renewal-coin offers and refreshes them after a payment. loadRenewCoins fetches in
 * viewModelScope and folds each list entry into fields through applyRenewCoin. onPayResult sets
 * pendingRenew and schedules a delayed reload. While the reply still lacks userRenewInfo,
 * retryOrFinish reloads up to three more times before publishing. clearRetryState resets that
 * state whenever a body is published. reportRenewCoin sends a push-switch report and discards any
 * error.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.RenewCoinV2
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.model.UserRenewInfo
import app.api.PushSwitchApi
import api.RenewCoinApi
import ds.IntMath
import kotlinx.coroutines.launch

class RenewCoinsViewModel : BaseViewModel<RenewCoinsBody, RenewCoinApi>() {
    var pendingRenew = false
    var everydayGiftAmount = 0
    var discountSum = 0
    var normalDiscount = 0
    var currentRenew: RenewCoinV2? = null
    var otherRenew: RenewCoinV2? = null
    var normalGiftAmount = 0
    var typeOneGiftAmount = 0
    var typeOneDiscount = 0
    var retryCount = 0
    val api = PushSwitchApi()

    override fun createService(): RenewCoinApi {
        return RenewCoinApi()
    }

    fun loadRenewCoins(): LiveData<RenewCoinsBody> {
        viewModelScope.launch {
            var body: RenewCoinsBody? = null
            try {
                val result = service().fetchRenewCoins()
                if (result.isOk()) {
                    body = result.body
                    // Fields are updated before the retry check, so even a reply that triggers
                    // another reload changes them.
                    body?.let { first ->
                        first.renewCoinList?.forEach {
                            applyRenewCoin(it, first.userRenewInfo)
                        }
                    }
                }
            } catch (ignored: Exception) {
                body = null
            }

            // body is null when the call threw or the result was not ok; null is posted and the
            // retry state is left as it was.
            if (body == null) {
                resultLiveData().postValue(null)
                return@launch
            }

            if (pendingRenew && body.userRenewInfo == null) {
                retryOrFinish(body)
            } else {
                clearRetryState()
                resultLiveData().postValue(body)
            }
        }
        return resultLiveData()
    }

    fun applyRenewCoin(renew: RenewCoinV2, userRenewInfo: UserRenewInfo?) {
        val type = renew.productType
        // With no userRenewInfo, null never equals the type, so every entry goes to otherRenew;
        // among several non-matching entries the last one wins.
        if (userRenewInfo?.productType == type) {
            currentRenew = renew
        } else {
            otherRenew = renew
        }
        // Product types other than 0 and 1 only affect currentRenew, otherRenew, discountSum and
        // everydayGiftAmount.
        when (renew.productType) {
            0 -> {
                normalDiscount = renew.discount
                normalGiftAmount = renew.showCurrentGiftAmount
            }

            1 -> {
                typeOneDiscount = renew.discount
                typeOneGiftAmount = renew.showCurrentGiftAmount
            }
        }
        // Keeps the largest discount seen and is never reset, so it carries across reloads:
        // discounts 10 and then 5 leave 10.
        discountSum = IntMath.max(discountSum, renew.discount)
        everydayGiftAmount = renew.showEverydayGiftAmount
    }

    fun onPayResult(event: EventPayResult) {
        if (!event.isSuccess()) {
            return
        }
        // Resetting the count gives each new payment a full set of retries.
        retryCount = 0
        pendingRenew = true
        scheduleLoad(true)
    }

    fun scheduleLoad(isDelay: Boolean = false, delayDuration: Long = 500L) {
        APP.prepareLoad()
        if (isDelay) {
            APP.postDelayed(delayDuration) {
                loadRenewCoins()
            }
        } else {
            loadRenewCoins()
        }
    }

    fun reportRenewCoin(b: Boolean) {
        viewModelScope.launch {
            try {
                // The switch is sent as 1 for true and 0 for false.
                api.reportPushSwitch(if (b) 1 else 0, "renewIcoin")
            } catch (ignored: Throwable) {
            }
        }
    }

    // Reloads up to three times, with a growing delay, while the renewal info is still missing
    fun retryOrFinish(body: RenewCoinsBody) {
        if (retryCount < 3) {
            retryCount += 1
            // retryCount 1, 2 and 3 give delays of 1000, 2000 and 3000 ms; on the fourth call the
            // body is published as it is.
            scheduleLoad(true, retryCount * 1000L)
            return
        }
        clearRetryState()
        // Once the retries run out, the body is posted even though userRenewInfo is still missing.
        resultLiveData().postValue(body)
    }

    fun clearRetryState() {
        pendingRenew = false
        retryCount = 0
    }
}
