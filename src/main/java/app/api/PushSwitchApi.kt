/*
 * Reports push switch settings. reportPushSwitch passes its values straight to the service, while
 * reportSign first runs the switch value through buildParams and sends the result's time, sign and
 * params along with it.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result

class PushSwitchApi : BaseRepository() {

    suspend fun reportPushSwitch(
        switch: Int,
        pushType: String,
    ): Result<Any>? = service.reportPushSwitch(
        switch, pushType
    )

    suspend fun reportSign(pushSwitch: Int): Result<Any>? {
        val params = buildParams(
            false,
            mapOf(
                "switch" to pushSwitch.toString()
            )
        )
        return service.reportSign(
            params.time, params.sign, params.params, pushSwitch
        )
    }
}
