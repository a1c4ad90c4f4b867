package com.torbedor.read.kt.model

// 书单标题
data class ReadMissionDetailBooksTop(
    val book_title: String
) : BaseReadMissionDetailItem(6)
