package flavor

import app.deeplink.DeepLinkHelper

/**
 * The flavour's setup at each launch: the app-link host its deferred links come from.
 */
class FlavorInit {
    companion object {
        fun init() {
            DeepLinkHelper.setApplinkBaseValue(DeepLinkHelper.resolveBaseUrl())
        }
    }
}
