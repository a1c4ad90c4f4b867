/*
 * Relays the result of a gift-claim request into a LiveData<Boolean> supplied by the caller.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class GiftClaimCallback(private val data: MutableLiveData<Boolean>) : Callback<Result<Successful>> {
    override fun onResponse(
        call: Call<Result<Successful>>,
        response: Response<Result<Successful>?>
    ) {
        val bean = response.body()?.body
        // A missing body posts null, while a failed request posts nothing, so observers get no
        // value at all.
        data.postValue(bean?.successful)
    }

    override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
        t.printStackTrace()
    }
}
