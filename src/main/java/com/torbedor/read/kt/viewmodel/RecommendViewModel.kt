/*
 * Loads recommendations for a book and gift key, checks whether a gift key redeems, and looks up
 * book names through an in-memory cache, all with asynchronous Retrofit calls. Results are
 * published through LiveData with postValue, so the callbacks can run off the main thread;
 * failures post null, or false for gift checks. bookId and giftKey must be set before
 * loadRecommend, because they are read when the request is sent. fetchBookName publishes a network
 * result only when the caller's currentItem still matches the requested book.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.AuthorBookApi
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendViewModel : BaseViewModel<RecommendBody, AuthorBookApi>() {
    var recommendList: List<RecommendItem>? = null
    var isRecommended = false
    var currentItem: RecommendItem? = null

    var bookId: String = ""
    var storyId: String = ""
    var novelId: String = ""
    /**
     * Maps a book id to its name; filled only by successful responses with a non-null name, and
     * never cleared here.
     */
    val bookCache = HashMap<String, String>()
    var giftKey: String = ""

    val bookNameLiveData = MutableLiveData<String>()

    override fun createService(): AuthorBookApi {
        return AuthorBookApi()
    }

    fun loadRecommend(): LiveData<RecommendBody> {
        service().recommend(bookId, giftKey).enqueue(object : Callback<Result<RecommendBody>> {
            override fun onFailure(call: Call<Result<RecommendBody>>, t: Throwable) {
                resultLiveData().postValue(null)
            }

            override fun onResponse(
                call: Call<Result<RecommendBody>>,
                response: Response<Result<RecommendBody>>
            ) {
                val result = response.body()
                // Comparing with true treats a null Retrofit body, as on non-2xx responses, the
                // same as a failed result.
                if (result?.isOk() == true) {
                    // On failure recommendList keeps its previous value, so it may still hold an
                    // earlier load's list.
                    recommendList = result.body?.data
                    resultLiveData().postValue(result.body)
                } else {
                    resultLiveData().postValue(null)
                }

            }
        })
        return resultLiveData()
    }

    fun checkGiftStatus(giftKey: String?): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        // A null or blank key skips the network and answers false at once.
        if (giftKey.isNullOrBlank()) {
            data.postValue(false)
        } else {
            service().redeemGift(giftKey).enqueue(SuccessCallback(data))
        }
        return data
    }

    fun fetchBookName(bookId: String): LiveData<String> {
        if (bookCache.containsKey(bookId)) {
            // Cache hits are posted without the currentItem check that network results get.
            bookNameLiveData.postValue(bookCache[bookId])
            return bookNameLiveData
        }
        service().getBookName(bookId).enqueue(object : Callback<Result<String>> {
            override fun onFailure(call: Call<Result<String>>, t: Throwable) {
                bookNameLiveData.postValue(null)
            }

            override fun onResponse(
                call: Call<Result<String>>,
                response: Response<Result<String>>
            ) {

                val result = response.body()?.body
                if (result != null) {
                    bookCache[bookId] = result
                }
                // Only publish the name while the requested book is still the current item
                if (bookId == currentItem?.book_id) {
                    // A missing name is posted as an empty string, while a network failure posts
                    // null.
                    bookNameLiveData.postValue(result ?: "")
                }
            }
        })
        return bookNameLiveData
    }
}
