/*
 * Task status flags with checks built from them; can_draw and is_rewarded are var, so callers can
 * change them in place.
 */
package com.torbedor.read.kt.model

data class Status(
    var can_draw: Boolean,
    val is_canceled: Boolean,
    val is_drawed: Boolean,
    val is_finished: Boolean,
    var is_rewarded: Boolean,
) {
    fun statusCanDraw(): Boolean {
        return can_draw
    }

    fun statusFinished(): Boolean {
        return is_finished
    }

    /**
     * Unlike statusCanDraw, this also needs is_finished: can_draw=true with is_finished=false
     * gives false here.
     */
    fun statusReadTaskCanDraw(): Boolean {
        return can_draw && is_finished
    }

    fun statusRewarded(): Boolean {
        return is_rewarded && is_finished
    }

    override fun toString(): String {
        return "Status(can_draw=$can_draw, is_canceled=$is_canceled, is_drawed=$is_drawed, is_finished=$is_finished, is_rewarded=$is_rewarded)"
    }

}
