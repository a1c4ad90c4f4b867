/*
 * Shows the login dialog, with Facebook and Google buttons and links to the terms-of-service and
 * privacy pages. A Facebook tap starts two flows: the AccountAuthorizer bind, which reports
 * through loginListener, and the Facebook SDK login, which reports through LoginNotifier. A Google
 * tap starts only the bind. The bind callbacks post their UI work to the application handler,
 * which shows or hides mDialogProgress and shows toasts. mDialogProgress and viewBinding are set
 * during view creation, so the progress methods depend on onViewCreated having run.
 */
package com.torbedor.iReader.account.Login.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import bq.TechEventTracker
import app.util.ListUtil
import app.log.ProgressDialogHelper
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.app.URL
import com.torbedor.read.R
import com.torbedor.read.databinding.LoginDialogBinding
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import app.account.BindCallback
import app.account.AccountAuthorizer
import app.account.BindRequest
import app.account2.ResourceReleaser
import app.deeplink.AnalyticsHelper
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginResult
import social.LoginHelper
import social.LoginNotifier
import social.LoginToken

class LoginDialogFragment : DialogFragment() {

    /**
     * Read only by handleComplete: while true, a failed bind finishes without the failure toast.
     */
    private var authorizing = false
    /**
     * Created in initViews; calling showProgress or hideProgress before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDialogProgress: ProgressDialogHelper
    /**
     * Assigned in onCreateView, which runs before onViewCreated calls initViews, so initViews can
     * use it.
     */
    private lateinit var viewBinding: LoginDialogBinding

    /**
     * Each callback posts to the handler from getHandler, so the progress and toast work runs on
     * that handler's looper rather than on the authorizer's calling thread.
     */
    var loginListener: BindCallback = object : BindCallback {
        override fun onBundStart() {
            IreaderApplication.getInstance().getHandler().post(Runnable { handleStart(this@LoginDialogFragment) })
        }

        // errno is ignored, and only success picks the branch.
        override fun onBundComplete(success: Boolean, errno: Int) {
            IreaderApplication.getInstance().getHandler().post { handleComplete(this@LoginDialogFragment, success) }
        }

        override fun onBundCancel() {
            IreaderApplication.getInstance().getHandler().post { handleCancel(this@LoginDialogFragment) }
        }

        private fun handleStart(fragment: LoginDialogFragment) {
            fragment.showProgress(fragment.getString(R.string.progressing), true)
        }

        private fun handleComplete(fragment: LoginDialogFragment, success: Boolean) {
            fragment.hideProgress()
            // On success the pending login is saved and no toast is shown; on failure the toast is
            // skipped while authorizing is true.
            if (success) {
                ResourceReleaser.savePendingLogin()
            } else if (!fragment.authorizing) {
                APP.showToast(R.string.authorize_failure)
            }
        }

        private fun handleCancel(fragment: LoginDialogFragment) {
            fragment.hideProgress()
            // A cancelled bind shows the same toast as a failed one.
            APP.showToast(R.string.authorize_failure)
        }
    }

    fun showDialog(transaction: FragmentManager, tag: String) {
        super.show(transaction, tag)
    }

    fun showProgress(text: String?, cancelable: Boolean = true) {
        mDialogProgress.setCancelable(cancelable)
        mDialogProgress.show(text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = LoginDialogBinding.inflate(inflater)
        return viewBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun hideProgress() {
        mDialogProgress.hide()
    }

    fun initBottomText() {
        // login_des is parsed as HTML, so markup in the string resource is rendered.
        viewBinding.loginTitleDes.setText(Html.fromHtml(getString(R.string.login_des)))
        // Gives "one two , third . ", where only the two and third strings are clickable.
        // SPAN_EXCLUSIVE_EXCLUSIVE stops each span from spreading onto the separators appended
        // after it.
        val str = SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one))
        str.append(" ")
                .append(getString(R.string.login_bottom_text_two), ServiceSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" , ")
                .append(getString(R.string.login_bottom_text_third), PrivacySpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" . ")
        viewBinding.bottomTextPrivacy.setText(str)
        viewBinding.bottomTextPrivacy.setClickable(true)
        // ClickableSpan only gets taps when LinkMovementMethod is set, and the transparent
        // highlight hides the pressed-link background.
        viewBinding.bottomTextPrivacy.setMovementMethod(LinkMovementMethod.getInstance())
        viewBinding.bottomTextPrivacy.setHighlightColor(Color.TRANSPARENT)
    }

    fun initViews() {
        initBottomText()
        viewBinding.loginBtnFacebook.setOnClickListener {
            loginWithFacebook()
        }
        viewBinding.loginBtnGoogle.setOnClickListener {
            loginWithGooglePlus()
        }
        viewBinding.loginDialogClose.setOnClickListener {
            dismiss()
        }
        // Built after the click listeners are set, but a tap can only arrive once the view is
        // shown, and this has already run by then.
        mDialogProgress = ProgressDialogHelper()
        mDialogProgress.init(getActivity())
    }

    class ServiceSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            var url = APP.getString(R.string.service_url)
            // In the debug environment the production host is swapped for the alternate host
            // before the page opens.
            if (URL.isDebugEnv()) {
                url = URL.replaceHost(url, "https://www.bookshelf-online.example", "https://www.bookshelf-online-alt.example")
            }
            Online.openUrl(url, 0, "")
        }

        /**
         * linkColor is set before super because ClickableSpan.updateDrawState copies ds.linkColor
         * into the text color and adds the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = APP.getColor(R.color.login_bottom_text)
            super.updateDrawState(ds)
        }
    }

    class PrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            var url = APP.getString(R.string.privacy_url)
            if (URL.isDebugEnv()) {
                url = URL.replaceHost(url, "https://www.bookshelf-online.example", "https://www.bookshelf-online-alt.example")
            }
            Online.openUrl(url, 0, "")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = APP.getColor(R.color.login_bottom_text)
            super.updateDrawState(ds)
        }
    }

    /**
     * The bind starts first, then the SDK login, so one tap can produce results through both
     * loginListener and LoginNotifier.
     */
    fun loginWithFacebook() {
        loginWithThirdParty("facebook")
        loginWithFacebookSdk()
    }

    fun loginWithGooglePlus() {
        loginWithThirdParty("google_plus")
    }

    fun loginWithFacebookSdk() {
        // Returns silently when detached, with no failure sent to LoginNotifier.
        if (getActivity() == null) {
            return
        }
        // A net type of -1 is treated as no connection: the user gets a toast and LoginNotifier
        // gets a failure.
        if (Device.getNetType(getContext()) == -1) {
            APP.showToast(R.string.tip_net_error)
            LoginNotifier.notifyFailure("facebook", "Params is Error!")
            return
        }
        var mLoginManager = LoginManager.getInstance()
        // Any previous Facebook session is cleared first, and a failure to log out is ignored so
        // the login still goes ahead.
        try {
            mLoginManager.logOut()
        } catch (e: Exception) {
        }
        mLoginManager.setDefaultAudience(DefaultAudience.FRIENDS)
        mLoginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)

        val callback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val map = HashMap<String, String>();
                // The tracking event records the current account user name under c, the platform
                // under m and an empty message.
                map.put("c", Account.getInstance().getUserName());
                map.put("m", "facebook");
                map.put("msg", "");
                TechEventTracker.trackInfo("login", "login_third_success", map);
                AnalyticsHelper.registerSuperPairs("bind_type", "facebook")
                val accessToken = result.accessToken
                val loginResult: LoginToken = LoginToken("facebook")
                // token takes the SDK's user id and userId its token (ActivityAccountSetting reads
                // them the other way round).
                loginResult.token = accessToken.userId
                loginResult.userId = accessToken.token
                // Date.time gives the token expiry as epoch milliseconds.
                loginResult.expire = accessToken.expires.time
                // The login is registered before success is broadcast, so listeners on
                // LoginNotifier see it already registered.
                LoginHelper.registerLogin(getContext(), "facebook", loginResult)
                LoginNotifier.notifySuccess("facebook", loginResult)
            }

            override fun onCancel() {
                LoginNotifier.notifyFailure("facebook", "user cancel")
            }

            override fun onError(error: FacebookException) {
                val map = LinkedHashMap<String, String>();
                map.put("c", Account.getInstance().getUserName());
                map.put("m", "facebook");
                // A null error message is replaced with onError for tracking only; notifyFailure
                // gets the raw message, which may be null.
                map.put("msg", error.message?:"onError");
                TechEventTracker.trackFailure("login", "login_third_failure", map);
                LoginNotifier.notifyFailure("facebook", error.message)
            }
        }

        // A new CallbackManager and callback are made on each call, so each login attempt
        // registers its own handler.
        val callbackManager = CallbackManager.Factory.create()
        mLoginManager.registerCallback(callbackManager, callback)
        // Asks for the email and public_profile read permissions, with this fragment as the host
        // of the login screen.
        mLoginManager.logInWithReadPermissions(this, callbackManager, ListUtil.asList("email", "public_profile"))
    }

    /**
     * Each call builds a fresh BindRequest and AccountAuthorizer, wired to whatever loginListener
     * holds at that moment.
     */
    fun loginWithThirdParty(platform: String) {
        val authorizeConfig = BindRequest()
        authorizeConfig.setCallback(loginListener)
        val authorizer: AccountAuthorizer = AccountAuthorizer(authorizeConfig)
        authorizer.authorize(getContext(), platform)
    }
}
