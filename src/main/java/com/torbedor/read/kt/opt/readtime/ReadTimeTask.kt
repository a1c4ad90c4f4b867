/*
 * Holds one reading-time task step with its amounts and a finished flag.
 */
package com.torbedor.read.kt.opt.readtime

import androidx.annotation.Keep

@Keep
data class ReadTimeTask(
    val readTimeConfig: Int,
    val step: Int,
    val countDown: Int,
    val nextTaskIndex: Int,
    val haveAmount: Int,
    val amount: Int
) {

    var isFinished: Boolean = false //当前是否完成


    fun getReadTimeConfigSec():Int{
        // Multiplies by 60, so a config of 5 gives 300.
        return readTimeConfig * 60
    }

}
