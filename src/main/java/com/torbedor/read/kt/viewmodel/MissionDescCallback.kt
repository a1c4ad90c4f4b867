package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ReadMissionDescBean
import retrofit2.Response as HttpResponse
import retrofit2.Call as RequestCall
import retrofit2.Callback as ResultCallback

/**
 * Both paths post a value, so observers always hear back; null means failure or a missing body.
 */
class MissionDescCallback(private val data: MutableLiveData<ReadMissionDescBean>) : ResultCallback<Result<ReadMissionDescBean>> {
    override fun onFailure(call: RequestCall<Result<ReadMissionDescBean>>, t: Throwable) {
        t.printStackTrace()
        data.postValue(null)
    }

    override fun onResponse(
        call: RequestCall<Result<ReadMissionDescBean>>,
        response: HttpResponse<Result<ReadMissionDescBean>?>
    ) {
        val bean = response.body()?.body
        data.postValue(bean)
    }
}
