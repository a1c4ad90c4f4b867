/*
 * Holds three mutable Boolean flags, each false until a caller sets it after construction.
 */
package com.torbedor.read.kt.model

class EventDotConfigReady {
    var enableSignIconAnim: Boolean = false
    var showDelayUnlockDot: Boolean = false
    var showUserCenterDot: Boolean = false
}
