/*
 * Polls connectivity every 5 seconds while the app is in the foreground and keeps the last result
 * in isNetConnected. startCheck takes a first reading and starts the chain. pollNetwork
 * reschedules itself only while the app is not in the background, so once it goes to the
 * background, checkNetworkOnBackground sees the last reading. It exits the process when that
 * reading is false and the app is still in the background.
 */
package network

import bq.TechEventTracker
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import common.KeyValue
import lifecycle.ExitHelper
import app.util.ErrorCodes
import app.util.PairMapUtil

/**
 * 网络监听：定时检测网络，应用在后台且未连接网络时退出应用
 */
object NetworkMonitor {

    private var isNetConnected: Boolean = true
    /**
     * A single Runnable instance is used so that removeCallbacks in scheduleCheck can cancel a
     * pending poll before posting a new one, leaving at most one queued.
     */
    private val checkRunnable = Runnable { pollNetwork() }

    fun pollNetwork() {
        isNetConnected = isNetworkConnected()
        if (!APP.isBackground()) {
            scheduleCheck()
        }
    }

    fun startCheck() {
        isNetConnected = isNetworkConnected()
        scheduleCheck()
    }

    fun exitApp() {
        ExitHelper.onExit()
        // ExitHelper.onExit runs first, because System.exit ends the process immediately
        // afterwards.
        System.exit(0)
    }

    fun checkNetworkOnBackground() {
        TechEventTracker.trackInfo(
            TechEventTracker.SubType.NETWORK.name, "checkNetworkOnBackground", PairMapUtil.toMap(
                KeyValue.of("isNetConnected", isNetConnected.toString())
            )
        )
        if (!isNetConnected && APP.isBackground()) {
            exitApp()
        }
    }

    /**
     * 5秒后再次检测网络
     */
    fun scheduleCheck() {
        // When the application has no handler, nothing is posted and polling stops.
        val handler = IreaderApplication.getInstance().getHandler() ?: return
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, 5000)
    }

    fun isNetworkConnected(): Boolean {
        val connectivityManager = IreaderApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        // On API 29 and above, an active network counts as connected even before it is validated.
        // Older versions use NetworkInfo.isConnected, and a null info counts as not connected.
        val connected = if (Build.VERSION.SDK_INT >= 29) {
            connectivityManager.activeNetwork != null
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
        if (!connected) {
            TechEventTracker.trackInfo(TechEventTracker.SubType.NETWORK.name, "netNotConnected", ErrorCodes.getErrorMap())
        }
        return connected
    }
}
