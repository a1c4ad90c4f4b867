/*
 * Builds the VIP package query, returning an unexecuted Retrofit Call.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.VipSubscribeInfo
import retrofit2.Call

class VipRepository : BaseRepository() {

    private val TAG = "VipRepository"
    /**
     * Every request sends this fixed type 2; only scene varies per call.
     */
    private val type: Int = 2

    fun fetchVipSubscribeInfo(scene: Int): Call<Result<VipSubscribeInfo>> {
        return service().getVipPackageMineSync(type, scene)
    }

}
