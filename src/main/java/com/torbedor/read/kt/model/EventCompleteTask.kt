package com.torbedor.read.kt.model

/**
 * Carries one non-null ReceivePrize value, fixed when the object is constructed.
 */
class EventCompleteTask(val receivePrize: ReceivePrize)
