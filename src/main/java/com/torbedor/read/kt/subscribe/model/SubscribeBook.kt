/*
 * Describes a book with its id, name, picture URL and tag.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeBook(
    val bookId:Int,
    val bookName:String,
    val picUrl:String,
    val tag:String)
