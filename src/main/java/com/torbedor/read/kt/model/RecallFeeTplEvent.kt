/*
 * Mutable event holder whose only flag defaults to false until a caller sets it.
 */
package com.torbedor.read.kt.model

/**
 * 描述: 模版回流后用户充值成功了
 */
class RecallFeeTplEvent {
    var isRechargeSuccess: Boolean = false
}
