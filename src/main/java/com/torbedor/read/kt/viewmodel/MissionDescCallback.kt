/*
 * Passes the mission description from a request into the caller's LiveData.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ReadMissionDescBean
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class MissionDescCallback(private val data: MutableLiveData<ReadMissionDescBean>) : Callback<Result<ReadMissionDescBean>> {
    override fun onFailure(call: Call<Result<ReadMissionDescBean>>, t: Throwable) {
        t.printStackTrace()
        // Failure posts null, the same value a missing body yields, so observers get a value once
        // the request ends either way.
        data.postValue(null)
    }

    override fun onResponse(
        call: Call<Result<ReadMissionDescBean>>,
        response: Response<Result<ReadMissionDescBean>?>
    ) {
        val bean = response.body()?.body
        data.postValue(bean)
    }
}
