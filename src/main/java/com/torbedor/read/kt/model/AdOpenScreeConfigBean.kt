/*
 * Groups five required, read-only open-screen ad settings. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class AdOpenScreeConfigBean(val displayCount: Int,
                                 val hotStartLimitTime: Int,
                                 val displayTime: Int,
                                 val openScreenTimeOut: Int,
                                 val google_adId_android: String
)
