/*
 * Drives a single recharge or subscription purchase from a selected cashier item, which is either
 * a ChargeBean or a VipProductCashier, and a chosen recharge way. submitPayment is the entry
 * point: it reports a pay_start event and then either hands the purchase to PayManager when the
 * way id is 36, or, for ChargeBean items only, calls createOrder to create a server order for a
 * third-party channel. createOrder opens the matching payment page (PayPal page, card form through
 * openPayUrl, or a plain URL) and stores a ThirdPayQueryParam. queryThirdPayResult later reads
 * that parameter to ask the server for the order status, and reportQueryResult posts the outcome
 * and clears the parameter on success. cashierItem and rechargeWay must be set before
 * submitPayment, and queryThirdPayResult does nothing until createOrder has stored an order.
 */
package pay

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import ak.RechargeApi
import pay.PayManager
import events.EventHelper
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.statistic.model.StartPay
import com.torbedor.read.kt.statistic.model.tech.tracePayErrorEvent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.subscribe.model.CashierItemType
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.topup.mastcard.MastCardDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import org.json.JSONObject
import app.api.NewUserRechargeManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import bq.TechEventTracker
import bq.EventTracker
import pm.StringUtil
import webpay.WebPayView
import java.util.HashMap

class RechargeHelper {

    /**
     * Identifies one created third-party order so its result can be queried later; payWay holds
     * the numeric way id as a string, because createOrder builds it with Int.toString.
     */
    data class ThirdPayQueryParam(
        val orderId: String,
        val payWay: String, // 支付渠道
        val feeId: String,
        val inner_item_id: String, // 商品 ItemId
    ) {
        override fun toString(): String {
            return "ThirdPayQueryParam(orderId=$orderId, payWay=$payWay, feeId=$feeId, inner_item_id=$inner_item_id)"
        }
    }

    /**
     * Selected product; chargeBean and vipCashier are typed views of it, and at most one of them
     * is non-null.
     */
    var cashierItem: CashierItemType? = null
    /**
     * Chosen payment channel; its way.id picks the branch in submitPayment, and its way.jump_url
     * may carry a card token.
     */
    var rechargeWay: RechargeWayWrapV2? = null
    /**
     * When set, openPayUrl shows the card form as a MastCardDialog on this activity; otherwise it
     * uses a WebPayView on the current activity.
     */
    var activity: FragmentActivity? = null

    var payEnabled: Boolean = false
    /**
     * source, referer, readType, extraData, returnUrl and payParams are passed unchanged to
     * PayManager.startPayFull on the way-36 path.
     */
    var source: String = ""
    var referer: String = ""
    var payParams: String = ""
    var readType: Int = 0
    var extraData: String = ""
    var returnUrl = ""

    /**
     * Set only by createOrder after the server returns order data; cleared after a successful
     * query or a failed request, so a later queryThirdPayResult call becomes a no-op.
     */
    var queryParam: ThirdPayQueryParam? = null

    val chargeBean: ChargeBean?
        get() = cashierItem as? ChargeBean

    val vipCashier: VipProductCashier?
        get() = cashierItem as? VipProductCashier

    fun onChargeBeanSet(value: ChargeBean?) {}

    fun onVipCashierSet(value: VipProductCashier?) {}

    /**
     * Returns at once when no item is selected. The pay_start event is only sent for a
     * VipProductCashier, but startSubscribe is called for either item type and receives the VIP
     * fields, which are null for a ChargeBean item.
     */
    fun reportPayStart(scene: String?, orderFrom: String?, book_id: String?) {
        if (cashierItem == null) return
        vipCashier?.run {
            val param: MutableMap<String, String> =
                hashMapOf(
                    "recharge_type" to 36.toString(),
                    "inner_item_id" to this.productId, // 商品ID
                    "outer_item_id" to this.externalProductId // 外部商品ID
                )
            tracePayEvent("pay_start", param)

        }
        PayManager.getInstance()
            .startSubscribe(
                vipCashier?.externalProductId,
                vipCashier?.introducePrice?.amount.toString(),
                vipCashier?.productId,
                scene, orderFrom, book_id
            )
    }

    /**
     * Same as reportPayStart, but takes the ids directly, so it works without any cashierItem set.
     */
    fun reportPayStartWithIds(
        externalId: String, // 外部商品ID
        amount: String,
        productId: String, // 商品ID
        scene: String?,
        orderFrom: String?,
        book_id: String?
    ) {
        val param: MutableMap<String, String> =
            hashMapOf(
                "recharge_type" to 36.toString(),
                "inner_item_id" to productId,
                "outer_item_id" to externalId
            )
        tracePayEvent("pay_start", param)
        PayManager.getInstance()
            .startSubscribe(
                externalId,
                amount,
                productId,
                scene, orderFrom, book_id
            )
    }


    /**
     * Asks the server for the status of the last created order and reports it; nothing happens
     * when no order is stored.
     */
    fun queryThirdPayResult() {
        val param = queryParam ?: return
        // Orders on way 76 (the card form) are not queried here; toInt cannot fail for values
        // stored by createOrder, which come from an Int.
        if (param.payWay.toInt() == 76) return
        // Voucher price is captured now, before the request, with 0 when the item is not a
        // ChargeBean; reportQueryResult uses it to choose the success toast.
        val finalVoucherId = Ref.FloatRef().apply { element = chargeBean?.mVoucherPrice ?: 0.0f }
        val map = HashMap<String, String>().apply {
            put("orderid", param.orderId)
            put("recharge_type", param.payWay)
            put("outer_item_id", param.feeId)
            put("inner_item_id", param.inner_item_id)
        }
        TechEventTracker.track("pay", "pay_third_query_start", map)
        RechargeApi().getChargeResult(param.orderId)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {

                    // Held in a Ref so reportQueryResult can replace a blank message with the
                    // default text.
                    var msg = Ref.ObjectRef<String>().apply { element = "" }
                    // Stays -1 unless the response has a body object, so HTTP errors, missing
                    // bodies and parse exceptions all reach reportQueryResult as a failure.
                    var code = -1
                    try {
                        if (response.isSuccessful && response.body() != null) {
                            val body = response.body()!!.string()
                            val json = JSONObject(body)
                            val pay = json.optJSONObject("body")
                            if (null != pay) {
                                // success: 1
                                code = pay.optInt("status")
                                msg.element = response.message()
                            }
                        } else {
                            // co records the HTTP status for the failure report.
                            map.put("co", response.code().toString())
                            msg.element = response.message()
                        }
                    } catch (e: Exception) {
                        msg.element = e.message.toString()
                    } finally {
                        // Runs in finally, so exactly one result is reported for every response,
                        // including one that threw while parsing, and the toasts and events run on
                        // the main thread.
                        APP.postToMain {
                            reportQueryResult(code, param, finalVoucherId, map, msg)
                        }
                    }
                }

                // Network failure clears queryParam, whereas a response with a non-success status
                // keeps it, so only the latter can be queried again.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    queryParam = null
                    map.put("co", "-1")
                    val errorMsg = t.message
                    map.put("msg", errorMsg.toString())
                    TechEventTracker.trackError("pay", "pay_third_query_fail", map)
                }
            })
    }

    /**
     * Turns a query status into app events, toasts and tech tracking; only code 1 counts as
     * success.
     */
    private fun reportQueryResult(
        code: Int,
        param: ThirdPayQueryParam,
        finalVoucherId: Ref.FloatRef, // 使用代金券
        map: MutableMap<String, String>,
        msg: Ref.ObjectRef<String>
    ) {
        if (code == 1) {
            // 充值成功
            EventHelper.post(EventPayResult(0, param.payWay.toInt()))
            // A voucher price of 0 or less shows the purchase-success toast, which can be
            // suppressed; a positive voucher price always shows the post-recharge tip.
            if (finalVoucherId.element <= 0.0f) {
                if (!APP.isToastSuppressed()) {
                    APP.showToast(R.string.vip_buy_succ)
                }
            } else {
                APP.showToast(R.string.top_up_tip_after_recharge)
            }

            NewUserRechargeManager.refresh()
            // Checks the current rechargeWay, not param.payWay, so a way chosen after the order
            // was created decides this step.
            if (rechargeWay?.way?.id != 36) {
                // 非 36 渠道时清除
                onChargeBeanSet(null)
            }
            // Cleared so a repeated query does not report the same success twice.
            this.queryParam = null
            TechEventTracker.track("pay", "pay_third_query_ok", map)

        } else {
            // queryParam is kept on failure, so the order can be queried again.
            EventHelper.post(EventPayResult(1, param.payWay.toInt()))
            if (StringUtil.isBlank(msg.element)) {
                msg.element = "充值失败或取消"
            }

            // bc carries the server status, or -1 when no status was read.
            map.put("bc", code.toString())
            map.put("msg", msg.element)
            TechEventTracker.trackError("pay", "pay_third_query_fail", map)
        }
    }

    /**
     * Posts the order to the server, opens the payment page for the way, and on success stores
     * queryParam for the later result query. The loading dialog shown here is hidden in both
     * onResponse and onFailure.
     */
    fun createOrder(
        feeID: String,
        payWay: Int,
        useVoucherId: Int,
        dollar: String,
        orderFrom: String?,
        token: String,
        buildInVoucherId: Int,
        gearId: String,
        payMaxToken:String
    ) {
        APP.showLoadingDialog()
        RechargeApi().submitCodapay(
            feeID,
            payWay,
            useVoucherId,
            orderFrom,
            token,
            buildInVoucherId,
            gearId,
            payMaxToken
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                APP.hideProgressDialog()
                if (response.isSuccessful && response.body() != null) {
                    try {
                        val body = response.body()!!.string()
                        val result = JSONObject(body)
                        // Expected shape: a top-level code, and body.data carrying order_id,
                        // trade_id, jump_url and bind_card_url; optString gives an empty string
                        // for missing keys.
                        val pay = result.optJSONObject("body")
                        val code = result.optInt("code")
                        if (pay != null) {
                            val cashier = pay.optJSONObject("data")
                            if (cashier != null) {
                                val orderId = cashier.optString("order_id")
                                val tradeId = cashier.optString("trade_id")
                                val payUrl = cashier.optString("jump_url")
                                val bindCardHost = cashier.optString("bind_card_url")
                                // Way 45 opens jump_url in the in-app page with PayPal arguments,
                                // way 76 opens the card form built by openPayUrl, and any other
                                // way opens jump_url through APP.openUrl.
                                when (payWay) {
                                    45 -> {
                                        // PayPal 网页支付
                                        val bundleArguments = Bundle()
                                        bundleArguments.putBoolean("isForPay", true)
                                        bundleArguments.putInt("payType", payWay)
                                        bundleArguments.putString("title", "PayPal")
                                        Online.openUrl(
                                            APP.getCurrActivity(), cashier.optString(
                                                "jump_url"
                                            ), bundleArguments
                                        )
                                    }

                                    76 -> {
                                        openPayUrl(bindCardHost, payUrl, orderId ?: "", tradeId, token)
                                    }
                                    else -> {
                                        APP.openUrl(cashier.optString("jump_url"))
                                    }
                                }

                                // 上报计费事件
                                var action = "1"
                                if (!token.isNullOrBlank()) action = "2"
                                val event = StartPay.getStarPayEvent(
                                    "$payWay",
                                    dollar,
                                    feeID,
                                    "orderPlugin",
                                    orderId,
                                    action
                                )
                                EventTracker.trackEvent(event)
                                // 上报服务端创建订单信息
                                tracePayEvent(
                                    "pay_third_create_order_success",
                                    HashMap<String, String>().apply {
                                        put("recharge_type", payWay.toString())
                                        put("inner_item_id", gearId)
                                        put("outer_item_id", feeID)
                                        put("inner_order", orderId.toString())
                                    })
                                // Stored only after data was parsed and the page opened, which
                                // enables queryThirdPayResult for this order.
                                queryParam = ThirdPayQueryParam(
                                    orderId = orderId,
                                    payWay = payWay.toString(),
                                    feeId = feeID,
                                    inner_item_id = gearId
                                )
                            } else {
                                // body exists but has no data: the whole response JSON is logged.
                                tracePayEvent(
                                    "pay_third_create_order_failure",
                                    HashMap<String, String>().apply {
                                        put("recharge_type", payWay.toString())
                                        put("inner_item_id", gearId)
                                        put("outer_item_id", feeID)
                                        put("msg", result.toString())
                                    })
                            }
                        } else {
                            // No body object: the top-level code is logged as bc along with the
                            // full JSON.
                            tracePayEvent(
                                "pay_third_create_order_failure",
                                HashMap<String, String>().apply {
                                    put("recharge_type", payWay.toString())
                                    put("inner_item_id", gearId)
                                    put("outer_item_id", feeID)
                                    put("bc", code.toString())
                                    put("msg", result.toString())
                                })
                        }
                    } catch (e: Exception) {
                        tracePayErrorEvent(
                            "pay_third_create_order_failure",
                            HashMap<String, String>().apply {
                                put("recharge_type", payWay.toString())
                                put("inner_item_id", gearId)
                                put("outer_item_id", feeID)
                                put("msg", Log.getStackTraceString(e))
                            })
                        e.printStackTrace()
                    }
                } else {
                    tracePayErrorEvent(
                        "pay_third_create_order_failure",
                        HashMap<String, String>().apply {
                            put("recharge_type", payWay.toString())
                            put("inner_item_id", gearId)
                            put("outer_item_id", feeID)
                            put("co", response.code().toString())
                            put("msg", response.message())
                        })
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                tracePayErrorEvent(
                    "pay_third_create_order_failure",
                    HashMap<String, String>().apply {
                        put("recharge_type", payWay.toString())
                        put("inner_item_id", gearId)
                        put("outer_item_id", feeID)
                        put("msg", Log.getStackTraceString(t))
                    })
                APP.hideProgressDialog()
            }
        })
    }

    /**
     * Builds the card-payment URL and shows it. It prefers bindUrl when it is non-blank and
     * otherwise uses url. It reads chargeBean with !!, so it expects a ChargeBean item to be
     * selected.
     */
    fun openPayUrl(
        bindUrl: String?,
        url: String,
        orderId: String,
        tradeId: String,
        token: String?
    ) {
        var payUrlFinal = if (bindUrl.isNullOrBlank()) url else bindUrl
        val sb = StringBuilder(payUrlFinal)
        // A question mark is added only when the base has none; for example, /pay becomes
        // /pay?orderId=… followed by the &-joined fields.
        if (!payUrlFinal.contains("?")) {
            sb.append("?")
        }
        sb.append("orderId=$orderId")
            .append("&transactionId=$tradeId").append("&iVouchers=${chargeBean!!.iVouchers}")
            .append("&orderCurrency=${chargeBean!!.mTradePriceCurrency}")
            .append("&orderAmount=${chargeBean!!.mTradePrice}")
        // The token is appended only when present; the same token is also passed to the dialog or
        // view.
        if (!token.isNullOrBlank()) {
            sb.append("&token=$token")
        }

        if (activity != null) {
            MastCardDialog.show(activity!!, sb.toString(), token)
        } else {
            val webPayView = WebPayView(APP.getCurrActivity(), sb.toString())
            webPayView.setToken(token)
            webPayView.show()
        }
    }

    /**
     * Entry point after the user picks a product and a way. It returns without effect when no item
     * is selected, and null orderFrom or orderKey become none.
     */
    fun submitPayment(
        useVoucherId: Int = 0,
        orderFrom: String?,
        orderKey: String?
    ) {
        cashierItem ?: return
        val _orderFrom = orderFrom ?: "none"
        val _orderKey = orderKey ?: "none"
        // True exactly when the selected item is a ChargeBean; the branches below use it to tell a
        // top-up from a VIP product.
        val isNormalNewUser = chargeBean != null
        if (isNormalNewUser) {
            // Posted before any payment starts, carrying the built-in voucher instance id of the
            // ChargeBean.
            EventHelper.post(EventRetainPay(chargeBean!!.mBuiltInVoucherInstanceID))
        }
        // pay_start is only reported when a way is chosen; the item ids come from whichever item
        // type is selected.
        this.rechargeWay?.run {
            tracePayEvent( // 上报开始充值事件
                "pay_start", HashMap<String, String>().apply {
                    put("recharge_type", way.id.toString())
                    if (isNormalNewUser) {
                        put("inner_item_id", chargeBean?.mID!!)
                        put("outer_item_id", chargeBean?.mFeeID!!)
                    } else if (cashierItem is VipProductCashier) {
                        put("inner_item_id", vipCashier?.productId!!)
                        put("outer_item_id", vipCashier?.externalProductId!!)
                    }
                })
        }
        val id = this.rechargeWay?.way?.id
        when {
            (id == 36) -> {
                if (isNormalNewUser) {
                    PayManager.getInstance()
                        .startPayFull(
                            false,
                            chargeBean?.mFeeID,
                            chargeBean?.mDoloar.toString(),
                            "",
                            useVoucherId,
                            chargeBean?.mVoucherPrice!!,
                            _orderFrom,
                            _orderKey,
                            chargeBean?.mBuiltInVoucherInstanceID!!,
                            this.source,
                            chargeBean?.mID,
                            this.readType,
                            this.referer,
                            this.extraData,
                            returnUrl
                            , payParams
                        )
                } else {
                    vipCashier?.run {
                        PayManager.getInstance()
                            .startPayFull(
                                true,
                                this.externalProductId,
                                this.normalPriceShow,
                                "",
                                useVoucherId,
                                0.00f,
                                _orderFrom,
                                _orderKey,
                                0,
                                this@RechargeHelper.source,
                                "",
                                this@RechargeHelper.readType,
                                this@RechargeHelper.referer,
                                this@RechargeHelper.extraData,
                                returnUrl,
                                payParams
                            )
                    }
                }
            }
            else -> {
                if (isNormalNewUser) {
                    var feeid = chargeBean?.mFeeID!!
                    // A blank fee id falls back to the item id, which is also sent as gearId.
                    if (feeid.isBlank()) {
                        feeid = chargeBean?.mID!!
                    }
                    var token = ""
                    var paymaxToken = ""
                    val payToken = rechargeWay?.way?.jump_url
                    if (this.rechargeWay?.way?.id == 76) {
                        if (payToken != null) {
                            if (payToken.startsWith("mastCardToken://")) {
                                payToken.substring(16).also {
                                    token = it
                                }
                            }
                        }
                    }
                    if (this.rechargeWay?.way?.id == 127) {
                        if (payToken != null) {
                            if (payToken.startsWith("payMaxCardToken://")) {
                                payToken.substring(18).also {
                                    paymaxToken = it
                                }
                            }
                        }
                    }
                    createOrder(
                        feeID = feeid,
                        payWay = this.rechargeWay?.way?.id ?: 0,
                        useVoucherId = useVoucherId,
                        dollar = chargeBean?.mDoloar.toString(),
                        orderFrom = _orderFrom,
                        token = token,
                        buildInVoucherId = chargeBean?.mBuiltInVoucherInstanceID ?: 0,
                        gearId = chargeBean?.mID!!,
                        payMaxToken = paymaxToken
                    )
                }
            }
        }
    }
}
