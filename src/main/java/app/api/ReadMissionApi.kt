/*
 * Builds calls for the read-mission index, one mission's details and description, and claiming a
 * mission gift. Each method calls buildParams with false and its arguments as a string map, then
 * passes the result's time, sign and params and the raw arguments to the service.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import com.torbedor.read.kt.model.Successful
import retrofit2.Call

class ReadMissionApi : BaseRepository() {

    fun getReadMissionIndex(): Call<Result<Data<List<ReadMissionConfigBean>>>> {
        // With no arguments the map is null, and only time, sign and params are sent.
        val params = buildParams(false, null)
        return service.getReadMissionIndex(params.time, params.sign, params.params)
    }

    fun getReadMissionInfo(id: String): Call<Result<ReadMissionDetailBean>> {
        val params = buildParams(false, mapOf("id" to (id)))
        return service.getReadMissionInfo(
            params.time,
            params.sign,
            params.params,
            id
        )
    }

    /**
     * Both id and gift_id go into the map and to the service, so one claim names both the mission
     * and the gift.
     */
    fun getReadMissionGift(id: String, gift_id: String): Call<Result<Successful>> {
        val params = buildParams(false, mapOf(
            "id" to id, "gift_id" to gift_id
        ))
        return service.getReadMissionGift(
            params.time,
            params.sign,
            params.params,
            id,
            gift_id
        )
    }


    fun getReadMissionDesc(id: String): Call<Result<ReadMissionDescBean>> {
        val params = buildParams(false, mapOf("id" to (id)))
        return service.getReadMissionDesc(
            params.time,
            params.sign,
            params.params,
            id
        )
    }
}
