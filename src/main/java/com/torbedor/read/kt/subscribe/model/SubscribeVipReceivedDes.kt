/*
 * Pairs an optional description with an integer amount.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeVipReceivedDes(val desc:String?,val amount:Int)
