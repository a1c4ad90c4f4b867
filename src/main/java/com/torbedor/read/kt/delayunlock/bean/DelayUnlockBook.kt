/*
 * One book entry; every field except chapter_name must be supplied, and all four time fields are
 * Strings.
 */
package com.torbedor.read.kt.delayunlock.bean

import androidx.annotation.Keep

@Keep
data class DelayUnlockBook(
    val userid: String,
    val book_name: String,    //书名
    val book_id: String,
    val chapter_id: Int,  //章节id
    val cover: String,    //封面
    val chapter_name: String = "",
    val count_down: String,   //倒计时时间
    val unlock_time: String,         //解锁时间
    val expire_time: String,
    val create_time: String,
    val book_type: Int
)
