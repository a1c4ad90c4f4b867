/*
 * Declares the constant P_VIP_DATA, whose string value matches its own name.
 */
package com.torbedor.read.kt.chatstory.model

const val P_VIP_DATA = "P_VIP_DATA"
