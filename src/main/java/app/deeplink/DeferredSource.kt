/*
 * Keeps the latest deferred link url and its source in memory and sends them to DdlReporter. save
 * sends them only when a teens-mode value is stored, and report sends them later if a url exists.
 */
package app.deeplink

import app.backup.DdlReporter

object DeferredSource {
    var url: String = ""
        private set
    var from: String = ""
        private set

    fun save(url: String, from: String) {
        this.url = url
        this.from = from
        val id = PrefsStore.getString("IS_USER_SELECTED_TEENS_MODE", null)
        id?.let {
            DdlReporter.reportSource(url, from)
        }
    }

    fun report() {
        if (url.isNotBlank()) {
            DdlReporter.reportSource(url, from)
        }
    }
}
