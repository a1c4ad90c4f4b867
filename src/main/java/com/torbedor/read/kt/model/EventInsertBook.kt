package com.torbedor.read.kt.model

/**
 * Omitted arguments give bookId 0 and an empty bookName.
 */
class EventInsertBook(val bookId: Int = 0, val bookName: String = "")
