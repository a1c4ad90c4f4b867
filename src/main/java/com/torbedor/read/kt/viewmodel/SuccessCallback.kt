/*
 * Turns a Retrofit callback into a Boolean LiveData that becomes true only when the response
 * reports success.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SuccessCallback(private val data: MutableLiveData<Boolean>) : Callback<Result<Successful>> {
    override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
        data.postValue(false)
    }

    override fun onResponse(
        call: Call<Result<Successful>>,
        response: Response<Result<Successful>>
    ) {
        val body = response.body()
        // A missing response body or inner body counts as false, just as a network failure does.
        data.postValue(body?.body?.successful ?: false)
    }
}
