/*
 * Calls for the retention activity: completing a task, reading the activity entry either as a Call
 * or as a suspend result, and reading the activity with its prize. getPrizeInfo returns the Call
 * from getActivityAndPrize, cast to a nullable result type; the cast changes only the generic
 * type, which is erased at runtime.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityEntryInfo
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.PrizeInfoBean
import retrofit2.Call

class RetainApi : BaseRepository() {

    @JvmField
    val repositoryName = "RetainRepository"

    fun completeTask(activityId: Int, taskId: Int): Call<Result<PrizeInfoBean>> {
        return service.completeTask(activityId, taskId)
    }

    fun getActivityEntry(): Call<Result<ActivityEntryInfo>> = service.getActivityEntry()

    suspend fun getActivityEntryWithResult(): Result<ActivityEntryInfo>? = service.getActivityEntryWithResult()

    fun getActivityAndPrize(): Call<Result<ActivityPrizeInfo>> = service.getActivityAndPrize()

    /** getActivityAndPrize, with the prize that the payment history reads as nullable. */
    @Suppress("UNCHECKED_CAST")
    fun getPrizeInfo(): Call<Result<ActivityPrizeInfo?>> = getActivityAndPrize() as Call<Result<ActivityPrizeInfo?>>
}
