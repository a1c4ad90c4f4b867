/*
 * Clickable text span that opens the feedback screen from whatever activity is current, slides it
 * in from the left, and draws its text in the app's text color. The static helper starts the
 * intent only when it is non-null.
 */
package com.torbedor.read.kt.topup

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.safedk.android.utils.Logger
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.feedback.ActivityFeedBack
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

class FeedbackClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(APP.getCurrActivity(), ActivityFeedBack::class.java)
        startActivitySafely(APP.getCurrActivity(), intent)
        // Runs right after startActivity, so the slide animation applies to this launch.
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = APP.getColor(R.color.md_text_color)
        super.updateDrawState(ds)
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(activity: Activity?, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns quietly; a null activity instead throws at the !! below.
            if (intent == null) {
                return
            }
            activity!!.startActivity(intent)
        }
    }
}
