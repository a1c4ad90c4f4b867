/*
 * Holds the integers user_curr_min and max_curr_min; @Keep marks the class for retention during
 * code shrinking.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class ExtContent(val user_curr_min: Int, val max_curr_min: Int)
