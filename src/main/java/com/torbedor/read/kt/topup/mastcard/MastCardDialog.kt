/*
 * Shows a full-width dialog at the bottom of the screen that loads a URL in a web view, then
 * records the payment outcome for its token when an EventPayResult arrives. show() puts the url
 * and token into the fragment arguments. onCreate reads them back and registers the dialog through
 * events.EventHelper. onCreateView sets up the window and loads the URL. onDestroy unregisters the
 * dialog, so the subscriber receives events only between onCreate and onDestroy.
 */
package com.torbedor.read.kt.topup.mastcard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import topupcard.MastCardStore
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.MastCardPopWindowBinding
import com.torbedor.read.kt.model.EventPayResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MastCardDialog : DialogFragment() {
    /**
     * These start as empty strings and are replaced from the arguments in onCreate, which runs
     * before onCreateView reads url.
     */
    var url: String? = ""
    var token: String? = ""

    /**
     * Closes the sheet; the bus releases this dialog in onDestroy, paired with the register call in onCreate.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun onDestroy() {
        events.EventHelper.unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        events.EventHelper.register(this)
        var arguments = getArguments()
        if (arguments != null) {
            // Bundle.getString with a default returns "" when the key is absent or was stored as
            // null, so a null passed to show() arrives here as "".
            url = arguments.getString(URL_KEY, "");
            token = arguments.getString(TOKEN_KEY, "");
        }
    }

    lateinit var binding: MastCardPopWindowBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var dialog = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                // Zero padding, MATCH_PARENT width and BOTTOM gravity together make the dialog a
                // full-width sheet pinned to the bottom edge, with the background dimmed to 40%.
                window.decorView.setPadding(0, 0, 0, 0)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.attributes.gravity = Gravity.BOTTOM
                window.attributes.dimAmount = 0.4f
                window.setBackgroundDrawableResource(R.drawable.transparent)
                window.setWindowAnimations(R.style.dialog_style)
            }
        }
        binding = MastCardPopWindowBinding.inflate(inflater, container, false)
        binding.run {
            webView.loadUrl(url)
            webView.setBackgroundColor(APP.getColor(R.color.transparent))
            webView.getWebView().setBackgroundColor(APP.getColor(R.color.transparent))
            // The question-safe call skips this step when refreshLayout is null, so only an
            // existing refresh layout is disabled.
            webView.refreshLayout?.setEnabled(false)
        }
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecallFeeTplEvent(event: EventPayResult) {
        // Only a success, or an infoJson equal to "EXPIRED_CARD" ignoring case, reaches
        // MastCardStore. Any other failure just closes the dialog.
        if (event.isSuccess()) {
            MastCardStore.onPaySuccess(token)
        } else if ("EXPIRED_CARD".equals(event.infoJson, true)) {
            MastCardStore.onCardExpired(token)
        }
        // Every received result closes the dialog, whatever the outcome.
        dismiss()
    }

    companion object {
        const val URL_KEY = "url"
        const val TOKEN_KEY = "token"
        const val RECHARGE_DIALOG_TAG = "recharge_dialog"
        fun show(
            activity: FragmentActivity, url: String?, token: String?
        ) {
            val dialog = MastCardDialog().apply {
                arguments = Bundle().apply {
                    // These literal keys must stay equal to URL_KEY and TOKEN_KEY, or onCreate
                    // reads back "".
                    putString("url", url)
                    putString("token", token)
                }
            }
            dialog.show(activity.supportFragmentManager, RECHARGE_DIALOG_TAG)
        }
    }
}
