/*
 * Carries a non-null String bookId alongside an Int chapId, both fixed at construction.
 */
package com.torbedor.read.kt.model

class EventOpenBookInfoError(val bookId: String, val chapId: Int)
