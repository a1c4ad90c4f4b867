/*
 * Describes a failed payment as a pay_failure event built on StartPay, plus the code and type
 * constants callers pass to describe the failure. Callers normally go through getPayFailureEvent,
 * which copies the amount, fee id, recharge type, page and product onto a fresh instance. The
 * timestamp is taken when that instance is constructed, not when it is sent.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class PayFailure : StartPay() {
    var pay_failure_code: String? = ""
    var pay_failure_type: String? = ""
    var product: String? = null

    companion object {
        const val FAIL_TYPE_CANCEL = "cancel"
        const val FAIL_TYPE_TIMEOUT = "超时" //超时
        const val FAIL_TYPE_OTHER = "其他" //其他

        //服务中断
        const val FAIL_CODE_SERVICE_DISCONNECTED = -1

        //不支持该功能
        const val FAIL_CODE_FEATURE_NOT_SUPPORTED = -2

        //服务超时
        const val FAIL_CODE_SERVICE_TIMEOUT = -3

        //用户取消
        const val FAIL_CODE_USER_CANCELED = 1

        //服务不可用
        const val FAIL_CODE_SERVICE_UNAVAILABLE = 2

        //Billing不可用
        const val FAIL_CODE_BILLING_UNAVAILABLE = 3

        //商品不可用
        const val FAIL_CODE_ITEM_UNAVAILABLE = 4

        //开发者错误
        const val FAIL_CODE_DEVELOPER_ERROR = 5

        const val FAIL_CODE_ERROR = 6

        //购买失败，原因是购买的商品已经购买过
        const val FAIL_CODE_ITEM_ALREADY_OWNED = 7

        //购买失败，原因是商品未拥有
        const val FAIL_CODE_ITEM_ITEM_NOT_OWNED = 8

        //购买失败，原因是商品子类型不可用
        const val FAIL_CODE_ITEM_ITEM_SUBTYPE_UNAVAILABLE = 9

        //启动支付时检测Billing是否就绪失败
        const val FAIL_CODE_CHECK_BILLING_READY_FAIL_ON_START = 100

        //购买状态为待处理
        const val FAIL_CODE_PURCHASE_STATE_PENDING = 101
        /**
         * The numeric code is stored as text, so FAIL_CODE_USER_CANCELED becomes "1"; payAmount
         * may be omitted and then stays null.
         */
        fun getPayFailureEvent(
                failCode: Int,
                failType: String?,
                type: String?,
                payAmount: String? = null,
                feeId: String?,
                page: String?,
                product: String?
        ): PayFailure {
            val payFailure = PayFailure()
            payFailure.pay_failure_code = failCode.toString()
            payFailure.pay_failure_type = failType
            payFailure.fee_id = feeId
            payFailure.pay_amount = payAmount
            payFailure.recharge_type = type
            payFailure.recharge_page = page
            payFailure.product = product
            // The arrival key is read when this factory runs, so the event carries whatever value
            // it holds at that moment.
            payFailure.page_arrive_key = s_page_arrive_key
            return payFailure
        }
    }

    init {
        eventName = "pay_failure"
        event_time = DateUtil.currentTime().toString()
    }
}
