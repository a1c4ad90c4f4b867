package webpay

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torbedor.read.R
import com.torbedor.read.databinding.MastCardPopWindowBinding
import com.torbedor.read.kt.model.EventPayResult
import events.EventHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import topupcard.MastCardStore

/**
 * The card payment page shown over an activity that is not a FragmentActivity (MastCardDialog
 * serves the others): the page at [url] in a bottom sheet. The first pay result closes it; a
 * success marks the saved card used, an "EXPIRED_CARD" failure drops it.
 */
class WebPayView(private val activity: Activity?, private val url: String) {
    private var token: String? = null
    private var dialog: Dialog? = null

    fun setToken(token: String?) {
        this.token = token
    }

    fun show() {
        val act = activity ?: return
        if (act.isFinishing) {
            return
        }
        val binding = MastCardPopWindowBinding.inflate(LayoutInflater.from(act))
        binding.webView.loadUrl(url)
        val d = Dialog(act, R.style.DialogYesDimEnabled)
        d.setContentView(binding.root)
        d.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        d.setOnDismissListener { EventHelper.unregister(this) }
        EventHelper.register(this)
        dialog = d
        d.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(event: EventPayResult) {
        if (event.isSuccess()) {
            MastCardStore.onPaySuccess(token)
        } else if ("EXPIRED_CARD".equals(event.infoJson, true)) {
            MastCardStore.onCardExpired(token)
        }
        dialog?.dismiss()
    }
}
