/*
 * Links a resource's id, type and name to its book.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeSection(
    val resourceId:String,
    val type:String,
    val resourceName:String,
    val book: SubscribeBook)
