package launch

import android.content.Context
import bq.EventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.StartAppEventModel
import pm.DateUtil

/**
 * Reports each start of the app as the start_App event, cold while the launch is the first screen
 * of the process and hot when the app comes back.
 */
class LaunchReporter private constructor() {

    fun report(context: Context) {
        val model = StartAppEventModel()
        model.start_type = if (APP.isColdStart()) "cold" else "hot"
        model.event_time = DateUtil.now().toString()
        EventTracker.trackEvent(model)
    }

    companion object {
        private val instance = LaunchReporter()

        @JvmStatic
        fun getInstance(): LaunchReporter = instance
    }
}
