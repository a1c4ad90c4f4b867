package com.torbedor.read.kt.model

/**
 * Carries one Long value, isCountDown, set once through the constructor and read-only.
 */
class EventCountDownTime(val isCountDown: Long)
