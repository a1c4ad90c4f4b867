/*
 * Holds one bookId string; as a data class, equality and hashing use it.
 */
package com.torbedor.read.kt.model

data class EventOpenBookSuccess(val bookId: String)
