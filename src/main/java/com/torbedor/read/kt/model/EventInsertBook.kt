package com.torbedor.read.kt.model

/**
 * Omitted arguments give bookId 0 and an empty bookName. A book inserted without a name (the
 * shelf's hidden entries, such as the one a backup's recovery adds) gives a null bookName.
 */
class EventInsertBook(val bookId: Int = 0, val bookName: String? = "")
