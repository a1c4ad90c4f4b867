package page

import android.app.Activity
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAdFree
import com.torbedor.read.ui.activity.WelcomeActivity

/** Tells whether a warm-start splash ad may open over the given screen. */
object ActivityChecker {

    fun canShowAd(activity: Activity): Boolean =
        !activity.isFinishing && activity !is WelcomeActivity
                && activity !is ActivityLaunchAd && activity !is ActivityLaunchAdFree
}
