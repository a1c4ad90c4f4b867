/*
 * Wraps the activity, invitation, search-word and count-down endpoints of the shared service from
 * BaseRepository, and each method returns an unexecuted Retrofit Call that the caller must enqueue
 * or execute. Some methods are aliases: getActivityCommonInfo delegates to getPopAggregationInfo
 * and getInvitationEntry to invitationEntryV2, so each pair reaches the same endpoint.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.model.SearchWordAggregation
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.InvitationResultEntry
import com.torbedor.read.kt.model.Inviter
import popup.PopAggregationHelper
import retrofit2.Call

class ActivityRepository : BaseRepository() {

    @JvmField
    val repositoryName = "ActivityRepository"

    /**
     * PopAggregationHelper.prepare runs while the Call is being built, so it runs even if the
     * returned Call is never executed.
     */
    fun getPopAggregationInfo(): Call<Result<ActivityCommonInfo>> {
        PopAggregationHelper.prepare("")
        return service.getPopAggregationInfoV2("")
    }

    fun inviteByCode(invitationCode: String): Call<Result<InvitationResultEntry>> {
        return service.inviteV2(invitationCode)
    }

    fun searchWordAggregation(): Call<Result<SearchWordAggregation>> = service.getSearchWordAggregation()

    fun invitationPop(): Call<Result<InvitationEntry>> = service.getInvitationPop()

    fun invitationChapterEntry(): Call<Result<Inviter>> = service.getInvitationChapterEntry()

    fun reportCountDown(countDownList: String): Call<Result<String>> = service.reportCountDown(countDownList)

    fun invitationEntryV2(): Call<Result<InvitationEntry>> = service.getInvitationEntryV2()

    fun getActivityCommonInfo(): Call<Result<ActivityCommonInfo>> = getPopAggregationInfo()

    /** The invitation entry, from the v2 endpoint that replaced the first one. */
    fun getInvitationEntry(): Call<Result<InvitationEntry>> = invitationEntryV2()
}
