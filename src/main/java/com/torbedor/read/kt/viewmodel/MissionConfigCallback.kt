/*
 * Delivers the mission configuration list from a request into the caller's LiveData, unwrapping
 * both the Result body and its data field.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.ReadMissionConfigBean
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class MissionConfigCallback(private val data: MutableLiveData<List<ReadMissionConfigBean>>) : Callback<Result<Data<List<ReadMissionConfigBean>>>> {
    override fun onFailure(
        call: Call<Result<Data<List<ReadMissionConfigBean>>>>,
        t: Throwable
    ) {
        // Failure only prints the trace and posts nothing, so observers keep whatever value they
        // had before.
        t.printStackTrace()
    }

    override fun onResponse(
        call: Call<Result<Data<List<ReadMissionConfigBean>>>>,
        response: Response<Result<Data<List<ReadMissionConfigBean>>>?>
    ) {
        val bean = response.body()?.body?.data
        data.postValue(bean)
    }
}
