/*
 * Pairs a current and a next AdOpenScreeConfigModelV2, and both are required.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class AdOpenScreeConfigBeanV2(val current: AdOpenScreeConfigModelV2,
                                   val next: AdOpenScreeConfigModelV2)
