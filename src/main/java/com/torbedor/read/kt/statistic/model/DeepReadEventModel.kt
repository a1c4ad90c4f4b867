/*
 * Sets the deep-read event's name and point id on top of ReadTimeEventModel's book id and name.
 */
package com.torbedor.read.kt.statistic.model

/**
 * 深度阅读事件
 */
open class DeepReadEventModel(book_id: String? = "none", book_name: String? = "none") :
    ReadTimeEventModel(book_id, book_name) {
    init {
        eventName = "deep_Read"
        pointId = "775"
    }
}
