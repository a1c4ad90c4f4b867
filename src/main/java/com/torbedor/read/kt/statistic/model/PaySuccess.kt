/*
 * Describes a completed payment as a pay_success event keyed by its purchase token, and keeps a
 * short list of tokens in preferences so repeated reports of one token can be spotted. The list is
 * stored as JSON under one key, newest first, and both helpers parse it fresh on every call.
 */
package com.torbedor.read.kt.statistic.model

import com.google.gson.Gson

import app.deeplink.PrefsStore as PreferenceUtil

import pm.DateUtil

class PaySuccess(val token: String) : StartPay() {
    private var product: String? = null
    fun getProduct(): String? {
        return product
    }

    fun setProduct(product: String?) {
        this.product = product
    }


    companion object {
        /**
         * Upper bound on how many tokens saveTokenToCache keeps.
         */
        const val MAX_CACHE_NUM = 5

        fun getPaySuccessEvent(
                token: String,
                type: String,
                payAmount: String? = null,
                feeId: String,
                page: String,
                product: String?
        ): PaySuccess {
            val paySuccess = PaySuccess(token)
            paySuccess.fee_id = feeId
            paySuccess.pay_amount = payAmount
            paySuccess.recharge_type = type
            paySuccess.recharge_page = page
            paySuccess.product = product
            paySuccess.page_arrive_key = s_page_arrive_key
            return paySuccess
        }

        /**
         * 保存一定数量的token以供重复判断上报用
         */
        fun saveTokenToCache(token: String) {
            val preferenceUtil = PreferenceUtil
            val tokenListJson =
                    preferenceUtil.getString("KEY_GOOGLE_FEE_TOKEN", "")
            var tokenList = Gson().fromJson(tokenListJson,
                    ArrayList<String>().javaClass)
            // Drops the last and oldest entry once the list is full: with five stored tokens
            // [e,d,c,b,a], saving f removes a and yields [f,e,d,c,b].
            if (tokenList != null && !tokenList.isEmpty() && tokenList.size >= MAX_CACHE_NUM) {
                tokenList.removeAt(tokenList.size - 1)
            }
            // An empty stored string parses to null under Gson, so the first save starts a new
            // list.
            if (tokenList == null) tokenList = ArrayList()
            tokenList.add(0, token)
            preferenceUtil.putString("KEY_GOOGLE_FEE_TOKEN", Gson().toJson(tokenList,
                    ArrayList<String>().javaClass))
        }

        /**
         * 判断给定token是否已经上报过
         */
        fun tokenHasReportToken(token: String): Boolean {
            val preferenceUtil = PreferenceUtil
            val tokenListJson =
                    preferenceUtil.getString("KEY_GOOGLE_FEE_TOKEN", "")
            val tokenList = Gson().fromJson(tokenListJson,
                    ArrayList<String>().javaClass)
            // Nothing stored, or an empty list, means the token counts as not yet reported.
            return if (tokenList == null || tokenList.isEmpty()) {
                false
            } else tokenList.contains(token)
        }
    }

    init {
        eventName = "pay_success"
        event_time = DateUtil.currentTime().toString()
    }
}
