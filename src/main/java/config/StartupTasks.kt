package config

import app.deeplink.DeepLinkHelper

/**
 * The work run once startup has settled on the home page (HomeActivity hands it to
 * APP.setCallback).
 */
object StartupTasks {
    fun run() {
        // A deferred link that arrived while no screen was up waits for the home page.
        DeepLinkHelper.checkDeferDeepLink()
    }
}
