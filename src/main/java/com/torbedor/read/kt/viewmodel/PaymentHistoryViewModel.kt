/*
 * Fetches activity prize info through RetainApi with an enqueued Retrofit call and exposes it
 * through one LiveData. loadPrizeInfo returns that LiveData at once, and the callback fills it
 * when the call finishes. Before posting, a positive countdown that comes with a task id is passed
 * to PaymentManager.markFirstPayment.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.RetainApi
import app.popup.PaymentManager
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityPrizeInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentHistoryViewModel : BaseViewModel<ActivityPrizeInfo, RetainApi>() {

    private val prizeData = MutableLiveData<ActivityPrizeInfo?>()

    fun prizeData(): MutableLiveData<ActivityPrizeInfo?> = prizeData

    fun loadPrizeInfo(): LiveData<ActivityPrizeInfo?> {
        val call = api().getPrizeInfo()
        call.enqueue(object : Callback<Result<ActivityPrizeInfo?>> {
            override fun onFailure(call: Call<Result<ActivityPrizeInfo?>>, t: Throwable) {
                prizeData().postValue(null)
            }

            override fun onResponse(
                call: Call<Result<ActivityPrizeInfo?>>,
                response: Response<Result<ActivityPrizeInfo?>>
            ) {
                // A null countDownNum counts as 0, so nothing is marked. For example, countDownNum
                // 5 with a non-null taskId calls markFirstPayment(taskId, 5).
                response.body()?.body?.let { prizeInfo ->
                    val remain = prizeInfo.receivePrize?.countDownNum ?: 0L
                    val taskId = prizeInfo.receivePrize?.taskId
                    if (remain > 0 && taskId != null) {
                        PaymentManager.markFirstPayment(
                            taskId,
                            remain.toInt()
                        )
                    }
                }
                // Posts the inner body even when it is null, which matches what onFailure posts.
                prizeData().postValue(response.body()?.body)
            }

        })
        return prizeData()
    }

    override fun createApi(): RetainApi {
        return RetainApi()
    }
}
