/*
 * Generic response envelope pairing a typed body with a status code and message.
 */
package com.torbedor.read.search.model

open class Result<T>(
    val body: T,
    val code: Int,
    val msg: String
)
