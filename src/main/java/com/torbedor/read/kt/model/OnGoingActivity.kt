/*
 * Describes one running activity and its task list as read-only fields, and @Keep stops shrinking
 * from removing the class.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class OnGoingActivity(
    val createTime:Int,
    val activityStatus:Int,
    val purposeId:Int,
    val taskList: ArrayList<Task>,
    val name:String,
    val id:Int,
    val activityId:Int,
    val profileKey:String
)
