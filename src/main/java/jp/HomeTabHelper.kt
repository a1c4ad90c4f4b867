/*
 * Handles side work for an attached HomeActivity: animated Lottie tab icons, Firebase dynamic-link
 * invites, user analytics properties, version tracking and the red-dot config. isActivityAlive
 * gates handleDynamicLink, reportShare and the dot-config response, so attachView must come first.
 * detachView clears the reference so late callbacks stop there. Invite data flows from a dynamic
 * link into invitedBy and activityId, and reportShare then sends it at most once per successfully
 * reported user. Tab icons load asynchronously; resetMenuIcons rewinds them, and the selected
 * tab's icon is played.
 */
package jp

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.UserBodyV2
import kotlin.jvm.JvmOverloads
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import flavor.DeepLinkHandler
import pm.AppUtil
import pm.StringUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.deeplink.AnalyticsHelper
import app.deeplink.PrefsStore
import config.ConfigManager
import app.api.BookStoreApi

class HomeTabHelper {
    /**
     * activityId and invitedBy start blank, which makes reportShare return early until
     * setInviteParams fills them.
     */
    private var activityId: String = ""
    private val api: BookStoreApi = BookStoreApi()
    private var invitedBy: String = ""
    private var homeActivity: HomeActivity? = null
    /**
     * Starts as the intent's data and is replaced by the resolved dynamic link when Firebase
     * returns one.
     */
    private var dynamicLinkUri: Uri? = null

    private fun bindLottieIcon(
        menu: Menu,
        itemId: Int,
        hand: HomeTabHelper,
        composition: LottieComposition
    ) {
        val drawable = LottieDrawable()
        drawable.setComposition(composition)
        val item = menu.findItem(itemId)
        if (item != null) {
            item.setIcon(drawable)
            // Compositions arrive after the menu exists, so the already selected tab would
            // otherwise sit on an unplayed icon; it is reset and played when its composition
            // arrives.
            if (itemId == HomeActivity.currentTabId) {
                hand.refreshMenuIcon(item, menu)
            }
        }
    }

    /**
     * The helper holds a strong reference to the activity until detachView is called.
     */
    fun attachView(view: HomeActivity?) {
        homeActivity = view
    }

    fun validatePermissions() {
        // The account name lookup and the request both run inside APP.execute; without a user name
        // nothing is fetched.
        APP.execute {
            if (StringUtil.isNotNullOrNullWord(Account.getInstance().takeUserNameMayBlock())) {
                api.getUserV2().enqueue(object : Callback<Result<UserBodyV2>?> {
                    override fun onResponse(
                        call: Call<Result<UserBodyV2>?>,
                        response: Response<Result<UserBodyV2>?>
                    ) {
                        val body = response.body()
                        // Properties and super pairs are sent only for an ok response with a
                        // non-null body.
                        if (body != null && body.isOk) {
                            body.body?.let { userBody ->
                                val loginType =
                                    if (userBody.login_type == "unlogin") "none" else userBody.login_type
                                BEvent.firebaseUserProperty(
                                    "user_charge",
                                    userBody.recharge_count.toString()
                                )
                                BEvent.firebaseUserProperty(
                                    "user_vouchers",
                                    if (userBody.isConsumeVoucherOnly()) "true" else "false"
                                )
                                AnalyticsHelper.registerSuperPairs(
                                    "login_type", userBody.login_type,
                                    "is_login", userBody.is_login,
                                    "is_read", userBody.is_read,
                                    "is_voucher", userBody.is_voucher,
                                    "is_recharge", userBody.is_recharge,
                                    "is_purchase", userBody.is_purchase,
                                    "bind_type", loginType
                                )
                                AnalyticsHelper.saveSignUpTime(userBody.create_time)
                            }
                        }
                    }

                    // Failures are ignored and nothing is retried.
                    override fun onFailure(call: Call<Result<UserBodyV2>?>, t: Throwable) {}
                })
            }
        }
    }

    fun setInviteParams(
        invitedBy: String,
        activityId: String
    ) {
        this.invitedBy = invitedBy
        this.activityId = activityId
        // Reports right away; if no account exists yet, reportShare returns without sending.
        reportShare()
    }

    fun handleDynamicLink(intent: Intent?) {
        // Does nothing without a live attached activity, since both Firebase listeners are scoped
        // to it.
        if (homeActivity == null || !isActivityAlive() || intent == null) return
        dynamicLinkUri = intent.data
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(
                homeActivity!!,
                OnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
                    if (pendingDynamicLinkData != null) {
                        dynamicLinkUri = pendingDynamicLinkData.getLink()
                    }
                    LOG.d("firebaseDynamicLink: $dynamicLinkUri")
                    if (dynamicLinkUri != null) {
                        try {
                            val invitedBy = dynamicLinkUri?.getQueryParameter("invitedby")
                            val activityId = dynamicLinkUri?.getQueryParameter("activityid")
                            LOG.d("invitedby: $invitedBy, activityid: $activityId")
                            Util.isDevFlavour()
                            // A link without both invite parameters, or with a null-word value, is
                            // treated as a plain deep link. Its url parameter, if any, goes to
                            // DeepLinkHandler with source "googledeeplink", and no invite is
                            // recorded.
                            if (invitedBy == null || activityId == null || !StringUtil.isNotNullOrNullWord(invitedBy) || !StringUtil.isNotNullOrNullWord(activityId)) {
                                val url = dynamicLinkUri?.getQueryParameter("url")
                                if (url != null) {
                                    DeepLinkHandler.handle(url, "googledeeplink")
                                }
                                return@OnSuccessListener
                            }
                            setInviteParams(invitedBy, activityId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            .addOnFailureListener(homeActivity!!, OnFailureListener { e: Exception ->
                LOG.e("getDynamicLink:onFailure")
            })
    }

    fun detachView() {
        homeActivity = null
    }

    fun updateMenuItem(
        menuItem: MenuItem,
        menu: Menu
    ) {
        // Every tab icon is reset before the selected item's drawable gets speed 1 and plays.
        resetMenuIcons(menu)
        if (menuItem.getIcon() is LottieDrawable) {
            val lottieDrawable = menuItem.getIcon() as LottieDrawable
            lottieDrawable.setSpeed(1.0f)
            lottieDrawable.playAnimation()
        }
    }

    fun setupMenuTabs(
        menu: Menu
    ) {
        // Only the five known tab ids get an animated icon; other items keep theirs.
        val size: Int = menu.size()
        for (i in 0 until size) {
            val menuItem = menu.getItem(i)
            when (menuItem.getItemId()) {
                R.id.home_shelf -> loadMenuIcon(menu, menuItem.getItemId(), R.raw.home_tab_library)
                R.id.home_store -> loadMenuIcon(menu, menuItem.getItemId(), R.raw.home_tab_store)
                R.id.home_rank -> loadMenuIcon(menu, menuItem.getItemId(), R.raw.home_tab_ranking)
                R.id.home_welfare -> loadMenuIcon(menu, menuItem.getItemId(), R.raw.home_tab_welfare)
                R.id.home_mine -> loadMenuIcon(menu, menuItem.getItemId(), R.raw.home_tab_mine)
            }
        }
    }

    fun loadMenuIcon(
        menu: Menu,
        itemId: Int,
        resId: Int
    ) {
        LottieCompositionFactory.fromRawRes(APP.getAppContext(), resId)
            .addListener {
                // Binding happens in the listener; if the menu item is gone by then,
                // bindLottieIcon skips it.
                bindLottieIcon(menu, itemId, this, it)
            }
    }

    fun logVersionInfo() {
        SPHelper.getInstance().setString("iReader_version", Device.APP_VERSION)
        val versionCode = AppUtil.getOwnVersionCode(APP.getInstance())
        // The stored code defaults to 0, so a first launch and every version change send
        // version_name once. Writing the new code afterwards keeps later calls quiet. For example,
        // stored 0 and current 120 sends it and then stores 120.
        if (SPHelper.getInstance().getInt("last_version_code", 0) != versionCode) {
            AnalyticsHelper.setProfilePairs(
                "version_name",
                AppUtil.getVersionName(APP.getAppContext())
            )
        }
        SPHelper.getInstance().setInt("last_version_code", versionCode)
    }


    fun resetMenuIcons(
        menu: Menu
    ) {
        val size: Int = menu.size()
        for (i in 0 until size) {
            val menuItem = menu.getItem(i)
            if (menuItem.getIcon() is LottieDrawable) {
                (menuItem.getIcon() as LottieDrawable).apply {
                    // Cancelling and then setting progress 0 leaves each animated icon on its
                    // first frame.
                    cancelAnimation()
                    setProgress(0f)
                }
            }
        }
    }

    @JvmOverloads
    fun reportShare(user: String? = Account.getInstance().getUserName()) {
        // Skips when the user is missing or blank, is the inviter, or was already reported (stored
        // under LAST_SHARE_INVITE_REPORTED_USER). It also skips when invite params are blank or no
        // account exists.
        if (!isActivityAlive() || user == null || user.isBlank()
            || (user == invitedBy)
            || (user == PrefsStore.getString(
                "LAST_SHARE_INVITE_REPORTED_USER",
                ""
            ))
            || invitedBy.isBlank() || activityId.isBlank()
            || !Account.getInstance().hasAccount()
        ) return
        LOG.d("reportFirebaseDynamicShare: ${System.currentTimeMillis()}")
        api.shareActivity(invitedBy, activityId)
            .enqueue(object : Callback<Result<Any>?> {
                override fun onResponse(call: Call<Result<Any>?>, response: Response<Result<Any>?>) {
                    response.body()?.let { body ->
                        if (body.isOk) {
                            // Only an ok response records the user, so a failed report is sent
                            // again on the next call for the same user.
                            PrefsStore.putString(
                                "LAST_SHARE_INVITE_REPORTED_USER",
                                user
                            )
                            if (Util.isDevFlavour()) {
                                // Dev builds also show a confirmation toast.
                                APP.showToast("分享邀请上报成功！")
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<Result<Any>?>, t: Throwable) {}
            })
    }

    fun fetchDotConfig() {
        api.redDotConfig()
            .enqueue(object : Callback<Result<DotConfigBean>?> {
                override fun onResponse(
                    call: Call<Result<DotConfigBean>?>,
                    response: Response<Result<DotConfigBean>?>
                ) {
                    // Responses arriving after the activity is gone are dropped, so
                    // ConfigManager isn't updated either.
                    if (!isActivityAlive()) return
                    response.body()?.let { body ->
                        if (body.isOk) {
                            ConfigManager.setDotConfig(body.body)
                            // The same body goes both to ConfigManager and to the live activity.
                            getActivity()?.applyDotConfig(body.body)
                        }
                    }
                }

                override fun onFailure(call: Call<Result<DotConfigBean>?>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    fun isActivityAlive(): Boolean {
        // A finishing or destroyed activity counts as gone even while still attached.
        return homeActivity != null && !homeActivity!!.isFinishing() && !homeActivity!!.isDestroyed()
    }

    fun refreshMenuIcon(
        menuItem: MenuItem?,
        menu: Menu?
    ) {
        if (menu == null) return
        // Unlike updateMenuItem, this leaves the playback speed as it is.
        resetMenuIcons(menu)
        // A null item only resets the icons.
        menuItem?.getIcon()?.let {
            if (it is LottieDrawable) {
                it.playAnimation()
            }
        }
    }

    fun getActivity(): HomeActivity? {
        return homeActivity
    }
}
