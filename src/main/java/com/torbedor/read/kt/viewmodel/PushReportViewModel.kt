/*
 * Reports the user's push-notification switch changes to PushSwitchApi, running each call in
 * viewModelScope and ignoring errors. The companion constants name the push types that are sent as
 * pushType. The sign switch has its own report, and on success it also saves a flag in PrefsStore.
 */
package com.torbedor.read.kt.viewmodel

import androidx.annotation.StringDef
import androidx.lifecycle.viewModelScope
import app.api.PushSwitchApi
import app.deeplink.PrefsStore
import kotlinx.coroutines.launch

class PushReportViewModel : BaseViewModel<Any, PushSwitchApi>() {

    override fun createApi(): PushSwitchApi = PushSwitchApi()

    companion object {
        const val IVOUCHER_EXPIRED = "ivoucherExpired"
        const val RECOMMEND = "recommend"
        const val RENEW_ICOIN = "renewIcoin"
        const val AI_RECOMMEND = "AIRecommend"
        const val ACTIVITY = "activity"
        const val SIGN = "sign" //签到
    }

    /**
     * Source-only retention, so this is checked only at compile time. SIGN is not in the list
     * because sign status goes through updateSignSwitch.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(IVOUCHER_EXPIRED, RECOMMEND, RENEW_ICOIN, AI_RECOMMEND, ACTIVITY)
    annotation class PushType

    /**
     * 更新消息推送开关
     * @param on 推送开关状态
     * @param pushType 推送类型
     */
    fun updatePushSwitch(on: Boolean, pushType: String) {
        viewModelScope.launch {
            try {
                // A switch that is on is sent as 1 and one that is off as 0.
                api().reportPushSwitch(if (on) 1 else 0, pushType)
            } catch (ignore: Throwable) {
                // failures are ignored
            }
        }
    }

    fun updateSignSwitch(on: Boolean) {
        viewModelScope.launch {
            try {
                val result = api().reportSign(if (on) 1 else 0)
                if (result?.isOk == true) {
                    // Written only when the server accepts the report. On failure or an exception
                    // the stored flag keeps its earlier value.
                    PrefsStore.putBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", true)
                }
            } catch (ignore: Throwable) {
                // failures are ignored
            }
        }
    }

}
