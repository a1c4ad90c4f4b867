/*
 * Loads subscription offers from RechargeRepository and publishes them, with the selected recharge
 * way and its cashier list, through LiveData. loadSubscribeInfo fetches the data. When local
 * currency is enabled, it first queries Google Play for products not yet cached in skuCache. It
 * then stores the results with applySkuDetails and rewrites product display strings with
 * updateLabels, before handleSubscribeInfo publishes. loadingFlag lets only one load run at a time
 * and is cleared at the end of handleSubscribeInfo. loadCashierList reuses cashier lists held in
 * currentSubscribeInfo and fetches only the missing ones, writing them back for later calls.
 */
package com.torbedor.read.kt.topup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import pay.PayManager
import app.billing.SkuDetails
import app.recharge.RechargeRepository
import com.android.billingclient.api.BillingClient
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.read.kt.model.SubscribePayTypeInfo
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.pay.model.SubscribeAmountCache
import com.torbedor.read.kt.subscribe.model.SubscribePayType
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import com.torbedor.read.kt.subscribe.model.VipProductInRead
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.viewmodel.BaseViewModel
import sku.pay
import report.SubscribeReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicBoolean

class SubscribeFeeViewModel : BaseViewModel<VipSubscribeInfo, RechargeRepository>() {
    val subscribeInfoLive = MutableLiveData<VipSubscribeInfo>()
    val rechargeWayListLive = MutableLiveData<RechargeWayListV2Wrap>()
    val selectedRechargeWayLive = MutableLiveData<RechargeWayWrapV2>()
    /**
     * Holds null after a failed or empty cashier fetch, so observers must handle a missing list.
     */
    val cashierListLive = MutableLiveData<List<VipProductCashierV2>?>()
    /**
     * The last published info; handleSubscribeInfo compares new results against it with ==, and
     * findCashierList and attachCashierList read and write the cashier lists of its pay_info
     * entries.
     */
    private var currentSubscribeInfo: VipSubscribeInfo? = null
    /**
     * Set by compareAndSet in loadSubscribeInfo; cleared when the fetch returns null or at the end
     * of handleSubscribeInfo.
     */
    private val loadingFlag = AtomicBoolean(false)
    /**
     * Keyed by Google product ID; an entry is inserted before its query is sent, and
     * googleDataReady shows whether it has been filled.
     */
    private val skuCache = mutableMapOf<String, SubscribeAmountCache>()
    /**
     * Lowest positive introductory price in micros seen across all queried products; 0 means none
     * yet. It is never reset, so it carries over between loads.
     */
    private var introductoryAmountMicros: Long = 0
    /**
     * Formatted price string paired with introductoryAmountMicros, shown in pkEntryShow and
     * pkBottomIconShow.
     */
    private var introductoryPrice: String = ""

    override fun createRepository(): RechargeRepository {
        return RechargeRepository()
    }

    fun loadSubscribeInfo(type: Int, ref: String?, item_id: String? = "0") {
        viewModelScope.launch {
            // A second call made while a load is pending returns here without fetching.
            if (!loadingFlag.compareAndSet(false, true)) return@launch // 正在加载
            // On a null result, the flag is cleared and the coroutine ends; the set call returns
            // Unit, which the launch block returns.
            val ret =
                repository.fetchVipRechargeList(
                    type,
                    ref, item_id
                ) ?: return@launch loadingFlag.set(
                    false
                )
            if (isLocalCurrencyEnabled()) {
                //获取数据google 本地化
                val googleProductIDData = pay.getVipProductIds(ret)
                // No Google product IDs in the result, so it is published with the server's own
                // labels.
                if (googleProductIDData.isEmpty()) {
                    handleSubscribeInfo(ret)
                } else {
                    // Cache filtering and publishing run on the IO dispatcher; publishing uses
                    // postValue, which may be called off the main thread.
                    withContext(Dispatchers.IO) {
                        val googleProductID = mutableListOf<String>()
                        //有数据 过滤是否已有缓存
                        for (productId in googleProductIDData) {
                            // Only products that are new or whose earlier query did not fill them
                            // are queried. For example, with IDs [a, b], where a is cached and
                            // ready and b is absent, only [b] is sent.
                            if (!skuCache.keys.contains(productId)) {
                                skuCache[productId] = SubscribeAmountCache() //添加缓存
                                googleProductID.add(productId)
                            } else {
                                skuCache[productId]?.apply {
                                    if (!googleDataReady) {
                                        googleProductID.add(productId)
                                    }
                                }
                            }
                        }
                        // Every product is already filled from an earlier query, so labels are
                        // rebuilt from the cache alone.
                        if (googleProductID.isEmpty()) {
                            //没有查询的数据
                            updateLabels(ret)
                            handleSubscribeInfo(ret)
                        } else {
                            //google 信息过滤
                            PayManager.getInstance().querySkuDetails(
                                BillingClient.SkuType.SUBS,
                                googleProductID,
                            ) { billingResult, list ->
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    applySkuDetails(list)
                                    updateLabels(ret)
                                    handleSubscribeInfo(ret)
                                } else {

                                    // On a failed query, the result is published unlabelled. Its
                                    // placeholder entries stay not ready, so the next load queries
                                    // them again.
                                    handleSubscribeInfo(ret)
                                }
                            }
                        }
                    }
                }
            } else {
                handleSubscribeInfo(ret)
            }
        }
    }

    fun getCashierList(): List<VipProductCashierV2>? {
        return cashierListLive.value
    }

    fun getSubscribeInfo(): VipSubscribeInfo? {
        return subscribeInfoLive.value
    }


    /**
     * Copies Play data into existing cache entries only; SKUs without an entry are skipped. Keeps
     * the minimum positive introductory price. For example, a first SKU at 990000 micros sets the
     * value. A later one at 490000 falls in 1 until 990000 and replaces it, while 0 or 1990000
     * leave it unchanged.
     */
    private fun applySkuDetails(skuDetails: List<SkuDetails>?) {
        skuDetails?.forEach { skuDetail ->
            val cacheItem = skuCache[skuDetail.sku] ?: return@forEach
            cacheItem.price = skuDetail.price
            cacheItem.introductoryPrice = skuDetail.introductoryPrice
            cacheItem.priceNumber = cacheItem.getLocalPrice(skuDetail.price)
            cacheItem.amountUnit = cacheItem.getAmountUnit(skuDetail.price)
            cacheItem.subscriptionPeriod = skuDetail.subscriptionPeriod
            if (introductoryAmountMicros == 0L) {
                if (skuDetail.introductoryPriceAmountMicros > 0) {
                    introductoryAmountMicros = skuDetail.introductoryPriceAmountMicros
                    introductoryPrice = skuDetail.introductoryPrice
                }
            } else {
                //取较低
                if (skuDetail.introductoryPriceAmountMicros in 1 until introductoryAmountMicros) {
                    introductoryAmountMicros = skuDetail.introductoryPriceAmountMicros
                    introductoryPrice = skuDetail.introductoryPrice
                }
            }
            // Marking the entry ready stops later loads from querying this product again.
            cacheItem.googleDataReady = true
        }
    }

    /**
     * Enabled unless the stored int differs from 1; the default of 1 means it is on when nothing
     * has been saved.
     */
    private fun isLocalCurrencyEnabled(): Boolean {
        return SPHelper.getInstance()
            .getInt("state_local_currency_sub", 1) == 1
    }

    /**
     * Mutates result in place before it is published. Only pay_info entries with rechargeType 36
     * are touched. Each product is matched to the cache by externalProductId and labelled by its
     * ISO 8601 period (P1W, P1M or P1Y). Products with another period, no period or no cache entry
     * keep their server labels.
     */
    private fun updateLabels(result: VipSubscribeInfo) {
        result.pay_info.forEach { pay_info ->
            if (pay_info.rechargeType == 36) {
                pay_info.cashier_list.forEach { product ->
                    val cacheItem = skuCache[product.externalProductId]
                    if (cacheItem != null) {
                        val subscriptionPeriod = cacheItem.subscriptionPeriod
                        if (subscriptionPeriod != null) {
                            when (subscriptionPeriod) {
                                //周
                                "P1W" -> {
                                    if (cacheItem.introductoryPrice.isNotBlank()) {
                                        //有优惠
                                        product.pkAmountShow = cacheItem.introductoryPrice
                                        product.pkButtonShow =
                                            "Only cost ${cacheItem.introductoryPrice} then ${cacheItem.price}/week"
                                        product.pkMineButtonShow =
                                            "Only cost ${cacheItem.introductoryPrice} then ${cacheItem.price}/week"
                                        product.pkLowerShow =
                                            "then ${cacheItem.price}/week"
                                    } else {
                                        product.pkAmountShow = cacheItem.price
                                        product.pkButtonShow = "${cacheItem.price}/week"
                                        product.pkMineButtonShow =
                                            "${cacheItem.price}/week"
                                        product.pkLowerShow = "${cacheItem.price}/week"
                                    }
                                }
                                //月
                                "P1M" -> {
                                    if (cacheItem.introductoryPrice.isNotBlank()) {
                                        // 有优惠
                                        product.pkAmountShow = cacheItem.introductoryPrice
                                        product.pkButtonShow =
                                            "${cacheItem.price}/month"
                                        product.pkMineButtonShow =
                                            "${cacheItem.price}/month"
                                        product.pkLowerShow =
                                            "then ${cacheItem.price}/month"
                                    } else {
                                        // 无优惠
                                        product.pkAmountShow = cacheItem.price
                                        product.pkButtonShow = "${cacheItem.price}/month"
                                        product.pkMineButtonShow =
                                            "${cacheItem.price}/month"
                                        product.pkLowerShow = "${cacheItem.price}/month"
                                    }
                                }
                                //年
                                "P1Y" -> {
                                    // The yearly price is shown per month. For example, a
                                    // priceNumber of 60 gives 60 / 12 = 5, and setScale(2,
                                    // HALF_EVEN) turns that into "5.00", so pkButtonShow reads
                                    // amountUnit + "5.00/month".
                                    val year = cacheItem.priceNumber / 12
                                    val priceNumberConverted =
                                        BigDecimal(year).setScale(2, RoundingMode.HALF_EVEN)
                                            .toPlainString()
                                    if (cacheItem.introductoryPrice.isNotBlank()) {
                                        product.pkAmountShow = cacheItem.introductoryPrice
                                        product.pkButtonShow =
                                            "${cacheItem.amountUnit}${priceNumberConverted}/month"
                                        product.pkMineButtonShow =
                                            "${cacheItem.price}/year(${cacheItem.amountUnit}${priceNumberConverted}/month)"
                                        product.pkLowerShow =
                                            "then ${cacheItem.amountUnit}${priceNumberConverted}/month"
                                    } else {
                                        product.pkAmountShow = cacheItem.price
                                        product.pkButtonShow =
                                            "${cacheItem.amountUnit}${priceNumberConverted}/month"
                                        product.pkMineButtonShow =
                                            "${cacheItem.price}/year(${cacheItem.amountUnit}${priceNumberConverted}/month)"
                                        product.pkLowerShow =
                                            "${cacheItem.amountUnit}${priceNumberConverted}/month"
                                    }
                                }
                            }
                        }
                    }
                    // Applied to every type 36 product, even one without a cache entry, once any
                    // SKU has reported an introductory price; it uses the global minimum, not this
                    // product's own price.
                    if (introductoryAmountMicros > 0) {
                        //全局低优惠
                        product.pkEntryShow = "Only ${introductoryPrice}"
                        product.pkBottomIconShow = introductoryPrice
                    }
                }
            }
        }
    }

    fun loadCashierList(
        rechargeWay: RechargeWayWrapV2,
        type: Int,
        ref: String?,
        item_id: String? = "0"
    ) {
        // Any exception while finding or fetching posts null, so observers see a cleared list
        // rather than a stale one.
        viewModelScope.launch {
            try {
                // A non-empty list already held in currentSubscribeInfo is reused without a
                // network call.
                val localCashierList = findCashierList(rechargeWay)
                if (!localCashierList.isNullOrEmpty()) {
                    postCashierList(localCashierList)
                    return@launch
                }

                val payType = RechargeRepository.toSubscribePayType(rechargeWay).payType
                val ret: VipProductInRead? =
                    repository.fetchVipProduct(
                        "Organic", payType, type, ref, item_id
                    )
                // A fetched list is written back into the matching pay_info, so the next call for
                // the same way is served from memory; a null result posts null.
                ret?.let {
                    attachCashierList(rechargeWay, it.list)
                    postCashierList(it.list)
                } ?: postCashierList(null)
            } catch (e: Exception) {
                postCashierList(null)
            }
        }
    }

    private fun findCashierList(way: RechargeWayWrapV2): List<VipProductCashierV2>? {
        val payTypeInfo = RechargeRepository.toSubscribePayType(way)
        // Matches on payType and takes the first pay_info found; returns null if no info has been
        // loaded or no payType matches.
        return currentSubscribeInfo?.pay_info?.find { it.payType == payTypeInfo.payType }?.cashier_list
    }

    private fun attachCashierList(way: RechargeWayWrapV2, list: List<VipProductCashierV2>?) {
        val sourcePayInfo: SubscribePayType = RechargeRepository.toSubscribePayType(way)
        // A null list returns early, leaving any existing list in place; otherwise a mutable copy
        // replaces it.
        currentSubscribeInfo?.pay_info?.find { it.payType == sourcePayInfo.payType }?.cashier_list =
            list?.toMutableList() ?: return
    }

    private fun postCashierList(list: List<VipProductCashierV2>?) {
        // Skips posting when the list equals the current value, which avoids redundant observer
        // callbacks.
        if (list != cashierListLive.value) {
            cashierListLive.postValue(list)
        }
    }

    fun getRechargeWay(): RechargeWayWrapV2? {
        return selectedRechargeWayLive.value
    }

    /**
     * Same value as getRechargeWay().
     */
    val currentRechargeWay: RechargeWayWrapV2?
        get() = selectedRechargeWayLive.value


    /**
     * One way with id 36 gives tab 0, one way with id 45 gives tab 1, and two or more ways give
     * tab 2. No list, an empty list or any other single way falls back to 0.
     */
    val rechargeWayTabIndex: Int
        get() {
            val ways = rechargeWayListLive.value?.recharge_list
            return when {
                ways?.size == 1 && ways[0].way.id == 36 -> 0
                ways?.size == 1 && ways[0].way.id == 45 -> 1
                (ways?.size ?: 0) > 1 -> 2
                else -> 0
            }
        }

    fun getRechargeWayList(): RechargeWayListV2Wrap? {
        return rechargeWayListLive.value
    }


    /**
     * An equal result only refreshes cashier lists. A different one replaces the current info and
     * resets the recharge way selection. Both paths end by clearing loadingFlag.
     */
    private fun handleSubscribeInfo(ret: VipSubscribeInfo) {

        if (ret == currentSubscribeInfo) {
            // Entries are paired by index with the current info. Only non-empty lists that differ
            // are copied in, and they are reposted only when their way is the selected one.
            ret.pay_info.forEachIndexed { index, payInfo ->
                if (payInfo.cashier_list.isNotEmpty()) {
                    val newList = payInfo.cashier_list
                    val currentList = currentSubscribeInfo?.pay_info?.get(index)?.cashier_list
                    if (newList != currentList) {
                        currentSubscribeInfo?.pay_info?.get(index)?.cashier_list = payInfo.cashier_list
                        if (RechargeRepository.toRechargeWay(payInfo) == getRechargeWay()) {
                            postCashierList(payInfo.cashier_list)
                        }
                    }
                }
            }
        } else {
            // New info becomes current before posting, so later loadCashierList calls search it.
            currentSubscribeInfo = ret
            subscribeInfoLive.postValue(ret)
            SubscribeReporter.report(ret)
            postRechargeWays(ret.pay_info)
            // The first pay_info becomes the selected way; with an empty pay_info, the selection
            // and cashier list are left unchanged.
            ret.pay_info.firstOrNull()?.let { payInfo ->
                selectRechargeWay(RechargeRepository.toRechargeWay(payInfo))
                postCashierList(payInfo.cashier_list)
            }
        }

        // Cleared last so that a new load cannot start while this result is being applied.
        loadingFlag.set(false)
    }


    private fun postRechargeWays(pay_info: List<SubscribePayTypeInfo>) {
        val newWrap =
            RechargeWayListV2Wrap(1, mutableListOf<RechargeWayWrapV2>().apply {
                pay_info.forEach { info ->
                    add(RechargeRepository.toRechargeWay(info))
                }
            }, 0)
        // Posts only when the rebuilt list of ways differs from the current one.
        if (newWrap != rechargeWayListLive.value) {
            rechargeWayListLive.postValue(newWrap)
        }
    }


    /**
     * Uses postValue, so getRechargeWay may still return the earlier way until the main thread
     * applies the update.
     */
    fun selectRechargeWay(rechargeWay: RechargeWayWrapV2?) {
        selectedRechargeWayLive.postValue(rechargeWay)
    }
}
