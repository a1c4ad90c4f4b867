/*
 * Describes the welfare page's mid banner for the invite code in two ways: as a model whose
 * initializer fills fixed page and block fields, or as exposure properties attached straight to a
 * view. Both paths reuse the welfare home page's current arrival key, so the banner event is tied
 * to that page visit.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import pm.DateUtil
import statistic.ExposureTracker

class EnterWelfareInviteBannerEventModel : EventModel() {
    var block_id: String?

    var block_type: String?

    var block_number: String?

    var content: String?

    init {
        eventName = "get_welfare_content"
        page = "福利页"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        block = "Mid Banner"
        block_id = "mid_banner"
        block_type = "ad"
        block_number = "2"
        // The instance form always records the plain invite code; only the exposure path can
        // switch to the cash variant.
        content = ContentParam.toJsonStr(ContentParam("none", 0, "invite_code", "banner"))
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
    
    companion object {
        fun traceExposeWelfareBannerEventMode(view: View, fromPageParam: FromPageParam? = null, isCashType: Boolean) {
            ExposureTracker.markView(view, "get_welfare_content")
            // With no fromPageParam all three source values are null and are sent as empty
            // strings.
            val fromPage = fromPageParam?.fromPage
            val fromPageType = fromPageParam?.fromPageType
            val fromPageKey = fromPageParam?.fromPageKey
            val inviteBannerContent = ContentParam.toJsonStr(ContentParam("none", 0, if (isCashType) { "cash_invite_code" } else { "invite_code" }, "banner"))
            // Properties are passed as alternating name and value arguments; is_page_show_event is
            // set to "0" here, while the model form leaves that choice to isPageShowEvent.
            ExposureTracker.setProperties(view,
                "page","福利页",
                "page_type","welfare_v2",
                "page_key","none",
                "page_number","1",
                "block","Mid Banner",
                "block_id","mid_banner",
                "block_type","ad",
                "block_number","2",
                "position","none",
                "page_arrive_key",WelfareHomeEventModel.s_page_arrive_key,
                "content", inviteBannerContent,
                "from_page", fromPage?:"",
                "from_page_type", fromPageType?:"",
                "from_page_key", fromPageKey?:"",
                "is_page_show_event", "0",
                "log_version", "1.0.1")
        }

    }
}
