/*
 * Fetches and shapes the data behind the top-up and VIP purchase screens: server pay-way lists,
 * per-way product lists, VIP cashier lists and PayPal subscription results. Each call goes through
 * api() from BaseRepository, and most of them report start, success and failure events.
 * fetchRechargeWayList turns the server pay-way list into display wrappers through
 * wrapRechargeWays. That step tags each way with a type and icon, then splices in saved card
 * entries from MastCardStore and from the server's paymentTokenID list. The last non-empty result
 * is kept in rechargeWayCache, so calling it first lets fetchRechargeList and fetchRechargeListV2
 * answer from memory through findRechargeListResult. The companion converts between pay-way
 * wrappers and subscription pay types and maps way ids to icons.
 */
package app.recharge

import com.torbedor.iReader.account.Account
import bq.TechEventTracker
import android.util.Log
import app.api.BaseRepository
import sku.pay as Store
import topupcard.MastCardStore
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.model.SubscribePayTypeInfo
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeAgreementResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribePayResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeResult
import com.torbedor.read.kt.subscribe.model.SubscribePayType
import com.torbedor.read.kt.subscribe.model.VipProductInRead
import com.torbedor.read.kt.topup.model.MastCardItem
import com.torbedor.read.kt.topup.model.PayMaxCreditCard
import com.torbedor.read.kt.topup.model.RechargeWayListV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayV2
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.LanguageUtil
import security.SignUtil

class RechargeRepository : BaseRepository() {
    /**
     * Holds the last server pay-way list that had entries, card entries included. It is set only
     * by fetchRechargeWayList and read only by findRechargeListResult. It stays null until a fetch
     * returns a non-empty recharge_list, and it is never cleared here.
     */
    private var rechargeWayCache: RechargeWayListV2Wrap? = null

    /**
     * Loads the pay-way list for the top-up page. isInRead picks the request form: outside the
     * reader it sends 0, 0 and empty ids, and inside it sends 2, 1 and bookId twice. A non-ok
     * response returns null. There is no try block, so a thrown request error, or a null response
     * hitting !!, reaches the caller.
     */
    suspend fun fetchRechargeWayList(isInRead: Boolean, bookId: String?): RechargeWayListV2Wrap? {
        // The signature is built from bookId alone, on the caller's dispatcher, before the switch
        // to IO.
        val sign = SignUtil.sign(bookId)
        return withContext(Dispatchers.IO) {
            val uid = Account.getInstance().getUserName()
            // Reads the deep-link source stored in the start_flag MMKV instance; an absent store
            // or key becomes an empty string.
            val source = MMKV.mmkvWithID("start_flag")?.decodeString("KEY_DEEPLINK_SOURCE") ?: ""
            traceReadEvent("request_charge_way_start", bookId, null)
            val r =
                if (!isInRead) api().getChargePageV3(uid, source, 0, 0, "", "", sign)!!
                else api().getChargePageV3(uid, source, 2, 1, bookId, bookId, sign)!!
            if (r.isOk() && r.body != null) {
                val wrap1 = r.body?.let {
                    traceReadEvent("request_charge_way_ok", bookId, null)
                    // An empty or missing server list is replaced by a list holding only
                    // RechargeWayV2.getDefaultRechargeWay(). It still goes through
                    // wrapRechargeWays for type, icon and card handling. This fallback is returned
                    // but not cached, so any earlier cache stays in place.
                    if (it.recharge_list.isNullOrEmpty()) {
                        return@let RechargeWayListV2Wrap(
                            it.show_type,
                            wrapRechargeWays(
                                RechargeWayListV2(3, listOf(RechargeWayV2.getDefaultRechargeWay()), null, it.doubleFold)
                            )
                        )
                    }
                    val wrap = RechargeWayListV2Wrap(it.show_type, wrapRechargeWays(it), it.doubleFold)
                    // Only a real server list replaces the cache, so findRechargeListResult later
                    // serves way items from this exact object.
                    rechargeWayCache = wrap
                    return@let wrap
                }
                if (wrap1 == null) {
                    traceReadFailEvent("request_charge_way_fail", bookId, null, "200", "0", "body is null")
                    return@withContext null
                }
                return@withContext wrap1
            }
            // Non-ok responses end up here with the server code and message. A response that is ok
            // but has no body also ends up here and reports its code.
            traceReadFailEvent("request_charge_way_fail", bookId, null, "200", r.code.toString(), r.msg ?: "")
            null
        }
    }

    /**
     * Fetches the VIP package list for a scene. Every failure is tracked and turned into null,
     * including a thrown exception and a null response tripping !!. A null bookId or sceneKey
     * shows up as the text null in the event maps because of toString().
     */
    suspend fun fetchVipRechargeList(scene: Int, sceneKey: String?, bookId: String? = "0"): VipSubscribeInfo? {
        try {
            // Gives 2 when a deep-link source was stored and is not blank, otherwise 1. For
            // example, a stored "  " still gives 1.
            val sourceType =
                if (MMKV.mmkvWithID("start_flag")?.decodeString("KEY_DEEPLINK_SOURCE").orEmpty().isNotBlank())
                    2 else 1
            TechEventTracker.trackInfo(
                TechEventTracker.SubType.READ.name,
                "request_vip_recharge_list_start",
                mapOf(
                    "bookId" to bookId.toString(),
                    "scene" to scene.toString(),
                    "sceneKey" to sceneKey.toString()
                )
            )
            val response = api().getVipPackageMineV2(
                sourceType,
                scene,
                sceneKey,
                DeviceInfor.getAdvertisingId(),
                bookId,
                SignUtil.sign(bookId)
            )!!
            if (response.isOk() && response.body != null) {
                TechEventTracker.trackInfo(
                    TechEventTracker.SubType.READ.name,
                    "request_vip_recharge_list_ok",
                    mapOf(
                        "bookId" to bookId.toString(),
                        "scene" to scene.toString(),
                        "sceneKey" to sceneKey.toString()
                    )
                )
                return response.body
            }
            // Reached for a non-ok response, or an ok one without a body. The response code
            // becomes the search key of the fail event.
            TechEventTracker.trackFailWithSearch(
                TechEventTracker.SubType.READ.name,
                "request_vip_recharge_list_fail",
                mapOf(
                    "bookId" to bookId.toString(),
                    "scene" to scene.toString(),
                    "sceneKey" to sceneKey.toString(),
                    "msg" to response.msg
                ),
                response.code.toString()
            )
            return null
        } catch (e: Exception) {
            // The full stack trace goes into msg, and the exception class name is the search key.
            TechEventTracker.trackFailWithSearch(
                TechEventTracker.SubType.READ.name,
                "request_vip_recharge_list_fail",
                mapOf(
                    "bookId" to bookId.toString(),
                    "scene" to scene.toString(),
                    "sceneKey" to sceneKey.toString(),
                    "msg" to Log.getStackTraceString(e)
                ),
                e.javaClass.name
            )
            return null
        }
    }

    /**
     * Reads saved cards from MastCardStore, loading them only when the in-memory list is empty.
     * Returns a new list sorted by ascending time. If the store is still empty after loading, the
     * result is simply an empty list.
     */
    fun getMastCardList(): List<MastCardItem> {
        if (MastCardStore.cards().isEmpty()) {
            MastCardStore.load()
        }
        return MastCardStore.cards().sortedWith(compareBy { it.time })
    }

    /**
     * Returns the product list for one pay way, preferring the pay-way cache. Network failures
     * never throw. They come back as a Result with code -1 and the stack trace as msg, so callers
     * check isOk() rather than catching.
     */
    suspend fun fetchRechargeList(
        uType: String,
        payWay: Int,
        bid: String?
    ): Result<RechargeListBean> = withContext(Dispatchers.IO) {
        val payKey: String = buildKey(uType, payWay.toString())
        //这里先从缓存找，有的话就不请求了
        val localRechargeWayBean: Result<RechargeListBean> = findRechargeListResult(payWay)
        // A cache hit returns before any start event is tracked, so the trace records only real
        // requests.
        if (localRechargeWayBean.isOk()) {
            //手动触发刷新GooglePay
            if (payWay == 36) {
                // For way 36, the cached result is still handed to Store.refreshAsync, just as the
                // fresh result is further down. Both paths therefore end in the same refresh.
                Store.refreshAsync(localRechargeWayBean, true)
            }
            return@withContext localRechargeWayBean
        }

        // Trace keys: b is the book id (empty when null) and pw is the pay way. Failures add co,
        // bc and msg.
        val msgMap =
            HashMap<String, String>().apply {
                put("b", bid ?: "")
                put("pw", payWay.toString())
            }
        traceReadEvent("request_recharge_list_start", msgMap)
        try {
            val result = api().getChargeListV2(uType, payWay) as Result<RechargeListBean>
            if (result.isOk) {
                val size = result.body?.items?.size ?: 0
                // An ok response with zero or missing items is still returned unchanged, but it is
                // recorded as a failure with bc 0.
                if (size > 0) {
                    traceReadEvent("request_recharge_list_ok", msgMap)
                } else {
                    msgMap["co"] = "200"
                    msgMap["bc"] = "0"
                    msgMap["msg"] = "body is null"
                    traceReadFailEvent("request_recharge_list_fail", msgMap)
                }
            } else {
                msgMap["co"] = "200"
                msgMap["bc"] = result.code.toString()
                msgMap["msg"] = result.msg
                traceReadFailEvent("request_recharge_list_fail", msgMap)
            }

            //手动触发刷新GooglePay
            if (payWay == 36) {
                Store.refreshAsync(result, true)
            }
            return@withContext result
        } catch (e: java.lang.Exception) {
            msgMap["co"] = "-1"
            msgMap["bc"] = "0"
            msgMap["msg"] = Log.getStackTraceString(e)
            TechEventTracker.trackFailWithSearch(
                TechEventTracker.SubType.READ.toString(),
                "request_recharge_list_fail",
                msgMap,
                e.javaClass.name
            )
            // Builds a failed Result by hand so the function keeps its non-null return type.
            val result = Result<RechargeListBean>()
            result.code = -1
            result.msg = Log.getStackTraceString(e)
            result.body = null
            return@withContext result
        }
    }

    /**
     * Fetches the cashier product list for a scene. A non-ok response, a missing body or an
     * exception all give null; the exception is only printed.
     */
    suspend fun fetchVipProduct(
        source: String,
        payType: Int = 2,
        scene: Int,
        sceneKey: String?,
        bookId: String? = "0"
    ): VipProductInRead? {
        try {
            val response =
                api().getCashierList(source, payType, scene, sceneKey, bookId, SignUtil.sign(bookId))!!
            if (response.isOk() && response.body != null) {
                return response.body
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Looks up a PayPal agreement by token. Exceptions are dropped silently, so null stands for
     * both a failed call and a non-ok answer.
     */
    suspend fun queryPaypalAgreement(token: String): PaypalSubscribeAgreementResult? {
        try {
            val response = api().getPaypalAgreementResult(token)!!
            if (response.isOk && response.body != null) {
                return response.body
            }
        } catch (e: java.lang.Exception) {
        }
        return null
    }

    /**
     * Builds a Result from rechargeWayCache for the way whose id equals type. A hit needs a cached
     * way with that id and non-empty items. It copies six fields into a new RechargeListBean and
     * sets code 0. Anything else, including a null cache, gives code -1 with no body. Example: if
     * the cache holds ways 36 and 45 and 45 has no items, type 45 is a miss and the caller goes to
     * the network.
     */
    fun findRechargeListResult(type: Int): Result<RechargeListBean> {
        val localRechargeWayBean = Result<RechargeListBean>()
        //错误码缺省
        localRechargeWayBean.code = -1
        // firstOrNull takes the first matching way. Card entries spliced in by addMastCards and
        // addPayMaxCards share ids 76 and 127 and sit before their original entry. A lookup for
        // either id therefore finds a card entry, whose product fields were copied from the
        // original.
        val cacheRecharge = rechargeWayCache?.recharge_list?.firstOrNull {
            it.way.id == type
        }
        if (cacheRecharge != null && !cacheRecharge.way.items.isNullOrEmpty()) {
            localRechargeWayBean.body = RechargeListBean().also {
                it.items = cacheRecharge.way.items
                it.act_time = cacheRecharge.way.act_time
                it.is_recharge = cacheRecharge.way.is_recharge
                it.renewcoin_items = cacheRecharge.way.renewcoin_items
                it.maxDiscountBanner = cacheRecharge.way.maxDiscountBanner
                it.vip_product_cashier_list = cacheRecharge.way.vip_product_cashier_list
            }
            localRechargeWayBean.code = 0
        } else {
            localRechargeWayBean.body = null
            localRechargeWayBean.code = -1
        }
        return localRechargeWayBean
    }

    /**
     * Joins the customer id, the current language and each param with underscores. For example,
     * customer 5, language en and params ("u", "36") give 5_en_u_36.
     */
    private fun buildKey(vararg params: String): String {
        var key: String = Device.CUSTOMER_ID.toString() + "_" + LanguageUtil.currentLanguage()
        for (s in params) {
            key = "${key}_${s}"
        }
        return key
    }

    /**
     * Wraps each server way with its type and icon in server order, then splices in card entries.
     * Mast cards go in first. addPayMaxCards then finds way 127 with a fresh indexOfFirst, so the
     * shift from earlier insertions does not matter. A null list yields an empty list, since
     * neither id can be found.
     */
    private fun wrapRechargeWays(rechargeWay: RechargeWayListV2?): List<RechargeWayWrapV2> {
        val list = ArrayList<RechargeWayWrapV2>()
        rechargeWay?.recharge_list?.forEach {
            list.add(RechargeWayWrapV2(it, getPayWayType(it.id), getPayWayIcon(it.id)))
        }
        addMastCards(list)
        addPayMaxCards(list, rechargeWay?.paymentTokenID)
        return list
    }

    /**
     * Expands the way with id 127 into one entry per server card, placed ahead of the original
     * entry. Once cards exist, the original is renamed to the add-new-card label. Nothing happens
     * when no way with id 127 is present.
     */
    fun addPayMaxCards(
        wraps: ArrayList<RechargeWayWrapV2>,
        payMaxList: List<PayMaxCreditCard>?

    ) {
        // The search runs before any 127 card entries are added in this call, so it finds the
        // server's own entry.
        val payMaxIndex = wraps.indexOfFirst { it.way.id == 127 }
        if (payMaxIndex >= 0) {
            // The entry gets the generic card label first, and keeps it when the card list is null
            // or empty.
            wraps[payMaxIndex].way.name = APP.getString(R.string.credit_debit_card)
            if ((payMaxList?.size ?: 0) > 0) {
                // The original is_hot and content are read before is_hot is reset below, so the
                // first card can inherit the mark.
                val isSpecialOffer = wraps[payMaxIndex].way.is_hot
                val content = wraps[payMaxIndex].way.content
                if (!payMaxList.isNullOrEmpty()) {
                    wraps[payMaxIndex].way.name = APP.getString(R.string.add_new_card)
                    wraps[payMaxIndex].way.is_hot = 0
                }
                payMaxList?.forEachIndexed { index, card ->
                    card?.run {
                        // Card text longer than 8 characters breaks into two lines after the
                        // eighth. For example, ABCDEFGHIJ shows as ABCDEFGH, then IJ.
                        val nameString =
                            if (cardInfo.length > 8) "${cardInfo.substring(0, 8)}\n${cardInfo.substring(8)}" else cardInfo
                        //只有第一个星标
                        val isSubsIto = if (index == 0) isSpecialOffer else 0
                        val paymentToken = "payMaxCardToken://$paymentTokenID"
                        val eachCard = RechargeWayV2(
                            0,
                            127,
                            nameString,
                            isSubsIto,
                            content,
                            paymentToken
                        ).apply {
                            // Product fields are copied from the original way, so each card entry
                            // carries the same items, offers, banner and cashier list.
                            items = wraps[payMaxIndex].way.items
                            act_time = wraps[payMaxIndex].way.act_time
                            renewcoin_items = wraps[payMaxIndex].way.renewcoin_items
                            is_recharge = wraps[payMaxIndex].way.is_recharge
                            vip_product_cashier_list =
                                wraps[payMaxIndex].way.vip_product_cashier_list
                            maxDiscountBanner = wraps[payMaxIndex].way.maxDiscountBanner
                        }
                        // Inserting at index + payMaxIndex keeps the cards in order and pushes the
                        // original down each time. With the original at 2 and two cards, card 0
                        // lands at 2, card 1 at 3, and the original ends at 4. Cards get wrapper
                        // type 3 and an icon from cardType.
                        wraps.add(
                            index + payMaxIndex,
                            RechargeWayWrapV2(eachCard, 3, getCardIconRes(cardType))
                        )
                    }
                }
            }
        }
    }

    /**
     * Expands way 76 into one entry per saved card from getMastCardList, ahead of the original,
     * and renames the original the same way addPayMaxCards does. Unlike that method, every card
     * keeps the original is_hot value, and each card is inserted at the same index.
     */
    fun addMastCards(wraps: ArrayList<RechargeWayWrapV2>) {
        val mastCardIndex = wraps.indexOfFirst { it.way.id == 76 }
        if (mastCardIndex < 0) { //没有主卡隐藏渠道
            return
        }
        wraps[mastCardIndex].way.name = APP.getString(R.string.credit_debit_card)
        val mastCardList = getMastCardList()
        val isSpecialOffer = wraps[mastCardIndex].way.is_hot
        val content = wraps[mastCardIndex].way.content
        if (mastCardList.isNotEmpty()) {
            wraps[mastCardIndex].way.name = APP.getString(R.string.add_new_card)
            wraps[mastCardIndex].way.is_hot = 0
        }
        // Every card is inserted at mastCardIndex, so the list ends up reversed. Cards sorted by
        // time as A, B, C appear as C, B, A, followed by the original entry.
        mastCardList.forEach { card ->
            val nameString = if (card.number.length > 8) {
                "${card.number.substring(0, 8)}\n${card.number.substring(8)}"
            } else {
                card.number
            }
            val mastCardToken = "mastCardToken://${card.token}"
            val eachCard = RechargeWayV2(
                0,
                76,
                nameString,
                isSpecialOffer,
                content,
                mastCardToken
            ).apply {
                items = wraps[mastCardIndex].way.items
                act_time = wraps[mastCardIndex].way.act_time
                renewcoin_items = wraps[mastCardIndex].way.renewcoin_items
                is_recharge = wraps[mastCardIndex].way.is_recharge
                vip_product_cashier_list = wraps[mastCardIndex].way.vip_product_cashier_list
                maxDiscountBanner = wraps[mastCardIndex].way.maxDiscountBanner
            }
            wraps.add(mastCardIndex, RechargeWayWrapV2(eachCard, 3, getCardIconRes(card.cardType)))
        }
    }

    /**
     * 查询Paypal 订阅充值在服务器的充值结果接口
     * @return PaypalSubscribeResult?  如果返回null，代表该接口异常
     */
    suspend fun checkPaypalSubscribe(contractId: String): PaypalSubscribeResult? {
        // Non-ok answers and missing bodies also return null, not just thrown errors.
        try {
            val response = api().checkPaypalPay(contractId)!!
            if (response.isOk && response.body != null) {
                return response.body
            }
        } catch (e: java.lang.Exception) {
        }
        return null
    }

    /**
     * Works like fetchVipProduct but hands back the raw Result, so callers see failure codes and
     * messages; null comes only after an exception. Scene is fixed at 1, and bookId is passed both
     * as the scene key and as the book id, matching the in-read request of fetchRechargeWayList.
     */
    suspend fun fetchVipProductResult(
        source: String,
        payType: Int = 2,
        bookId: String? = "0"
    ): Result<VipProductInRead>? {
        try {
            return api().getCashierList(source, payType, 1, bookId, bookId, SignUtil.sign(bookId)) as Result<VipProductInRead>?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same flow as fetchRechargeList: cache first, the same trace keys, and a code -1 Result on
     * exceptions. Only the request differs.
     */
    suspend fun fetchRechargeListV2(
        uType: String,
        payWay: Int,
        bid: String?
    ): Result<RechargeListBean> = withContext(Dispatchers.IO) {
        val payKey: String = buildKey(uType, payWay.toString())
        //先从缓存找，有的话就不请求了
        val localRechargeWayBean: Result<RechargeListBean> = findRechargeListResult(payWay)
        if (localRechargeWayBean.isOk()) {
            if (payWay == 36) {
                Store.refreshAsync(localRechargeWayBean, true)
            }
            return@withContext localRechargeWayBean
        }

        val msgMap =
            HashMap<String, String>().apply {
                put("b", bid ?: "")
                put("pw", payWay.toString())
            }
        traceReadEvent("request_recharge_list_start", msgMap)
        try {
            // Unlike fetchRechargeList, the list is asked for with the reader's pay type 2 and
            // scene 1.
            val result = api().getCharge(uType, payWay, 2, 1) as Result<RechargeListBean>
            if (result.isOk) {
                val size = result.body?.items?.size ?: 0
                if (size > 0) {
                    traceReadEvent("request_recharge_list_ok", msgMap)
                } else {
                    msgMap["co"] = "200"
                    msgMap["bc"] = "0"
                    msgMap["msg"] = "body is null"
                    traceReadFailEvent("request_recharge_list_fail", msgMap)
                }
            } else {
                msgMap["co"] = "200"
                msgMap["bc"] = result.code.toString()
                msgMap["msg"] = result.msg
                traceReadFailEvent("request_recharge_list_fail", msgMap)
            }

            if (payWay == 36) {
                Store.refreshAsync(result, true)
            }
            return@withContext result
        } catch (e: java.lang.Exception) {
            msgMap["co"] = "-1"
            msgMap["bc"] = "0"
            msgMap["msg"] = Log.getStackTraceString(e)
            TechEventTracker.trackFailWithSearch(
                TechEventTracker.SubType.READ.toString(),
                "request_recharge_list_fail",
                msgMap,
                e.javaClass.name
            )
            val result = Result<RechargeListBean>()
            result.code = -1
            result.msg = Log.getStackTraceString(e)
            result.body = null
            return@withContext result
        }
    }

    /**
     * Starts a PayPal subscription payment with the device advertising id appended. Any exception,
     * non-ok answer or missing body gives null.
     */
    suspend fun requestPaypalSubscribePay(
        externalId: String,
        subscribeScene: String,
        payType: String,
        sceneKey: String
    ): PaypalSubscribePayResult? {
        try {
            val response = api().payPaypal(
                externalId,
                subscribeScene,
                payType,
                sceneKey,
                DeviceInfor.getAdvertisingId()
            )!!
            if (response.isOk && response.body != null) {
                return response.body
            }
        } catch (e: java.lang.Exception) {
        }
        return null
    }

    /**
     * Groups a way id into a display type by the first matching branch. The listed ids give 1, 77
     * through 126 give 2, 76, 127 and 128 through 132 give 3, and anything else gives 4. For
     * example, 100 gives 2; 127 gives 3 because until excludes it; 75 gives 4.
     */
    fun getPayWayType(payWayId: Int): Int = when (payWayId) {
        36,
        45,// paypal
        60, // Line
        64, // G cash
        66, // Grab Pay
        73, // TrueMoveH
        74, // TRUE MONEY
        57, //gopay
        58,
        68,//Paytm
        69 ,//freecharge
        70 -> { //UPI
            1
        }
        in 77 until 127 -> {
            2
        }
        76,
        127,
        in 128 until 133 -> {
            3
        }
        else -> {
            4
        }
    }

    /**
     * Empty hooks; the repository's only state is the cache field, and neither hook touches it.
     */
    fun prepare() {}

    fun release() {}

    /**
     * @param cardType
     *
     * Master-1 visa-2 Union Pay-3 Jcb-4
     */
    fun getCardIconRes(cardType: Int): Int {
        // Unknown card types, including 0, fall back to the add-card drawable.
        return when (cardType) {
            1 -> R.drawable.pay_way_mast_card
            2 -> R.drawable.pay_way_visa
            3 -> R.drawable.pay_way_union_pay
            4 -> R.drawable.pay_way_jcb
            else -> R.drawable.pay_way_add_card
        }
    }

    companion object {
        /**
         * get all payWay icon from payWay ID
         *
         * @param payWayId id of sub channel on payWay
         */
        fun getPayWayIcon(payWayId: Int): Int = when (payWayId) {
            // Several ids share one drawable (for example 95 and 110), and ids 76 and 127 both use
            // the add-card icon. An unmapped id, such as 71, returns -1 instead of a drawable.
            36 -> R.drawable.topup_type_googlepay
            45 -> R.drawable.topup_type_paypal
            60 -> R.drawable.topup_type_linepay
            64 -> R.drawable.topup_type_gcash
            66 -> R.drawable.topup_type_grabpay
            57 -> R.drawable.topup_type_gopay
            58 -> R.drawable.topup_type_roduwallet
            68-> R.drawable.topup_type_paytm
            69-> R.drawable.topup_type_freecharge
            70-> R.drawable.topup_type_upi
            73 -> R.drawable.topup_type_truemoveh
            74 -> R.drawable.topup_type_truemoney
            75 -> R.drawable.topup_type_huaweipay
            76, 127 -> {
                R.drawable.pay_way_add_card
            }
            77, 102, 111, 120 -> {
                R.drawable.pay_way_internetbank_1002
            }
            78 -> {
                R.drawable.pay_way_upi
            }
            79 -> {
                R.drawable.pay_way_phonepe
            }
            80 -> {
                R.drawable.pay_way_mobikwik
            }
            81 -> {
                R.drawable.pay_way_alipayhk
            }
            82 -> {
                R.drawable.pay_way_wechat
            }
            83 -> {
                R.drawable.pay_way_seveneleven
            }
            84 -> {
                R.drawable.pay_way_familymart
            }
            85 -> {
                R.drawable.pay_way_hilife
            }
            86 -> {
                R.drawable.pay_way_ok_mart
            }
            87 -> {
                R.drawable.pay_way_va_ys
            }
            88 -> {
                R.drawable.pay_way_va_fb
            }
            89 -> {
                R.drawable.pay_way_gopay
            }
            90 -> {
                R.drawable.pay_way_ovo
            }
            91 -> {
                R.drawable.pay_way_dana
            }
            92 -> {
                R.drawable.pay_way_dokuwallet
            }
            93 -> {
                R.drawable.pay_way_linkaja
            }
            94 -> {
                R.drawable.pay_way_akulaku
            }
            95, 110 -> {
                R.drawable.pay_way_shopeepay
            }
            96 -> {
                R.drawable.pay_way_bri
            }
            97 -> {
                R.drawable.pay_way_danamon
            }
            98, 119 -> {
                R.drawable.pay_way_maybank_qr_online
            }
            99 -> {
                R.drawable.pay_way_permate
            }
            100 -> {
                R.drawable.pay_way_bank_transfer
            }
            101 -> {
                R.drawable.pay_way_alfamart
            }
            103, 118, 125 -> {
                R.drawable.pay_way_grabpay
            }
            104 -> {
                R.drawable.pay_way_dragonpay
            }
            105 -> {
                R.drawable.pay_way_gcash
            }
            106 -> {
                R.drawable.pay_way_paymaya
            }
            107 -> {
                R.drawable.pay_way_true_money
            }
            108 -> {
                R.drawable.pay_way_prompt_pay
            }
            109 -> {
                R.drawable.pay_way_rabbit_linepay
            }
            112 -> {
                R.drawable.pay_way_scb
            }
            113 -> {
                R.drawable.pay_way_bay
            }
            114 -> {
                R.drawable.pay_way_ktb
            }
            115 -> {
                R.drawable.pay_way_kbank
            }
            116 -> {
                R.drawable.pay_way_boost
            }
            117 -> {
                R.drawable.pay_way_touchngo
            }
            121 -> {
                R.drawable.pay_way_atmonline
            }
            122 -> {
                R.drawable.pay_way_nlwallet
            }
            123 -> {
                R.drawable.pay_way_enets
            }
            124 -> {
                R.drawable.pay_way_paynow
            }
            126 -> {
                R.drawable.pay_way_fpx
            }
            128 -> {
                R.drawable.pay_way_pix
            }
            129 -> {
                R.drawable.pay_way_ame
            }
            130 -> {
                R.drawable.pay_way_picpay
            }
            131 -> {
                R.drawable.pay_way_pagseguro
            }
            132 -> {
                R.drawable.pay_way_nupay
            }
            else -> {
                -1
            }
        }

        /**
         * 转换充值方式
         */
        fun toSubscribePayType(rechargeWay: RechargeWayWrapV2): SubscribePayType {
            // PayPal, id 45, becomes subscription type 3, and every other way becomes type 2. The
            // way id and content are carried over.
            return rechargeWay.let {
                SubscribePayType(
                    if (it.way.id == 45) 3 else 2,
                    it.way.id, it.way.content
                )
            }
        }

        /**
         * Builds a wrapper back from subscription info. The display name is Paypal for id 45 and
         * Google otherwise. The fourth field is 1 when a non-blank tag exists, and the tag becomes
         * the content. The wrapper gets type 1 and its icon from getPayWayIcon.
         */
        fun toRechargeWay(subscribePayType: SubscribePayTypeInfo): RechargeWayWrapV2 {
            return RechargeWayWrapV2(
                RechargeWayV2(
                    1,subscribePayType.rechargeType,
                    if(subscribePayType.rechargeType == 45) "Paypal" else "Google",
                    if(subscribePayType.tag.isNullOrBlank()) 0 else 1,
                    subscribePayType.tag,
                    null
                ),
                1,
                getPayWayIcon(subscribePayType.rechargeType)
            )
        }
    }
}
