/*
 * Loads data for the home welfare page. Coroutine calls through the BookStoreApi from api() post
 * their results into LiveData, and each loader returns that LiveData right away, so observers get
 * the value once the request finishes. Ad reporting reads the shared pageIndex and leaves the
 * server's remaining count in remainCount for callers to read later. User info goes through a
 * separate Retrofit callback that broadcasts account changes as an event instead of through
 * LiveData. Request failures post null or are dropped, never rethrown.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.UserProfileApi
import app.api.BookStoreApi
import app.deeplink.PrefsStore
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.EventAccountInfoChanged
import com.torbedor.read.kt.model.IWelfareListItem
import com.torbedor.read.kt.model.UserInfo
import events.EventHelper
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeWelfareViewModel : BaseViewModel<IWelfareListItem, BookStoreApi>() {
    var pageIndex = 0
    val adReport: MutableLiveData<AdReportBody?> = MutableLiveData()
    private val userProfileApi = UserProfileApi()
    var remainCount = 3
    var welfareToken = ""
    var errorMessage = ""

    /**
     * Returns pages before the request completes. Observers then receive the converted list, or
     * null when the page is not ok or any exception is thrown.
     */
    fun loadWelfareList(): MutableLiveData<List<IWelfareListItem>> {
        viewModelScope.launch {
            try {
                val page = api().getWelfarePage()
                val list: List<IWelfareListItem>? = if (page.isOk) {
                    page.body?.convertWelfareModelList(
                        this@HomeWelfareViewModel
                    )
                } else {
                    null
                }
                pages.postValue(list)
            } catch (e: Throwable) {
                pages.postValue(null)
            }
        }
        return pages
    }

    fun fetchUserInfo() {
        userProfileApi.getUserInfo().enqueue(UserInfoCallback())
    }

    fun loadAdReport(): MutableLiveData<AdReportBody?> {
        viewModelScope.launch {
            try {
                val result = api().reportAdEvent(pageIndex)
                // Falls back to 3 when the body or its remain_count is null, and runs even when
                // isOk is false. For example, remain_count 1 gives remainCount 1, and a missing
                // body gives 3.
                remainCount = if (result.body?.remain_count == null) 3 else result.body?.remain_count!!
                adReport.postValue(if (result.isOk) result.body else null)
            } catch (e: Throwable) {
                adReport.postValue(null)
            }
        }
        return adReport
    }

    override fun createApi(): BookStoreApi {
        return BookStoreApi()
    }

    fun initNotificationSwitch(status: Boolean) {
        viewModelScope.launch {
            try {
                // The boolean switch state is sent as 1 for true and 0 for false.
                val result = api().fetchSwitchStatus(if (status) 1 else 0)
                if (result.isOk) {
                    // The flag is written only on an ok response, so a failed or thrown request
                    // leaves it unset.
                    PrefsStore.putBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", true)
                }
            } catch (e: Throwable) {
                // failures are ignored
            }
        }
    }

    class UserInfoCallback : Callback<Result<UserInfo>> {
        override fun onResponse(call: Call<Result<UserInfo>>, response: Response<Result<UserInfo>>) {
            val result = response.body()
            // Posts the account event only when both the response envelope and its inner body are
            // present.
            if (result != null && result.body != null) {
                EventHelper.post(EventAccountInfoChanged(result.body!!))
            }
        }

        override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
        }
    }

}
