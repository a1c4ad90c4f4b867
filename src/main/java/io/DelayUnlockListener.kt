/*
 * Callback fired when a delay-unlock book is clicked.
 */
package io

import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBook

interface DelayUnlockListener {
    /**
     * 延迟解锁回调
     */
    fun onBookClick(type: Int, unlockBook: DelayUnlockBook?)
}
