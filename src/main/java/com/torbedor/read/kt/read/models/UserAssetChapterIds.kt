package com.torbedor.read.kt.read.models

import androidx.annotation.Keep

/**
 * 用户资产章节ID列表
 */
@Keep
data class UserAssetChapterIds(val chapterIdList: ArrayList<Int>)
