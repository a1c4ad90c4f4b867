package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.ReadMissionConfigBean
import retrofit2.Response as HttpResponse
import retrofit2.Call as RequestCall
import retrofit2.Callback as ResultCallback

/**
 * Unwraps the list from the data wrapper inside the response body.
 */
class MissionConfigCallback(private val data: MutableLiveData<List<ReadMissionConfigBean>>) : ResultCallback<Result<Data<List<ReadMissionConfigBean>>>> {
    /**
     * Failures post nothing, so observers keep their last value and are not told of the error.
     */
    override fun onFailure(
        call: RequestCall<Result<Data<List<ReadMissionConfigBean>>>>,
        t: Throwable
    ) {
        t.printStackTrace()
    }

    override fun onResponse(
        call: RequestCall<Result<Data<List<ReadMissionConfigBean>>>>,
        response: HttpResponse<Result<Data<List<ReadMissionConfigBean>>>?>
    ) {
        // Null when the body or its data is missing, and observers receive that null.
        val bean = response.body()?.body?.data
        data.postValue(bean)
    }
}
