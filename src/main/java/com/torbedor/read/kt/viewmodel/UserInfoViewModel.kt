/*
 * Loads and updates the user's profile through enqueued Retrofit calls whose callbacks post into
 * LiveData. loadUserProfile posts the profile, or null, into the base class's resultData.
 * updateProfile posts the Successful payload into successful, but it returns resultData.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.UserProfileBody
import app.api.UserProfileApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoViewModel : BaseViewModel<UserProfileBody, UserProfileApi>() {

    val successful = MutableLiveData<Successful>()

    override fun createRepository(): UserProfileApi = UserProfileApi()

    fun loadUserProfile(): LiveData<UserProfileBody> {
        repository().userProfile().enqueue(object : Callback<Result<UserProfileBody>> {
            override fun onFailure(call: Call<Result<UserProfileBody>>, t: Throwable) {
                resultData().postValue(null)
            }

            override fun onResponse(call: Call<Result<UserProfileBody>>, response: Response<Result<UserProfileBody>>) {
                // There is no isOk check, so whatever payload the response carries is posted, and
                // null is posted when there is no body.
                resultData().postValue(response.body()?.body)
            }
        })
        return resultData()
    }

    /**
     * sex defaults to "0" and birth to an empty string when omitted; nick has no default.
     */
    fun updateProfile(nick: String?, sex: String? = "0", birth: String? = ""): LiveData<UserProfileBody> {
        repository().updateProfile(nick, sex, birth).enqueue(object : Callback<Result<Successful>> {
            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                successful.postValue(null)
            }

            override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
                successful.postValue(response.body()?.body)
            }
        })
        // The update outcome lands in successful rather than in the returned LiveData, so callers
        // that need it observe successful.
        return resultData()
    }
}
