/*
 * Retrofit callback for a recharge request: it posts an EventCompleteTaskLimit only when the
 * response has a body whose isOk is true. Error responses, empty bodies and network failures are
 * all ignored.
 */
package com.torbedor.read.kt.topup

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import event.postEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RechargeCallback :Callback<Result<String>>{
    override fun onResponse(call: Call<Result<String>>, response: Response<Result<String>>) {
        if(response.body()!=null&&response.body()!!.isOk){
           postEvent(EventCompleteTaskLimit())
        }
    }

    override fun onFailure(call: Call<Result<String>>, t: Throwable) {
     //none
    }


}
