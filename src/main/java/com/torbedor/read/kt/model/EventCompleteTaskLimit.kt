package com.torbedor.read.kt.model

/**
 * Posted when a task may have been completed; receivers reload the task info after delay ms, so
 * the server has settled.
 */
class EventCompleteTaskLimit @JvmOverloads constructor(val delay: Int = 5000)
