/*
 * Holds path and chapId fixed, plus settable bookId and chapFilePath starting at zero and empty.
 */
package com.torbedor.read.kt.model

class EventOpenBookInfoReady(val path: String, val chapId: Int) {
    var bookId = 0
    var chapFilePath = ""
}
