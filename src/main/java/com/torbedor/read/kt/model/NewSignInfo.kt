/*
 * Pairs one sign-in activity with a nullable list of sign dates, and @Keep stops shrinking from
 * removing it.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class NewSignInfo (
                              val signActivity: SignActivity,
                              val signDateList:ArrayList<SignDate>?
)
