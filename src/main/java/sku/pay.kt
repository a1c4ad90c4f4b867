/*
 * Keeps two in-memory caches of billing SKU details, one for one-time (INAPP) products and one for
 * subscriptions, keyed by product ID, and copies cached prices onto recharge list items.
 * refreshSkuDetails fetches the recharge list on an IO coroutine, collects product IDs from it and
 * asks PayManager to query details; the callbacks fill the caches and send tracking events.
 * fillSkuDetails and refreshAsync read the in-app cache to set each item's display amount, and can
 * re-query the list's IDs when any item is missing. refreshIfStale uses lastRefreshTime to limit
 * refreshes to one per five minutes, and clearAll empties both caches.
 */
package sku

import app.billing.SkuDetails as goto__2
import bq.TechEventTracker
import pay.PayManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.VipSubscribeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.recharge.RechargeRepository
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

object pay {

    const val TYPE_PURCHASE = 0

    const val TYPE_SUBSCRIBE = 1

    /**
     * Set only after a successful recharge list fetch; the initial 0 makes the first
     * refreshIfStale call always refresh.
     */
    var lastRefreshTime = 0L

    /**
     * ConcurrentHashMap rejects null keys and values, which is why the put helpers check both
     * before storing.
     */
    private val inAppSkuDetails = ConcurrentHashMap<String, goto__2>()

    private val subsSkuDetails = ConcurrentHashMap<String, goto__2>()

    /**
     * Callback for the re-query started by fillSkuDetails. On OK it caches the returned details
     * and re-fills with reQuery false, so no further query starts, and stores the outcome in the
     * caller's BooleanRef. replaceResult runs for every response code, so the caller is notified
     * even on failure.
     */
    private fun onInAppSkuDetailsResult(
        isAllReplace: Ref.BooleanRef,
        listBean: RechargeListBean?,
        replaceResult: (() -> Unit)?,
        result: BillingResult,
        skuDetailsList: List<goto__2>?,
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            skuDetailsList?.forEach {
                LOG.E(" skudetails", "querySkuDetailsAsync 2 $it")
                inAppSkuDetails[it.sku] = it
            }
            isAllReplace.element = fillSkuDetails(listBean, false, null)
        }
        replaceResult?.invoke()
    }

    /**
     * A null bean, list or cashier list yields an empty list, and the caller then skips the SUBS
     * query.
     */
    private fun collectSubsProductIds(listBean: RechargeListBean?): List<String> {
        val ids = ArrayList<String>()
        listBean?.vip_product_cashier_list
            ?.list
            ?.forEach {
                if (!it.externalProductId.isNullOrBlank()) {
                    ids.add(it.externalProductId)
                }
            }
        return ids
    }

    /**
     * Null or blank mFeeID values are dropped, so the result can be shorter than items or empty.
     */
    fun collectInAppProductIds(listBean: RechargeListBean?): List<String> {
        val ids = ArrayList<String>()
        listBean?.items
            ?.forEach {
                if (!it.mFeeID.isNullOrBlank()) {
                    ids.add(it.mFeeID)
                }
            }
        return ids
    }

    /**
     * Tracks every response with keys c, msg and ids. On OK with a list it adds detailIds, logs
     * the _ok event and caches each entry by its sku. OK with a null list, or any other code, logs
     * the _fail event instead. Only the null-list branch wraps tracking in runCatching.
     */
    private fun onSubsSkuDetailsResult(productIds: List<String>, result: BillingResult, skuDetailsList: List<goto__2>?) {
        val trackData = HashMap<String, String>()
        trackData["c"] = result.responseCode.toString()
        trackData["msg"] = result.debugMessage
        trackData["ids"] = productIds.toString()
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList == null) {
                runCatching {
                    TechEventTracker.trackInfoWithSearch(
                        TechEventTracker.SubType.PAY.name, "cacheSubscribeSkuDetail_fail", trackData, result.responseCode.toString()
                    )
                }
            } else {
                trackData["detailIds"] =
                    skuDetailsList.map { skuDetails -> skuDetails.sku }.toString()
                TechEventTracker.trackInfoWithSearch(
                    TechEventTracker.SubType.PAY.name, "cacheSubscribeSkuDetail_ok", trackData, result.responseCode.toString()
                )
                skuDetailsList.forEach {
                    subsSkuDetails[it.sku] = it
                }
            }
        } else {
            TechEventTracker.trackInfoWithSearch(
                TechEventTracker.SubType.PAY.name, "cacheSubscribeSkuDetail_fail", trackData, result.responseCode.toString()
            )
        }
    }

    /**
     * Same flow as onSubsSkuDetailsResult, but fills the in-app cache and logs the
     * cachePurchaseSkuDetail events.
     */
    private fun onInAppSkuDetailsResult2(
        productIds: List<String>,
        result: BillingResult,
        skuDetailsList: List<goto__2>?
    ) {
        val trackData = HashMap<String, String>()
        trackData["c"] = result.responseCode.toString()
        trackData["msg"] = result.debugMessage
        trackData["ids"] = productIds.toString()
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList == null) {
                runCatching {
                    TechEventTracker.trackInfoWithSearch(
                        TechEventTracker.SubType.PAY.name, "cachePurchaseSkuDetail_fail", trackData, result.responseCode.toString()
                    )
                }
            } else {
                trackData["detailIds"] =
                    skuDetailsList.map { skuDetails -> skuDetails.sku }.toString()
                TechEventTracker.trackInfoWithSearch(
                    TechEventTracker.SubType.PAY.name, "cachePurchaseSkuDetail_ok", trackData, result.responseCode.toString()
                )
                skuDetailsList.forEach {
                    inAppSkuDetails[it.sku] = it
                }
            }
        } else {
            TechEventTracker.trackInfoWithSearch(
                TechEventTracker.SubType.PAY.name, "cachePurchaseSkuDetail_fail", trackData, result.responseCode.toString()
            )
        }
    }

    /**
     * Callback for the re-query started by refreshAsync. Like onInAppSkuDetailsResult, but it has
     * no completion callback, and it only writes the outcome into updateSuccess.
     */
    private fun updateInAppDetails(
        updateSuccess: Ref.BooleanRef,
        listBean: RechargeListBean?,
        result: BillingResult,
        skuDetailsList: List<goto__2>?,
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            skuDetailsList?.forEach {
                inAppSkuDetails[it.sku] = it
            }
            updateSuccess.element = fillSkuDetails(listBean, false, null)
        }
    }

    /**
     * Blank IDs or null details are ignored rather than stored.
     */
    fun putSubsSkuDetails(productId: String?, skuDetails: goto__2?) {
        if (!productId.isNullOrBlank() && skuDetails != null)
            subsSkuDetails[productId] = skuDetails
    }

    fun putInAppSkuDetails(productId: String?, skuDetails: goto__2?) {
        if (!productId.isNullOrBlank() && skuDetails != null)
            inAppSkuDetails[productId] = skuDetails
    }

    /**
     * Runs in the background and returns at once. runCatching swallows any failure from the fetch
     * or the queries. If the billing service is not connected, nothing runs and lastRefreshTime is
     * not updated, so the next refreshIfStale call tries again.
     */
    fun refreshSkuDetails() {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                if (PayManager.getInstance().isServiceConnected) {
                    val result = RechargeRepository()
                        .fetchRechargeListV2(
                            "Organic",
                            36,
                            null
                        )
                    if (result.isOk) {
                        // The timestamp is taken before the SKU queries finish, so it marks when
                        // the list was fetched, not when the caches were filled.
                        lastRefreshTime = System.currentTimeMillis()
                        val rechargeList = result.body
                        val inAppProductIds = collectInAppProductIds(rechargeList)
                        if (inAppProductIds.isNotEmpty()) {
                            // The INAPP and SUBS queries are started independently, and each
                            // callback fills only its own cache.
                            PayManager.getInstance().querySkuDetails(BillingClient.SkuType.INAPP, inAppProductIds) { result, skuDetailsList ->
                                onInAppSkuDetailsResult2(inAppProductIds, result, skuDetailsList)
                            }
                        }
                        val subsProductIds = collectSubsProductIds(rechargeList)
                        if (subsProductIds.isNotEmpty()) {
                            PayManager.getInstance().querySkuDetails(BillingClient.SkuType.SUBS, subsProductIds) { result, skuDetailsList ->
                                onSubsSkuDetailsResult(subsProductIds, result, skuDetailsList)
                            }
                        }
                    }
                }
            }
        }
    }

    fun logAndRefresh() {
        // Logs app visibility and the in-app cache size before the refresh is handed to
        // APP.runTask.
        LOG.E("http", " ActivityUtil.isAppVisible()  ${APP.isAppVisible()}  size:${inAppSkuDetails.size}")

        APP.runTask {
            // 刷新价格
            refreshSkuDetails()
        }
    }

    /**
     * Same pass as fillSkuDetails, run on the Dispatchers.IO context. The result is returned without
     * waiting for the re-query callback. Any price it fills lands in the same item objects later.
     */
    suspend fun refreshAsync(result: Result<RechargeListBean>, reQuery: Boolean): Result<RechargeListBean> {
        val listBean = result.body
        return withContext(Dispatchers.IO) {
            val isAllReplace = Ref.BooleanRef()
            isAllReplace.element = true
            listBean?.items?.forEach {
                val googleSkuDetails = inAppSkuDetails[it.mFeeID]
                if (googleSkuDetails == null) {
                    isAllReplace.element = false
                } else {
                    // The price is copied only when the state_local_currency setting is 1, which
                    // is also the default when unset. Otherwise the item keeps its existing amount
                    // but still counts as covered.
                    if (SPHelper.getInstance().getInt("state_local_currency", 1) == 1)
                        it.mAmoutShow = googleSkuDetails.price
                }
            }
            if (!isAllReplace.element && reQuery) {
                val inAppProductIds = collectInAppProductIds(listBean)
                if (inAppProductIds.isNotEmpty()) {
                    PayManager.getInstance().querySkuDetails(BillingClient.SkuType.INAPP, inAppProductIds) { result, skuDetailsList ->
                        updateInAppDetails(isAllReplace, listBean, result, skuDetailsList)
                    }
                }
            }
            // The same Result object is returned, with its items changed in place.
            result
        }
    }

    /**
     * Returns true when every item had cached details, which includes a null bean or an empty item
     * list. The return value reflects the cache at call time, not after any re-query. Example:
     * items A and B, with only A cached: A's amount is set and false is returned. With reQuery
     * true, A and B are queried, and replaceResult runs from the callback.
     */
    fun fillSkuDetails(listBean: RechargeListBean?, reQuery: Boolean, replaceResult: (() -> Unit)?): Boolean {
        val isAllReplace = Ref.BooleanRef()
        isAllReplace.element = true
        listBean?.items?.forEach {
            val googleSkuDetails = inAppSkuDetails[it.mFeeID]

            if (googleSkuDetails == null) {
                isAllReplace.element = false
            } else {
                if (SPHelper.getInstance().getInt("state_local_currency", 1) == 1)
                    it.mAmoutShow = googleSkuDetails.price
            }
        }
        if (!isAllReplace.element && reQuery) {
            val collectInAppProductIds = collectInAppProductIds(listBean)
            if (collectInAppProductIds.isNotEmpty()) {
                PayManager.getInstance().querySkuDetails(BillingClient.SkuType.INAPP, collectInAppProductIds) { result, skuDetailsList ->
                    onInAppSkuDetailsResult(isAllReplace, listBean, replaceResult, result, skuDetailsList)
                }
            } else {
                // There are no IDs to query, so the caller is notified at once instead of waiting
                // for a callback.
                replaceResult?.invoke()
            }
        } else {
            // Reached when every item was covered or reQuery is false; the notification is
            // synchronous in both cases.
            replaceResult?.invoke()
        }
        return isAllReplace.element
    }

    fun findInAppSkuDetails(productId: String): goto__2? {
        // Blank IDs return null without a map lookup.
        if (productId.isNullOrBlank()) {
            return null
        }
        return inAppSkuDetails[productId]
    }

    fun findSubsSkuDetails(externalProductId: String): goto__2? {
        if (externalProductId.isNullOrBlank())
            return null
        return subsSkuDetails[externalProductId]
    }

    fun refreshIfStale() {
        // 5 * 60 * 1000 = 300000 ms. For example, a refresh 200000 ms ago does nothing, while one
        // 300001 ms ago refreshes.
        if ((System.currentTimeMillis() - lastRefreshTime) > (5 * 60 * 1000)) {
            pay.logAndRefresh()
        }
    }

    /**
     * Collects subscription IDs only from pay_info entries with rechargeType 36. Blank
     * externalProductId values are skipped, and duplicates are kept.
     */
    fun getVipProductIds(vipData: VipSubscribeInfo): List<String> {
        val productIds = ArrayList<String>()
        vipData.pay_info.forEach {
            if (it.rechargeType == 36) {
                it.cashier_list.forEach {
                    if (it.externalProductId.isNotBlank()) {
                        productIds.add(it.externalProductId)
                    }
                }
            }
        }
        return productIds
    }

    /**
     * Prices already copied onto item objects are not reverted. Later fills find nothing until a
     * refresh or put repopulates the caches.
     */
    fun clearAll() {
        inAppSkuDetails.clear()
        subsSkuDetails.clear()
    }


}
