package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import retrofit2.Response as HttpResponse
import retrofit2.Call as RequestCall
import retrofit2.Callback as ResultCallback

/**
 * A network failure posts nothing, while a response with no body posts null.
 */
class GiftClaimCallback(private val data: MutableLiveData<Boolean>) : ResultCallback<Result<Successful>> {
    override fun onResponse(
        call: RequestCall<Result<Successful>>,
        response: HttpResponse<Result<Successful>?>
    ) {
        val bean = response.body()?.body
        data.postValue(bean?.successful)
    }

    override fun onFailure(call: RequestCall<Result<Successful>>, t: Throwable) {
        t.printStackTrace()
    }
}
