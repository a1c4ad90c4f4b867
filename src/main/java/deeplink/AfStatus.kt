package deeplink

import app.deeplink.PrefsStore

/**
 * The install's attribution status (organic or not) as last stored, "" while unknown.
 */
object AfStatus {
    fun current(): String = PrefsStore.getString(PrefsStore.afStatus, "") ?: ""
}
