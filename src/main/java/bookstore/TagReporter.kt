package bookstore

import app.deeplink.AnalyticsHelper
import com.torbedor.iReader.nativeBookStore.model.BaseEntity

/**
 * Reports a store channel's tag event (the user's chosen tags that brought no recommendation) to
 * analytics: channel, type and the entity's text.
 */
object TagReporter {
    @JvmStatic
    fun report(channelId: String?, type: String, entity: BaseEntity) {
        AnalyticsHelper.trackPairs("store_tag_report", "channel", channelId.orEmpty(), "type", type, "tags", entity.text.orEmpty())
    }
}
