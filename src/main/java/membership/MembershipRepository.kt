package membership

import app.api.VipRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.VipSubscribeInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vip.VipStateHolder

/**
 * The account's membership (VIP subscription) state after a purchase: refresh asks the server
 * again, notifyUpdated hands the state VipStateHolder holds to its listeners again.
 */
object MembershipRepository {
    /** The scene the home page reads the VIP state in. */
    private const val SCENE_HOME = 5

    /** A failed or empty answer keeps the state held so far. */
    fun refresh() {
        VipRepository().fetchVipSubscribeInfo(SCENE_HOME).enqueue(object : Callback<Result<VipSubscribeInfo>> {
            override fun onResponse(call: Call<Result<VipSubscribeInfo>>, response: Response<Result<VipSubscribeInfo>>) {
                val result = response.body()
                if (result != null && result.isOk() && result.body != null) {
                    VipStateHolder.info = result.body
                }
            }

            override fun onFailure(call: Call<Result<VipSubscribeInfo>>, t: Throwable) {
            }
        })
    }

    fun notifyUpdated() {
        VipStateHolder.info = VipStateHolder.info
    }
}
