/*
 * Builds the user info, user profile and profile update requests. getUserInfo and fetchUserInfo
 * both return userInfo's Call, and userInfoPay is an unsigned suspend call.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.UserProfileBody
import org.json.JSONObject
import retrofit2.Call

class UserProfileApi : BaseRepository() {
    //  用户信息 api
    fun userInfo(): Call<Result<UserInfo>> {
        val sign = signParams(true, null)
        return instance.getUserInfo(sign.timestamp, sign.nonce, sign.signature)
    }

    /** userInfo under the names some callers use. */
    fun getUserInfo(): Call<Result<UserInfo>> = userInfo()

    fun fetchUserInfo(): Call<Result<UserInfo>> = userInfo()

    //  用户画像 api
    fun userProfile(): Call<Result<UserProfileBody>> {
        val sign = signParams(true, null)
        return instance.getUserProfile(sign.timestamp, sign.nonce, sign.signature)
    }

    //  同步用户信息 api
    fun updateProfile(nick: String?, sex: String? = "0", birth: String? = ""): Call<Result<Successful>> {
        // org.json drops a key put with a null value, so a null nick leaves nick out of the JSON.
        val d = JSONObject()
        d.put("nick", nick)
        d.put("sex", sex)
        d.put("birth", birth)
        // The whole JSON text is signed under data, and the same text is sent as the request
        // argument.
        val p = mapOf(Pair("data", d.toString()))
        val sign = signParams(true, p)
        return instance.updateProfile(sign.timestamp, sign.nonce, sign.signature, d.toString())
    }

    // 资产信息展示
    suspend fun userInfoPay(): Result<UserInfo> {
        return instance.getUserInfoPay(2, 2)
    }


}
