/*
 * Base for fragments shown alone in an activity. Back finishes the host activity and consumes the
 * event, and every other key goes to CommonFragmentBase.
 */
package com.torbedor.read.kt.fragment

import android.view.KeyEvent

import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase

/**
 * 公共fragment的单独页面
 */
abstract class BaseSingleFragment: CommonFragmentBase() {
    override fun handleBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            true
        } else {
            super.handleBackKey(keyCode, event)
        }
    }
}
