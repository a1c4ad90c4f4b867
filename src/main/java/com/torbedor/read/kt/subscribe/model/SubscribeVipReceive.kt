/*
 * Wraps a single optional description string.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeVipReceive(val desc:String?)
