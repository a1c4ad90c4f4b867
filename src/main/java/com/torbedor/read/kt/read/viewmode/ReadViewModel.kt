/*
 * Loads a book's price, chapter fee templates, the user's owned chapter IDs, discount banners and
 * reading activity entries, then hands results to the UI through MutableLiveData fields or
 * callbacks. The fee-request methods share the cached bookPrice: when no price is cached they
 * fetch it first, post it, and use its fee_unit (falling back to 20) to shape the fee call. All
 * work runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and LiveData is
 * updated with postValue so that coroutines on Dispatchers.IO can write it. Each coroutine catches
 * its own exceptions and then ignores them, posts null, or calls back with null after a tracking
 * event.
 */
package com.torbedor.read.kt.read.viewmode

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bq.TechEventTracker
import charge.AutoOrderHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import dp.EntryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pg.PointTaskProvider
import vp.ReaderService
import app.api.FeeRepository
import app.api.RetainApi

class ReadViewModel : ViewModel() {

    /**
     * Cached price read by every fee request to pick fee_unit. Its value only changes once the
     * main thread handles a postValue, so two requests started close together may both see null
     * and both fetch the price.
     */
    var bookPrice = MutableLiveData<BookPrice>()

    /**
     * Shared by loadFeeResult and loadFeeResultByChapter. A null value means the last load failed,
     * so when calls overlap the last post wins.
     */
    var feeResult = MutableLiveData<FeeResultBean>()

    /**
     * Filled by loadMaxDiscountBanner and read synchronously by getMaxDiscountStr.
     */
    var maxDiscountBanner = MutableLiveData<MaxDiscountBanner>()

    var userAssetChapterIds = MutableLiveData<UserAssetChapterIds>()

    var reader = ReaderService()

    var repository = FeeRepository()

    /**
     * Holds an EntryItem whose first argument is the entry type code listed above
     * loadActivityEntries.
     */
    val activityEntries = MutableLiveData<EntryItem>()

    /**
     * Returns the LiveData at once, and the price arrives later. A non-OK result or an exception
     * leaves the previous value untouched.
     */
    fun loadBookPrice(bookId: String): MutableLiveData<BookPrice> {
        viewModelScope.launch {
            try {
                val result = repository.fetchBookPrice(bookId)
                if (result.isOk()) {
                    bookPrice.postValue(result.body)
                    if (!APP.isOnlyShowVip()) {
                        // The banner is only requested after a successful price fetch, and never
                        // in VIP-only mode.
                        loadMaxDiscountBanner(bookId)
                    }
                }
            } catch (e: Exception) {
            }
        }
        return bookPrice
    }

    /**
     * Reports the fee template for one chapter through the callback, which runs on an IO thread,
     * not the main thread. It also tracks start, ok and fail events.
     */
    fun requestFee(
        bookId: String,
        chapterId: String,
        from: String,
        callback: ((Result<FeeResultBean>?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Null when no price is cached. It also stays null if the fetch below fails, and the
            // call then falls back to 20.
            var fee = bookPrice.value?.fee_unit
            if (bookPrice.value == null) {
                try {
                    val result = repository.fetchBookPrice(bookId)
                    if (result.isOk()) {
                        bookPrice.postValue(result.body)
                        fee = result.body?.fee_unit ?: 20
                    }
                } catch (e: Exception) {
                }
            }
            // Stops the catch block from tracking a failure and calling back a second time with
            // null when the callback itself throws.
            var callbackInvoked = false
            try {
                traceReadEvent("request_feetpl_start", bookId, chapterId, from)
                val result =
                    reader.fetchFeeTpl(bookId, chapterId, fee ?: 20, "")

                val map = hashMapOf<String, String>()
                map["b"] = bookId
                map["c"] = chapterId
                if (result != null && result.isOk() && result.body != null) {
                    // Fee type code for tracking: "-1" when free, "3" when a recharge is needed,
                    // "2" for any other paid chapter. For example, isFree=false and
                    // isNeedRecharge=true gives "3".
                    val ft = if (result.body!!.isFree) {
                        "-1"
                    } else {
                        if (result.body?.isNeedRecharge == true) "3" else "2"
                    }
                    map["ft"] = ft
                    // toInt() throws for a non-numeric bookId. The catch below then tracks the
                    // failure and calls back with null.
                    map["auto"] = AutoOrderHelper.isAutoOrderFast(bookId.toInt()).toString()
                    traceReadEvent("request_feetpl_ok", map, from)
                } else {
                    // Reached when the result is null, not OK, or has no body. The callback is
                    // still given that result, which may be null.
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        bookId,
                        chapterId,
                        "0",
                        result?.code?.toString(),
                        result?.msg,
                        from
                    )
                }

                callbackInvoked = true
                callback?.invoke(result)
            } catch (e: Exception) {
                if (callbackInvoked) return@launch
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId,
                    chapterId,
                    "0",
                    "0",
                    Log.getStackTraceString(e),
                    from
                )
                // Null tells the caller an exception happened before any result was delivered.
                callback?.invoke(null)
            }
        }
    }

    /**
     * Loads the combined fee-page data for a chapter and reports it through the callback on an IO
     * thread. Unlike requestFee, a failed price fetch sets fee to 20 explicitly.
     */
    fun requestFeeAggregationInNovelWorld(
        bookId: String,
        chapterId: Int,
        curChapter: Int,
        from: String? = null,
        callback: ((Result<ReadFeePageAggregationInNovelWorld>?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var fee = bookPrice.value?.fee_unit
            if (bookPrice.value == null) {
                try {
                    val result = repository.fetchBookPrice(bookId)
                    if (result.isOk()) {
                        bookPrice.postValue(result.body)
                        fee = result.body?.fee_unit ?: 20
                    } else {
                        fee = 20
                    }
                } catch (e: Exception) {
                    fee = 20
                }
            }

            // One map collects b, c and curC, then gains either ft/auto or error fields, and is
            // sent with each tracking event.
            val map = hashMapOf<String, String>()
            map["b"] = bookId
            map["c"] = chapterId.toString()
            map["curC"] = curChapter.toString()
            var callbackInvoked = false
            try {
                TechEventTracker.trackInfoWithSearch(
                    TechEventTracker.SubType.READ.name,
                    "request_feetpl_aggregation_start",
                    map,
                    from
                )

                // need_content is 1 only when fee is exactly 10. For example, a fee_unit of 20 or
                // the fallback 20 gives 0.
                val result = reader.fetchFeeAggregationInNovelWorld(
                    bookId = bookId,
                    chapter = chapterId.toString(),
                    next = 1,
                    need_pre_next_line = 1,
                    need_content = if (fee == 10) 1 else 0
                )
                if (result != null && result.isOk() && result.body != null) {
                    val isFree = result.body?.getChapterFeeTpl?.isFree == true
                    val ft = if (isFree) "-1" else if (result.body?.getChapterFeeTpl?.isNeedRecharge == true) "3" else "2"
                    map["ft"] = ft
                    map["auto"] = AutoOrderHelper.isAutoOrderFast(bookId.toInt()).toString()
                    TechEventTracker.trackInfoWithSearch(
                        TechEventTracker.SubType.READ.name,
                        "request_feetpl_aggregation_ok",
                        map,
                        from
                    )
                } else {
                    // If result is null, the !! throws here. The catch then records co = -1 with
                    // the stack trace and calls back with null.
                    map["bc"] = result!!.code.toString()
                    map["msg"] = result.msg
                    TechEventTracker.trackFailWithSearch(
                        TechEventTracker.SubType.READ.name,
                        "request_feetpl_aggregation_fail",
                        map,
                        from
                    )
                }
                callbackInvoked = true
                callback?.invoke(result)
            } catch (e: Exception) {
                if (callbackInvoked) return@launch
                // Exceptions are tagged with key "co", while server errors above use "bc".
                map["co"] = "-1"
                map["msg"] = Log.getStackTraceString(e)
                TechEventTracker.trackFailWithSearch(
                    TechEventTracker.SubType.READ.name,
                    "request_feetpl_aggregation_fail",
                    map,
                    from
                )
                callback?.invoke(null)
            }
        }
    }

    /**
     * Same pattern as loadBookPrice: the LiveData is returned immediately and only updated when
     * the result is OK.
     */
    fun loadUserAssetChapterIds(bookId: String): MutableLiveData<UserAssetChapterIds> {
        viewModelScope.launch {
            try {
                val result = reader.fetchUserAssetChapterIds(bookId)
                if (result.isOk()) {
                    userAssetChapterIds.postValue(result.body)
                }

            } catch (ignored: Exception) {
            }
        }
        return userAssetChapterIds
    }

    // Entry types: 1 read-time task, 2 lucky draw, 3 reward video, 4 none, 5 VIP point task
    fun loadActivityEntries(isDelay: Boolean) {

        // Picks one entry in priority order. VIP-only mode gives type 5. Otherwise a read-time
        // task gives 1, then a lucky draw 2, then a reward video 3, else 4.
        viewModelScope.launch {
            try {

                if (APP.isOnlyShowVip()) {

                    val pointTask = PointTaskProvider.getPointTask()

                    activityEntries.postValue(EntryItem(5, pointTask))

                } else {

                    val pointTask = reader.fetchReadTimeTask()

                    if (pointTask != null) {
                        if (isDelay) {
                            // With isDelay set, the read-time entry is posted 8000 ms later
                            // instead of immediately.
                            APP.postDelayed(8000) {
                                activityEntries.postValue(EntryItem(1, pointTask))
                            }
                        } else {
                            activityEntries.postValue(EntryItem(1, pointTask))
                        }

                        // A read-time task ends the lookup, so the activity API is never called in
                        // that case.
                        return@launch
                    }


                    // A null response makes !! throw, and the catch then posts nothing.
                    val result = RetainApi().getActivityEntryWithResult()!!

                    // When both activities are present, the lucky draw wins over the reward video.
                    if (result.isOk() && result.body?.luck_draw_activity != null) {

                        activityEntries.postValue(
                            EntryItem(
                                2,
                                result.body?.luck_draw_activity
                            )
                        )

                    } else if (result.isOk() && result.body?.reward_video_activity != null) {

                        activityEntries.postValue(
                            EntryItem(
                                3,
                                result.body?.reward_video_activity
                            )
                        )

                    } else {
                        // Also reached when the response is not OK, so observers always receive an
                        // entry unless an exception occurs.
                        activityEntries.postValue(
                            EntryItem(
                                4,
                                null
                            )
                        )
                    }
                }
            } catch (le: Exception) {
            }

        }
    }

    /**
     * Same flow as requestFeeAggregationInNovelWorld, but it calls fetchFeeAggregation and returns
     * ReadFeePageAggregation.
     */
    fun requestFeeAggregation(
        bookId: String,
        chapterId: Int,
        curChapter: Int,
        from: String? = null,
        callback: ((Result<ReadFeePageAggregation>?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var fee = bookPrice.value?.fee_unit
            if (bookPrice.value == null) {
                try {
                    val result = repository.fetchBookPrice(bookId)
                    if (result.isOk()) {
                        bookPrice.postValue(result.body)
                        fee = result.body?.fee_unit ?: 20
                    } else {
                        fee = 20
                    }
                } catch (e: Exception) {
                    fee = 20
                }
            }

            val map = hashMapOf<String, String>()
            map["b"] = bookId
            map["c"] = chapterId.toString()
            map["curC"] = curChapter.toString()
            var callbackInvoked = false
            try {
                TechEventTracker.trackInfoWithSearch(
                    TechEventTracker.SubType.READ.name,
                    "request_feetpl_aggregation_start",
                    map,
                    from
                )

                val result = reader.fetchFeeAggregation(
                    bookId = bookId,
                    chapter = chapterId.toString(),
                    next = 1,
                    need_pre_next_line = 1,
                    need_content = if (fee == 10) 1 else 0
                )
                if (result != null && result.isOk() && result.body != null) {
                    val isFree = result.body?.getChapterFeeTpl?.isFree == true
                    val ft = if (isFree) "-1" else if (result.body?.getChapterFeeTpl?.isNeedRecharge == true) "3" else "2"
                    map["ft"] = ft
                    map["auto"] = AutoOrderHelper.isAutoOrderFast(bookId.toInt()).toString()
                    TechEventTracker.trackInfoWithSearch(
                        TechEventTracker.SubType.READ.name,
                        "request_feetpl_aggregation_ok",
                        map,
                        from
                    )
                } else {
                    map["bc"] = result!!.code.toString()
                    map["msg"] = result.msg
                    TechEventTracker.trackFailWithSearch(
                        TechEventTracker.SubType.READ.name,
                        "request_feetpl_aggregation_fail",
                        map,
                        from
                    )
                }
                callbackInvoked = true
                callback?.invoke(result)
            } catch (e: Exception) {
                if (callbackInvoked) return@launch
                map["co"] = "-1"
                map["msg"] = Log.getStackTraceString(e)
                TechEventTracker.trackFailWithSearch(
                    TechEventTracker.SubType.READ.name,
                    "request_feetpl_aggregation_fail",
                    map,
                    from
                )
                callback?.invoke(null)
            }
        }
    }

    /**
     * Same flow as requestFee, but it calls fetchFeeTplAlt and has no callbackInvoked flag. If the
     * callback throws, the catch tracks a failure and calls the callback again with null.
     */
    fun requestChapterFee(
        bookId: String,
        chapterId: String,
        from: String,
        callback: ((Result<FeeResultBean>?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var fee = bookPrice.value?.fee_unit
            if (bookPrice.value == null) {
                try {
                    val result = repository.fetchBookPrice(bookId)
                    if (result.isOk()) {
                        bookPrice.postValue(result.body)
                        fee = result.body?.fee_unit ?: 20
                    }
                } catch (e: Exception) {
                }
            }
            try {
                traceReadEvent("request_feetpl_start", bookId, chapterId, from)
                val result =
                    reader.fetchFeeTplAlt(bookId, chapterId, fee ?: 20, "")

                val map = hashMapOf<String, String>()
                map["b"] = bookId
                map["c"] = chapterId
                if (result != null && result.isOk() && result.body != null) {
                    val ft = if (result.body!!.isFree) {
                        "-1"
                    } else {
                        if (result.body?.isNeedRecharge == true) "3" else "2"
                    }
                    map["ft"] = ft
                    map["auto"] = AutoOrderHelper.isAutoOrderFast(bookId.toInt()).toString()
                    traceReadEvent("request_feetpl_ok", map, from)
                } else {
                    traceReadFailEvent(
                        "request_feetpl_fail",
                        bookId,
                        chapterId,
                        "0",
                        result?.code?.toString(),
                        result?.msg,
                        from
                    )
                }

                callback?.invoke(result)
            } catch (e: Exception) {
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId,
                    chapterId,
                    "0",
                    "0",
                    Log.getStackTraceString(e),
                    from
                )
                callback?.invoke(null)
            }
        }
    }

    /**
     * Fetches the chapter fee result, using the subscription endpoint in VIP-only mode, and posts
     * it to feeResult.
     */
    fun loadFeeResult(
        bookId: String, chapterId: String, index: Int, prePageInfo: String
    ): MutableLiveData<FeeResultBean> {
        viewModelScope.launch {
            try {
                // 默认是普通套餐
                val feeResultDeferred = if (!APP.isOnlyShowVip()) {
                    repository.fetchFeeChapter(bookId, chapterId, index, prePageInfo)
                } else {
                    repository.fetchFeeChapterSubscription(bookId, chapterId, index, prePageInfo)
                }

                // This local shadows the feeResult field, which is why the field is reached
                // through this@ReadViewModel below.
                val feeResult = feeResultDeferred
                if (feeResult?.isOk() == true) {
                    this@ReadViewModel.feeResult.postValue(feeResult.body)
                } else {
                    // A non-OK or null response posts null, the same signal as an exception.
                    this@ReadViewModel.feeResult.postValue(null)
                }
            } catch (e: Exception) {
                this@ReadViewModel.feeResult.postValue(null)
            }
        }
        return feeResult
    }

    /**
     * Only an OK result replaces the banner, and failures keep the old value.
     */
    fun loadMaxDiscountBanner(bookId: String): MutableLiveData<MaxDiscountBanner> {
        viewModelScope.launch {
            try {

                val result = repository.fetchMaxDiscountBanner(bookId)
                if (result.isOk()) {
                    maxDiscountBanner.postValue(result.body)
                }
            } catch (e: Exception) {
            }
        }
        return maxDiscountBanner
    }


    /**
     * Returns an empty string when no banner has loaded yet or when the banner returns no text.
     */
    fun getMaxDiscountStr(): String {
        return maxDiscountBanner.value?.getMaxDiscountStr() ?: ""
    }

    /**
     * Same as loadFeeResult with index 0 and an empty prePageInfo. A null chapterId is sent as an
     * empty string.
     */
    fun loadFeeResultByChapter(
        bookId: String,
        chapterId: String?,
    ): MutableLiveData<FeeResultBean> {
        viewModelScope.launch {
            try {
                val feeResultDeferred = if (!APP.isOnlyShowVip()) {
                    repository.fetchFeeChapter(bookId, chapterId ?: "", 0, "")
                } else {
                    repository.fetchFeeChapterSubscription(bookId, chapterId ?: "", 0, "")
                }

                val feeResult = feeResultDeferred

                if (feeResult?.isOk() == true) {
                    this@ReadViewModel.feeResult.postValue(feeResult.body)
                } else {
                    this@ReadViewModel.feeResult.postValue(null)
                }
            } catch (e: Exception) {
                this@ReadViewModel.feeResult.postValue(null)
            }
        }
        return feeResult
    }
}
