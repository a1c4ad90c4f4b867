/*
 * Fetches a book's subscription info and sends subscription updates, handing results back through
 * LiveData. Each loader launches a coroutine in viewModelScope and returns its LiveData right
 * away, so the value arrives later through postValue. subscriptionInfo keeps the body of the last
 * OK response, even one whose fee id is blank.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.SubscriptionApi
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.read.kt.model.SubscriptionInfoBody
import kotlinx.coroutines.launch

class SubscriptionViewModel : BaseViewModel<SubscriptionInfoBody, SubscriptionApi>() {

    var subscriptionInfo: SubscriptionInfoBody? = null
    var subscribed = false
    var statusData = MutableLiveData<Int>()

    /**
     * Maps the subscribed flag to 1 or 0 for callers that need a numeric code.
     */
    val subscribedCode: Int
        get() = if (subscribed) 1 else 0

    override fun createRepository(): SubscriptionApi = SubscriptionApi()

    fun loadSubscriptionInfo(bookId: Int): LiveData<SubscriptionInfoBody> {
        viewModelScope.launch {
            // only info carrying a fee id is published, anything else posts null
            var info: SubscriptionInfoBody? = null
            try {
                val result = repository().getSubscriptionInfo(bookId)
                if (result.isOk) {
                    subscriptionInfo = result.body as SubscriptionInfoBody?
                    if (!subscriptionInfo?.fee_id.isNullOrBlank()) {
                        info = subscriptionInfo
                    }
                }
            } catch (e: Exception) {
                // failures post null
            }
            // Each call posts one value on every path: the info, or null after an exception, a
            // non-OK result or a blank fee id.
            resultData().postValue(info)
        }
        return resultData()
    }

    fun updateStatus(bookId: String?, channelId: String?): LiveData<Int> {
        viewModelScope.launch {
            // -1 marks a thrown call; otherwise the code is whatever the response reports.
            var code = -1
            try {
                // Null ids and a null device id go out as empty strings rather than being left
                // out.
                val result = repository().updateSubscription(DeviceInfor.getDeviceId() ?: "", bookId ?: "", channelId ?: "")
                code = result.code
            } catch (e: Exception) {
                // failures report -1
            }
            statusData.postValue(code)
        }
        return statusData
    }

    /** Redeems a gift code for the subscription product; the result arrives in statusData. */
    fun redeem(giftCode: String?, feeId: String?): LiveData<Int> = updateStatus(giftCode, feeId)
}
