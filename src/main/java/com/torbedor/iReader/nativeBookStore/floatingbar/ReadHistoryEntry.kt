package com.torbedor.iReader.nativeBookStore.floatingbar

import androidx.annotation.Keep

@Keep
class ReadHistoryEntry(
    // 书籍id
    var bookId: Int,
    // 书籍名称
    var bookName: String?,
    // 作者名称
    var author: String?,
    // 封面路径
    var coverPath: String?,
    // 封面地址，优先显示本地封面，没有的话使用 picUrl
    var picUrl: String?,
    // 章节id
    var chapterId: Int,
    // 章节名称
    var chapterName: String?,
    // 更新时间
    var updateTime: Long,
    // 阅读位置
    var readPosition: Int = 0,
    // 书籍路径
    var bookFullPath: String?,
)
