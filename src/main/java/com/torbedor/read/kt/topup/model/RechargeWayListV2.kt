package com.torbedor.read.kt.topup.model

/**
 *
 * @property show_type Int 1:两个按钮;2:大额充值按钮;3:九宫格模式
 * @property recharge_list List<RechargeWayV2>
 * @property paymentTokenID List<PayMaxCreditCard>?
 * @property doubleFold Int
 */
data class RechargeWayListV2(
    val show_type: Int = 3,
    val recharge_list: List<RechargeWayV2>,
    val paymentTokenID: List<PayMaxCreditCard>?,//绑定的支付工具，目前为paymax的服务
    val doubleFold: Int//是否可以双折充值，1为可以
)
