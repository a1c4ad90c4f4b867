package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ReadMissionDescBean
import http.HttpResponse
import http.RequestCall
import http.ResultCallback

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
