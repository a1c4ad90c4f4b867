/*
 * Collects welfare page data, namely task sections, sign-in info and read-time tasks, each of
 * which may be null.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

import com.torbedor.read.kt.opt.readtime.ReadTaskList

import java.util.ArrayList

@Keep
data class WelfareDetail(
    val task_info: ArrayList<WelfareCell>?,
    val sign_info: NewSignInfo?,
    val read_task_info: ReadTaskList?
) {

}
