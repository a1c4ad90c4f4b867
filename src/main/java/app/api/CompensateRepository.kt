/*
 * Exposes two unsigned calls on the inherited instance service: one fetches the VIP compensation
 * check info and the other the pay-for-VIP result, and payForVip logs before returning its Call.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.CompensateInfo
import com.torbedor.read.kt.model.ResultCompensate
import retrofit2.Call

class CompensateRepository  : BaseRepository() {
    val TAG = "CompensateRepository"

    fun compensateInfo(): Call<Result<CompensateInfo>> = instance.getVipCheckInfo()
    fun payForVip():Call<ResultCompensate>{
        LOG.E("jdoe","getPayForVip")
        return instance.getPayForVip()
    }
}
