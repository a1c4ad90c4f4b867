/*
 * Holds a single show_dot value as an Int that defaults to 0 when omitted.
 */
package com.torbedor.read.kt.model

data class UcenterPage(val show_dot: Int = 0)
