package com.torbedor.read.kt.model

// 书单中的一本书
data class ReadMissionDetailBookInfo(
    val book_id: String,
    val pic_url: String?
)
