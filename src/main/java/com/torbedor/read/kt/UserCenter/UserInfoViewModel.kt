/*
 * Loads the current user's profile into the LiveData supplied by BaseViewModel, and keeps a loaded
 * flag that callers set and read. loadUserInfo starts a coroutine in viewModelScope and returns
 * the LiveData at once, and the result arrives later through postValue.
 */
package com.torbedor.read.kt.UserCenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.UserProfileApi
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import retrofit2.await

class UserInfoViewModel : BaseViewModel<Result<UserInfo>, UserProfileApi>() {

    /**
     * loadUserInfo never changes this flag; only setLoaded does.
     */
    private var loaded: Boolean = false
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    override fun createApi(): UserProfileApi {
        return UserProfileApi()
    }

    fun loadUserInfo(): MutableLiveData<Result<UserInfo>> {

        viewModelScope.launch {
            try {
                val data = api().fetchUserInfo().await()
                // A response with code 7 is posted just like one with isOk. A null body, any other
                // code, or an exception posts null instead, so observers must treat null as a
                // failure.
                if (data?.isOk == true || data?.code == 7) {
                    liveData().postValue(data)
                } else {
                    liveData().postValue(null)
                }
            } catch (e: Exception) {
                liveData().postValue(null)
            }
        }

        return liveData()
    }
}
