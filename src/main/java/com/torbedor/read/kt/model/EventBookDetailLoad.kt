package com.torbedor.read.kt.model

/**
 * Carries a single Boolean result, fixed when the object is constructed.
 */
class EventBookDetailLoad(val result: Boolean)
