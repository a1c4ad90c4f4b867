/*
 * Holds one integer builtInVoucherInstanceID, fixed at construction and never changed.
 */
package com.torbedor.read.kt.model

class EventRetainPay(val builtInVoucherInstanceID: Int)
