/*
 * Shows an app-open ad on its own screen and closes that screen once the ad flow reports an
 * outcome. onCreate sets up the status bar and layout. onStart requests the ad only once per
 * instance, giving the shared AppOpenAdManager this screen's container view and this activity
 * before calling showAppOpenAd. Result codes 0 and 1 are only logged. Every other code posts a
 * guarded finish with a fade transition to mHandler, and if mHandler is null the screen stays
 * open.
 */
package com.torbedor.read.kt.LauncherAd

import ads.AdResultListener
import ad.AppOpenAdManager
import nn.AdConfigRepository
import android.os.Bundle
import android.view.ViewGroup
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

class ActivityLaunchAdFree : FragmentActivityBase() {

    /**
     * Stays true for the life of this instance, so when onStart runs again after returning from
     * the background, a second ad is not requested. A recreated activity starts with false again.
     */
    private var adRequested = false

    override fun isEnableLaunchAd() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate, so the value is already set when the base class's
        // onCreate runs. The status bar is then set up here through SystemBarUtil.
        mIsInitBaseStatusBar = false
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.activity_launch_ad_free)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (adRequested) return
        adRequested = true

        val ad = AppOpenAdManager.getInstance()
        // This view comes from activity_launch_ad_free, which onCreate inflates before onStart
        // runs. findViewById returns null if the id is missing from that layout.
        val ad_container = findViewById<ViewGroup>(R.id.native_ad_root)
        ad.setAdContainer(ad_container)
        // The manager is a singleton, so the container and activity must be handed over before
        // showAppOpenAd for the ad to be drawn into this screen.
        ad.setActivity(this)

        ad.showAppOpenAd(false,object : AdResultListener {
            override fun onResult(resultType: Int, adPlacement: String?, extParam: String?) {
                AdConfigRepository.readInstance.refreshTask
                // Every result except "default" and "show" closes this screen.
                when (resultType) {
                    0 -> LOG.debug("appOpenAd: resultType=$resultType, default")
                    1 -> LOG.debug("appOpenAd: resultType=$resultType, show")
                    2 -> {
                        LOG.debug("appOpenAd: resultType=$resultType, showEnd")
                        // Finishing is deferred through the handler rather than done inside the
                        // callback. The isFinishing/isDestroyed check drops a runnable that
                        // arrives too late. For example, if code 2 and then code 3 both arrive,
                        // the second runnable sees isFinishing true and does nothing.
                        mHandler?.post {
                            if (!isFinishing && !isDestroyed) {
                                finish()
                                // Called right after finish so the closing uses the
                                // fade-in/fade-out animations instead of the default transition.
                                Util.overridePendingTransition(
                                    this@ActivityLaunchAdFree,
                                    R.anim.push_alpha_in,
                                    R.anim.push_alpha_out
                                )
                            }
                        }
                    }
                    3 -> {
                        LOG.debug("appOpenAd: resultType=$resultType, fail")
                        mHandler?.post {
                            if (!isFinishing && !isDestroyed) {
                                finish()
                                Util.overridePendingTransition(
                                    this@ActivityLaunchAdFree,
                                    R.anim.push_alpha_in,
                                    R.anim.push_alpha_out
                                )
                            }
                        }
                    }
                    4 -> {
                        LOG.debug("appOpenAd: resultType=$resultType, notShow")
                        mHandler?.post {
                            if (!isFinishing && !isDestroyed) {
                                finish()
                                Util.overridePendingTransition(
                                    this@ActivityLaunchAdFree,
                                    R.anim.push_alpha_in,
                                    R.anim.push_alpha_out
                                )
                            }
                        }
                    }
                    7 -> {
                        LOG.debug("appOpenAd: resultType=$resultType, displayed")
                        mHandler?.post {
                            if (!isFinishing && !isDestroyed) {
                                finish()
                                Util.overridePendingTransition(
                                    this@ActivityLaunchAdFree,
                                    R.anim.push_alpha_in,
                                    R.anim.push_alpha_out
                                )
                            }
                        }
                    }
                    else -> {
                        // Codes outside 0–4 and 7, such as 5 or 6, fall here and also close the
                        // screen with the same fade.
                        mHandler?.post {
                            if (!isFinishing && !isDestroyed) {
                                finish()
                                Util.overridePendingTransition(
                                    this@ActivityLaunchAdFree,
                                    R.anim.push_alpha_in,
                                    R.anim.push_alpha_out
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    override fun finish() {
        super.finish()
    }
}
