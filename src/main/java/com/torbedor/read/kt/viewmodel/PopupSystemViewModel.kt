/*
 * Fetches popup, recommendation and gift data from PopupApi and hands each result to callers as
 * LiveData. loadPopup writes into the base class's shared data() holder and uses the loading flag
 * so only one request runs at a time. loadRecommend and loadPopupList write into fields that live
 * as long as the view model, so repeated calls share one holder, while redeemGift makes a new
 * holder on each call. Results arrive through Retrofit callbacks or an IO coroutine and are
 * published with postValue. Failures post null or false instead of throwing.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.PopupApi
import app.util.ListUtil
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.Successful
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopupSystemViewModel : BaseViewModel<PopupInfoBeanV2, PopupApi>() {
    /**
     * Set before the report is sent, so it is true even if the report fails; an id of -1 leaves it
     * unchanged.
     */
    var requested = false
    /**
     * Cleared in both callbacks so that a later loadPopup can start a new request.
     */
    private var loading = false

    override fun createApi() = PopupApi()


    fun consumeIds(list: List<String>?) {

    }


    var popup: PopupInfoBeanV2? = null

    fun requestPopup(popId: Int, bookId: String? = null) {
        // An id of -1 is skipped, so nothing is reported and requested keeps its value.
        if (popId == -1) return
        requested = true
        api().reportPopup(popId.toString(), bookId).enqueue(object : Callback<Result<Successful>> {
            override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {

            }

            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {

            }
        })
    }


    fun loadPopup(isLaunch: Int): LiveData<PopupInfoBeanV2> {
        // This runs on the caller's thread, which must be the main thread for a direct value
        // write. Observers see null even when a request is already in flight and the method
        // returns early.
        data().value = null
        if (loading) return data()
        loading = true
        api().getPopupInfoV2(isLaunch).enqueue(object : Callback<Result<PopupInfoBeanV2>> {
            override fun onResponse(call: Call<Result<PopupInfoBeanV2>>, response: Response<Result<PopupInfoBeanV2>>) {
                // Caches the last response; a missing outer or inner body stores and posts null.
                popup = response.body()?.body
                data().postValue(popup)
                loading = false
            }

            override fun onFailure(call: Call<Result<PopupInfoBeanV2>>, t: Throwable) {
                t.printStackTrace()
                data().postValue(null)
                loading = false
            }
        })
        return data()
    }

    var recommend: MutableLiveData<RecommendByBooKBody?> = MutableLiveData()

    /**
     * @param bookId 书籍id
     * @param num    书籍数量
     */
    fun loadRecommend(bookId: String, num: Int): MutableLiveData<RecommendByBooKBody?> {
        // Runs on the IO dispatcher. A failed result, a null result or any thrown error all post
        // null.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = api().getRecommendByBook(bookId, num, 3)
                if (result?.isOk == true) {
                    recommend.postValue(result.body)
                } else {
                    recommend.postValue(null)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                recommend.postValue(null)
            }
        }
        return recommend
    }

    var popupList: MutableLiveData<List<PopupBean>?> = MutableLiveData()
    fun loadPopupList(bookId: String?): MutableLiveData<List<PopupBean>?> {
        api().getPopupListByBook(bookId).enqueue(object : Callback<Result<List<PopupBean>>> {
            override fun onResponse(call: Call<Result<List<PopupBean>>>, response: Response<Result<List<PopupBean>>>) {
                val result = response.body()

                if (result != null && result.isOk) {
                    // A successful response with no body becomes an empty list, so null means
                    // failure and an empty list means no popups.
                    popupList.postValue(result.body ?: ListUtil.emptyList())
                } else {
                    popupList.postValue(null)
                }
            }

            override fun onFailure(call: Call<Result<List<PopupBean>>>, t: Throwable) {
                popupList.postValue(null)
            }

        })
        return popupList
    }


    fun redeemGift(popId: String, giftId: String): LiveData<Boolean> {
        // A new holder per call keeps concurrent redemptions from overwriting each other's
        // results.
        val data = MutableLiveData<Boolean>()
        api().giftPopup(popId, giftId).enqueue(object : Callback<Result<Successful>> {
            override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
                // A missing response body, a missing inner body or a null flag all count as false.
                val successful = response.body()?.body?.successful ?: false
                data.postValue(successful)
            }

            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
                t.printStackTrace()
                data.postValue(false)
            }
        })
        return data
    }
}
