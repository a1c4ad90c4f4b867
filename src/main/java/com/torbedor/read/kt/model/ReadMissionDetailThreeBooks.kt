package com.torbedor.read.kt.model

// 合集 3本
data class ReadMissionDetailThreeBooks(
    val books: MutableList<ReadMissionDetailBookInfo>?
) : BaseReadMissionDetailItem(7)
