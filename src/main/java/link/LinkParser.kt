package link

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Reads the link an activity was opened with: the target of an app link ("al_applink_data"
 * extra, key "target_url"), else the intent's data.
 */
object LinkParser {

    private const val APP_LINK_DATA = "al_applink_data"
    private const val TARGET_URL = "target_url"

    fun getUri(context: Context?, intent: Intent?): Uri? {
        if (intent == null) return null
        val target = intent.getBundleExtra(APP_LINK_DATA)?.getString(TARGET_URL)
        if (!target.isNullOrEmpty()) {
            return Uri.parse(target)
        }
        return intent.data
    }
}
