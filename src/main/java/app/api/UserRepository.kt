/*
 * Wraps the account cancellation flow (request, confirm and revoke) as suspend calls, plus a
 * signed user info Call.
 */
package app.api

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import retrofit2.Call

/**
 * Cancelling and revoking send the device IMEI, while confirming sends nothing.
 */
class UserRepository : BaseRepository() {

    //  注销接口
    suspend fun cancellation(): Result<UserCancel> =
        instance.addCancellation(DeviceInfor.getIMEI())

    //  注销确认接口
    suspend fun confirmCancellation(): Result<String> =
        instance.confirmCancellation()

    //  撤销注销接口
    suspend fun stopCancelAccount(): Result<String> =
        instance.stopCancelAccount(DeviceInfor.getIMEI())

    //  用户信息 api
    fun userInfo(): Call<Result<UserInfo>> {
        // Signed with true and no parameters, as userInfo in UserProfileApi is.
        val sign = signParams(true, null)
        return instance.getUserInfo(sign.timestamp, sign.nonce, sign.signature)
    }
}
