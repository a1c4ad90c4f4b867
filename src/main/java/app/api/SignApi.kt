/*
 * Builds calls for sign-in, re-sign, welfare, reward entry, chapter content, gift and mission
 * rewards, recommended book sheets and read-time prizes, passing arguments straight to the service
 * with no buildParams step. Each method returns a Retrofit Call, and obtainGiftResult,
 * drawAllNewMission and receiveReadPrize declare it nullable. The methods from signIn onward only
 * delegate: signIn to getSigningInfo, getRecBookSheet and getRecBooks to getRecommendBookSheet,
 * getChapterData to getChapterContent, and claimReadTask and receiveReadTaskPrize to
 * receiveReadPrize.
 */
package app.api

import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.active.bean.MissionGiftRewardBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.model.ResultStatus
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.WelfareDetail
import com.torbedor.read.kt.opt.activity.model.SignEnter
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import com.torbedor.iReader.tools.Util
import retrofit2.Call

class SignApi : BaseRepository() {

    @JvmField
    val repositoryName = "NewSignRepository"

    fun getSigningInfo(
        actId: Int,
        signDate: String,
        day: Int
    ): Call<Result<SignReq>> {
        return service.getSigningInfo(
            actId, signDate, day
        )
    }

    /**
     * The channel comes from DeviceInfor when the Call is built, not from an argument.
     */
    fun getWelfareDetail(): Call<Result<WelfareDetail>> {
        return service.getWelfareDetail(
            DeviceInfor.getChannel()
        )
    }

    /**
     * Takes the same three values as getSigningInfo but sends them to getResignInfo.
     */
    fun signInRetry(actId: Int, signDate: String, day: Int): Call<Result<SignReq>> {
        return service.getResignInfo(
            actId, signDate, day
        )
    }

    fun getSignEnter(): Call<Result<SignEnter>> {
        return service.getRewardVideoNewInfo()
    }

    /**
     * The body is a Result nested inside a Result, so callers unwrap two levels to reach the
     * ChapterDataEntry.
     */
    fun getChapterContent(bookId: Int): Call<Result<Result<ChapterDataEntry>>> {
        return service.getChapterContent(bookId)
    }

    /**
     * Returns the same SignEnter type as getSignEnter, but from getActivityNewInfo with a type
     * argument.
     */
    fun getSignState(type: Int): Call<Result<SignEnter>> {
        return service.getActivityNewInfo(type)
    }

    fun obtainGiftResult(
        giftType: String, giftAmount: String, gitKey: String
    ): Call<Result<ResultStatus>>? {
        LOG.E("janedoe", "HomeNewWelfarefragment onAdEvent 4444");
        return service.obtainGiftResult(
            giftType,
            giftAmount,
            gitKey
        )
    }

    fun drawAllNewMission(
        giftJson: String
    ): Call<Result<MissionGiftRewardBean>>? {
        return service.drawAllNewMission(
            giftJson
        )
    }

    fun getRecommendBookSheet(): Call<Result<RecBookSheetBody>> = service.getRecommendBookSheet()

    /**
     * Sends 1 when Util.isNewUser() is true and 0 otherwise, checked each time the Call is built.
     */
    fun fetchStoreWelfare(): Call<Result<StoreWelfareBean>> {
        return service.getStoreWelfare(if (Util.isNewUser()) 1 else 0)
    }

    fun receiveReadPrize(actId: Int, giftJson: String): Call<Result<ReadTaskReceivePrize>>? {
        return service.receiveReadPrize(actId, giftJson)
    }

    /**
     * taskId defaults to 0 when omitted.
     */
    fun drawAllMission(taskId: Int = 0): Call<Result<SuccessfulInt>> {
        return service.drawAllMission(taskId)
    }


    fun signIn(actId: Int, signDate: String, day: Int): Call<Result<SignReq>> = getSigningInfo(actId, signDate, day)

    fun getRecBookSheet(): Call<Result<RecBookSheetBody>> = getRecommendBookSheet()

    fun getRecBooks(): Call<Result<RecBookSheetBody>> = getRecommendBookSheet()

    fun getChapterData(bookId: Int): Call<Result<Result<ChapterDataEntry>>> = getChapterContent(bookId)

    fun claimReadTask(actId: Int, steps: String): Call<Result<ReadTaskReceivePrize>>? = receiveReadPrize(actId, steps)

    fun receiveReadTaskPrize(actId: Int, steps: String): Call<Result<ReadTaskReceivePrize>>? = receiveReadPrize(actId, steps)
}
