/*
 * Starts read-mission requests through ReadMissionApi and returns LiveData that the callbacks fill
 * in later. getMissionConfigs, getMissionDesc and claimGift each create a fresh MutableLiveData
 * per call and hand it to a callback class, so separate calls never share a holder.
 * getMissionDetails instead posts into listLiveData() from the base view model rather than a new
 * holder.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.BaseReadMissionDetailItem
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import app.api.ReadMissionApi
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

class ReadMissionViewModel : BaseViewModel<BaseReadMissionDetailItem, ReadMissionApi>() {

    override fun createRepository(): ReadMissionApi {
        return ReadMissionApi()
    }

    fun getMissionConfigs(): LiveData<List<ReadMissionConfigBean>> {
        val list: MutableLiveData<List<ReadMissionConfigBean>> = MutableLiveData()
        repository().getReadMissionIndex().enqueue(MissionConfigCallback(list))
        return list
    }

    fun getMissionDetails(id: String): LiveData<List<BaseReadMissionDetailItem>> {
        repository().getReadMissionInfo(id).enqueue(object : Callback<Result<ReadMissionDetailBean>> {
            override fun onResponse(
                call: Call<Result<ReadMissionDetailBean>>,
                response: Response<Result<ReadMissionDetailBean>>
            ) {
                val bodyBean = response.body()?.body
                // The detail bean is flattened with toList() into the item list; a missing body
                // posts null.
                listLiveData().postValue(bodyBean?.toList())
            }

            override fun onFailure(call: Call<Result<ReadMissionDetailBean>>, t: Throwable) {
                t.printStackTrace()
                // Failure also posts null, so observers see null both on error and on a response
                // without a body.
                listLiveData().postValue(null)
            }
        })
        return listLiveData()
    }

    fun getMissionDesc(id: String): LiveData<ReadMissionDescBean> {
        val data: MutableLiveData<ReadMissionDescBean> = MutableLiveData()
        repository().getReadMissionDesc(id).enqueue(MissionDescCallback(data))
        return data
    }

    fun claimGift(id: String, giftId: String): LiveData<Boolean> {
        val data: MutableLiveData<Boolean> = MutableLiveData()
        repository().getReadMissionGift(id, giftId).enqueue(GiftClaimCallback(data))
        return data
    }


}
