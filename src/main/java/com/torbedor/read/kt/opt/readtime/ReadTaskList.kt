package com.torbedor.read.kt.opt.readtime

import androidx.annotation.Keep

/**
 * Description: 定义连续签到活动中的任务day的实体类
 */
@Keep
data class ReadTaskList(
    var readList: ArrayList<ReadTaskInSign?>?,
    var readTimeNow: Int = 0,//当前阅读时长
    val actId: Int,
    val activityName: String?
) {
    // current user read time in minutes
    val user_curr_min: Int get() = readTimeNow / 60

    // read time (minutes) required by the last task
    val max_curr_min: Int
        get() = readList?.run {
            lastOrNull()
        }?.readTimeConfig ?: 0

    // steps that are finished but not yet rewarded, joined with commas
    val rewardSteps: String
        get() = readList?.filter { id -> (id != null) && isFinished(id) && !id.receiveStatus }
            ?.joinToString(separator = ",") { it!!.step.toString() } ?: ""

    /**
     * 获取该天任务需要的阅读时长（分钟）
     */
    fun getTimeQuota(position: Int): Int {
        return readList?.get(position)?.readTimeConfig ?: 0
    }

    /**
     * 这一天的任务是否已完成可以出现“领取”按钮，单单判断任务是否可领取
     */
    fun isFinished(readTaskInSign: ReadTaskInSign?): Boolean {
        // readTimeNow is in seconds and readTimeConfig in minutes, so 30 minutes needs 1800
        // seconds; a null task counts as finished.
        return readTimeNow >= (readTaskInSign?.readTimeConfig ?: 0).times(60)
    }

    /**
     * 这一天的任务是否已完成可以出现“领取”按钮，单单判断任务是否可领取
     */
    fun isFinished(position: Int): Boolean {
        // Same check by index; an index outside the list throws rather than returning false.
        return readTimeNow >= ((readList?.get(position)?.readTimeConfig ?: 0) * 60)
    }

    /**
     * 这一天的任务是否已经领取过
     */
    fun isRewarded(position: Int): Boolean {
        return readList?.get(position)?.receiveStatus ?: false
    }

    /**
     * 连续签到任务是否全部完成
     */
    fun isAllFinished(): Boolean {
        // Only the last task is compared; a null or empty list makes this true.
        return readTimeNow >= (readList?.lastOrNull()?.readTimeConfig ?: 0) * 60
    }

    /**
     * 连续签到任务是否全部领取过了
     */
    fun isAllRewarded(): Boolean {
        // A null or empty list gives false.
        return readList?.lastOrNull()?.receiveStatus == true
    }
}
