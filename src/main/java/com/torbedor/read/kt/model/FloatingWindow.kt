/*
 * Holds countDown, discount and nativeUrl; @Keep marks the class for retention during code
 * shrinking.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class FloatingWindow(val countDown: Int, val discount: Int, val nativeUrl: String)
