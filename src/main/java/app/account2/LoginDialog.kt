/*
 * Builds the login dialog and fills it with its texts and links. The constructor inflates the
 * binding, and the init block calls initViews. initViews sets the content view, sizes the window,
 * picks the title texts, and builds a privacy line with two clickable spans that open the service
 * and privacy URLs. Callers then attach their own listeners to the Google, Facebook and close
 * buttons. Each call to show also tracks a login-page-show event with position "dialog".
 */
package app.account2

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import bq.EventTracker

import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LoginDialogBinding
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.LoginPageShowEventModel

import com.torbedor.iReader.ui.extension.dialog.BaseDialog

class LoginDialog(ctx: Context) : BaseDialog(ctx, R.style.DialogYesDimEnabled) {
    /**
     * Property initializers run in declaration order before the init block, so binding is already
     * inflated when initViews uses it.
     */
    var binding: LoginDialogBinding = LoginDialogBinding.inflate(LayoutInflater.from(context))

    init {
        initViews()
    }

    fun setFacebookClickListener(clickListener: View.OnClickListener) {
        binding.loginBtnFacebook.setOnClickListener(clickListener)
    }

    fun setupPrivacyText() {
        // Produces "one two , third . ": only the second and third strings carry spans.
        val builder = SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as " , ", from extending the
        // clickable range.
        builder.append(" ").append(
            context.getString(R.string.login_bottom_text_two),
            ServiceTermsSpan(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ).append(" , ").append(
            context.getString(R.string.login_bottom_text_third), PrivacyPolicySpan(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ).append(" . ")
        binding.bottomTextPrivacy.text = builder
        binding.bottomTextPrivacy.isClickable = true
        // ClickableSpan.onClick only receives taps when the TextView uses LinkMovementMethod.
        binding.bottomTextPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a colored block from showing behind a tapped link.
        binding.bottomTextPrivacy.highlightColor = Color.TRANSPARENT
    }

    class ServiceTermsSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = APP.getString(R.string.service_url)
            // In the debug environment the host of the resource URL is replaced before opening;
            // otherwise the URL is opened as stored.
            Online.openUrl( if (URL.isDebugEnv()) URL.replaceHost(url, "https://www.site-main.example", "https://www.site-alt.example")else url,0,"")
        }

        override fun updateDrawState(ds: TextPaint) {
            // ClickableSpan.updateDrawState paints text with ds.linkColor and adds an underline,
            // so linkColor must be set before calling super.
            ds.linkColor = APP.resolveColor(R.color.color_login_privacy)
            super.updateDrawState(ds)
        }
    }

    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = APP.getString(R.string.privacy_url)
            Online.openUrl( if (URL.isDebugEnv()) URL.replaceHost(url, "https://www.site-main.example", "https://www.site-alt.example")else url,0,"")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = APP.resolveColor(R.color.color_login_privacy)
            super.updateDrawState(ds)
        }
    }

    override fun show() {
        // The event is tracked after super.show, once per show call.
        super.show()
        val model: EventModel = LoginPageShowEventModel()
        model.position = "dialog"
        EventTracker.trackEvent(model)
    }

    fun initViews() {
        setContentView(binding.root)

        // The width is the display width minus 60dp, leaving 30dp per side; for example, 1080px at
        // density 3 gives 1080 - 180 = 900px.
        val width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 60f)
        // This runs after setContentView; if window is null, the layout is left unchanged.
        window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)

        val isSubscribe = APP.isSubscribePkg()
        // Subscription packages show a plain title plus a visible subtitle; other packages hide
        // the subtitle and render the title string as HTML.
        if (isSubscribe) {
            binding.loginTitleDes.text = APP.getString(R.string.login_des_for_subscribe)
            binding.loginSubtitleDes.visibility = View.VISIBLE
            binding.loginSubtitleDes.text = APP.getString(R.string.login_sub_title_des)
        } else {
            binding.loginSubtitleDes.visibility = View.GONE
            binding.loginTitleDes.text = Html.fromHtml(APP.getString(R.string.login_des))
        }
        setupPrivacyText()
    }

    fun setGoogleClickListener(clickListener: View.OnClickListener) {
        binding.loginBtnGoogle.setOnClickListener(clickListener)
    }

    fun setCloseClickListener(clickListener: View.OnClickListener) {
        binding.loginDialogClose.setOnClickListener(clickListener)
    }

}
