/*
 * Loads subscription data on the view model's coroutine scope and publishes it through LiveData.
 * loadVipRights chains two repository calls, running the second only when the first succeeds,
 * posts the resulting description to desc and reports the response codes to TechEventTracker.
 * loadVipBody posts the membership body, or null on any failure, into the base class's LiveData.
 */
package com.torbedor.read.kt.subscribe

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bq.TechEventTracker
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.viewmodel.BaseViewModel
import data.SubscribeRepository
import kotlinx.coroutines.launch

class SubscribeViewModel : BaseViewModel<SubscriptionVipBody, SubscribeRepository>() {

    @JvmField
    val desc = MutableLiveData<String>()

    fun loadVipRights() {
        viewModelScope.launch {
            // Collects the outcome for the tracking event: rc and tc hold response codes, with -1
            // when a response is null, and e holds a stack trace.
            val map = HashMap<String, String>()
            try {
                val result = repository.requestVipRights()
                if (result?.isOk == true) {
                    map["rc"] = result.code.toString()

                    val privilege = repository.fetchReceivedDesc()
                    if (privilege?.isOk == true) {
                        map["tc"] = privilege.code.toString()
                        descLiveData().postValue((privilege.body as SubscribeVipReceivedDes?)?.desc)
                    } else {
                        map["tc"] =
                            (privilege?.code ?: -1).toString()
                    }
                } else {
                    map["rc"] =
                        (result?.code ?: -1).toString()
                }
            } catch (e: Exception) {
                map["e"] = Log.getStackTraceString(e)
            }
            // This call sits outside the try block, so the event is sent after success, failure or
            // a caught exception alike.
            TechEventTracker.trackInfo("vip", "vip_right", map)
        }
    }

    fun descLiveData() = desc

    override fun createRepository() = SubscribeRepository()

    /**
     * Returns the LiveData at once and the value arrives later, so observers must read null as a
     * failed or thrown request.
     */
    fun loadVipBody(): MutableLiveData<SubscriptionVipBody> {
        viewModelScope.launch {
            try {
                val result = repository.fetchVipBody()
                if (result?.isOk == true) {
                    liveData().postValue(result.body)
                } else {
                    liveData().postValue(null)
                }
            } catch (e: Exception) {
                liveData().postValue(null)
            }
        }
        return liveData()
    }

}
