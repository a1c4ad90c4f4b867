/*
 * Declares the backend's HTTP endpoints for books, chapters, purchases, top-ups, subscriptions,
 * user accounts, activities, tasks and ads as a Retrofit interface, and Retrofit generates the
 * implementation at runtime. Methods returning Call send nothing until the caller executes or
 * enqueues the Call. Suspend methods send their request when awaited inside a coroutine and return
 * the decoded body directly. Most payloads come wrapped in Result. Some methods take three
 * nullable signature headers from the caller, some carry a fixed X-ZY-Account-Sign header, and the
 * rest send neither. Several paths are declared by more than one method, each with its own
 * parameters or response type.
 */
package app.api

import com.torbedor.iReader.active.bean.MissionGiftRewardBean
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.BaseResult
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.model.ResultStatus
import com.torbedor.iReader.nativeBookStore.model.SearchWordAggregation
import com.torbedor.read.kt.account.model.AccountRegisterBody
import com.torbedor.read.kt.ad.model.AdConfigModel
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerDataV2
import com.torbedor.read.kt.model.ABTestBodyItem
import com.torbedor.read.kt.model.AbTestBody
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.ActivityEntryInfo
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.AdConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBeanV2
import com.torbedor.read.kt.model.AdOpenScreenInfoModel
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.AdReportResultBody
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.BookInfoTag
import com.torbedor.read.kt.model.CategoryBookList
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.RalvaRenBody
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.CompensateInfo
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.DataPaged
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.FeeBatchBean
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.InvitationResultEntry
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.model.IsFirstRecharge
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.PrizeInfoBean
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendBookOnShelf
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.model.ResultCompensate
import com.torbedor.read.kt.model.RewardVideoInfo
import com.torbedor.read.kt.model.ShareInviteBody
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.model.SpecialDetail
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.model.SubscriptionInfoBody
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.model.TopUpCardBody
import com.torbedor.read.kt.model.UserBodyV2
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.UserProfileBody
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.model.VipSubscribeStatus
import com.torbedor.read.kt.model.WelfareDetail
import com.torbedor.read.kt.model.WelfarePageBody
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import com.torbedor.read.kt.opt.activity.model.SignEnter
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.rank.model.RankBookListBody
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeAgreementResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribePayResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeResult
import com.torbedor.read.kt.subscribe.model.SubscribePayType
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.subscribe.model.VipProductInRead
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import com.torbedor.read.kt.topup.model.RechargeWayListV2

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths that start with a slash resolve from the host root and drop any path segment of the
 * Retrofit base URL. The few paths without a leading slash (mineV2, the sub aggregation, cashier
 * list, batch discount, recommend_by_book, asset chapter ids and the ad endpoints) resolve
 * relative to the base URL's path. The two forms therefore reach the same place only when the base
 * URL ends at the host.
 */
interface ApiService {

    /**
     * A Retrofit Call can be executed or enqueued only once. A second run throws, so a retry must
     * clone() the Call first. This holds for every Call-returning method below.
     */
    @GET("/activity/invitation/getPop")
    fun getInvitationPop(
    ): Call<Result<InvitationEntry>>


    /**
     * Uses the same InvitationEntry payload as the deprecated getInvitationEntry, so a caller
     * moving to this path keeps its parsing and changes only the URL.
     */
    @GET("/activity/invitation/entryV2")
    fun getInvitationEntryV2(

    ): Call<Result<InvitationEntry>>

    /**
     * The Kotlin parameter json goes on the wire under the query name step. Both values are sent
     * as text, so actId 7 with json "2" builds ?actId=7&step=2.
     */
    @GET("/activity/read/receive/prize")
    fun receiveReadPrize(
        @Query("actId") actId: Int,
        @Query("step") json: String,
    ): Call<Result<ReadTaskReceivePrize>>


    /**
     * Takes no parameters and decodes the payload as Inviter, not as the InvitationEntry used by
     * the other invitation entry calls.
     */
    @GET("/activity/invitation/chapter/entry")
    fun getInvitationChapterEntry(
    ): Call<Result<Inviter>>



    @GET("/store/welfare/subject")
    suspend fun getWelfareSubject(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("subject_id") subJectId: Int,
        @Query("current_page") currentPage: Int,
        @Query("page_size") pageSize: Int
    ): Result<SpecialDetail>


    /**
     * 赠书
     */

    @FormUrlEncoded
    @POST("/download/donated_book")
    fun donateBook(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("subject_id") subject_id: Int,
        @Field("book_id") data: String
    ): Call<Result<SuccessfulInt>>


    @FormUrlEncoded
    @POST("/download/donated_chapter")
    suspend fun donateChapter(
        @Field("book_id") book_id: String,
        @Field("chapter_id") chapter_id: Int,
        @Field("ad_type") ad_type: String,
    ): Result<DownloadBookBean>


    /**
     * VIP订阅状态
     */
    @GET("/account/vip_info/package/vip_subscribe")
    fun getVipSubscribeStatus(
    ): Call<Result<VipSubscribeStatus>>



    /**
     * Sends no query; the whole request is the path plus the three optional signature headers.
     */
    @GET("/store/welfare/page")
    suspend fun getWelfarePage(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Result<WelfarePageBody>

    /**
     * The ad report goes out as a GET with ad_id in the query string, not as a form POST like the
     * popup and share reports.
     */
    @GET("/store/welfare/ad/report")
    suspend fun reportWelfareAd(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("ad_id") ad_id: Int
    ): Result<AdReportBody>

    /**
     * A suspend call that receives a non-2xx status throws Retrofit's HttpException rather than
     * returning a Result. Network failures also throw, so callers need their own try/catch around
     * every suspend method here.
     */
    @GET("/store/ranking")
    suspend fun getRankingCategories(): Result<RankCategoryBody>

    /**
     * The query names are camelCase (currentPage, pageSize), unlike the snake_case paging names
     * used elsewhere. All three values are nullable, and a null one is left out of the URL.
     */
    @GET("/store/ranking/books")
    suspend fun getRankingBooks(
        @Query("rankingId") rankingId: String?,
        @Query("currentPage") current_page: Int?,
        @Query("pageSize") page_size: Int?
    ): Result<RankBookListBody>

    /**
     * Relative path (no leading slash). The Int passed as isFromDeepLink is sent as launch. The
     * nullable string parameters are dropped from the query when null, while launch and scene are
     * always present.
     */
    @GET("account/vip_info/package/mineV2")
    suspend fun getVipPackageMineV2(
        @Query("launch") isFromDeepLink: Int,
        @Query("scene") scene: Int,
        @Query("scene_key") sceneKey: String?,
        @Query("gaid") gaid: String?,
        @Query("bookId") bookId: String?,
        @Query("h5from") h5from: String?,
    ): Result<VipSubscribeInfo>


    /**
     * Same path as getUserInfoPay. This variant takes the three caller-supplied signature headers
     * and no query, and it returns a Call instead of suspending.
     */
    @GET("/user/info")
    fun getUserInfo(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserInfo>>


    /**
     * Reads the profile. Writing it goes through updateProfile, which posts the profile as a
     * single data form field.
     */
    @GET("/user/profile/get")
    fun getUserProfile(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserProfileBody>>


    /**
     * Calls the same path as getNewUserRechargeActivity but without the fixed actType query, and
     * decodes into OptActivityBody.
     */
    @GET("/activity/info")
    suspend fun getActivityInfo(): Result<OptActivityBody>


    /**
     * The query is written into the path string, so actType=3 goes out on every call. The response
     * is decoded as NewUserRechargeActivityBody instead of OptActivityBody.
     */
    @GET("/activity/info?actType=3")
    suspend fun getNewUserRechargeActivity(
    ): Result<NewUserRechargeActivityBody>


    /**
     * The payload type is String, so the chapter content reaches the caller as one undecoded
     * string inside Result.
     */
    @GET("/store/book/chapter_content")
    fun getBookChapterContent(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("chapter_id") chapter_id: String
    ):Call<Result<String>>


    /**
     * book_id is an Int here, while most other book endpoints take it as a String. page and size
     * are always sent because neither is nullable.
     */
    @GET("/store/book/chapters")
    fun getBookChapters(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<Result<BookChapterListBean>>


    /**
     * Fetches share data for one id. The signed headers follow the same null-skipping rule as
     * getWelfareSubject.
     */
    @GET("/activity/share")
    suspend fun getShareInfo(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("id") id: Int
    ): Result<ShareInviteBody>

    /**
     * 获取弹窗异步 进入app页面
     *
     */
    @GET("/activity/popup/list")
    fun getPopupListByBook(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?, @Query("book_id") bookId: String?
    ): Call<Result<List<PopupBean>>>


    /**
     * 获取弹窗异步 进入app页面
     *
     */
    @GET("/activity/popup/list")
    suspend fun getPopupList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("pop_type") pop_type: Int
    ): Result<MutableList<FloatViewAndBannerData>?>


    /**
     * 获取弹窗异步 进入app页面
     *
     */
    @GET("/activity/popup/list/v2")
    fun getPopupListV2(
        @Query("pop_type") pop_type: Int,
        @Query("is_launch") is_launch: Int,
    ): Call<Result<FloatViewAndBannerDataV2>>



    /**
     * Call form of loadBookDetailConcise: same path, same three queries and same payload. A null
     * book_id omits the parameter, while the two flags are required strings.
     */
    @GET("/store/book/detail_concise")
    fun getBookDetailConcise(
        @Query("book_id") book_id: String?,
        @Query("with_chapters") with_chapters: String,
        @Query("with_comments") with_comments: String
    ): Call<Result<BookDetailBodyInRead>>


    /**
     * Suspend twin of getBookDetailConcise. It throws on HTTP or network failure instead of
     * handing back a Call to inspect.
     */
    @GET("/store/book/detail_concise")
    suspend fun loadBookDetailConcise(
        @Query("book_id") book_id: String?,
        @Query("with_chapters") with_chapters: String,
        @Query("with_comments") with_comments: String
    ): Result<BookDetailBodyInRead>


    /**
     * Same parameters and BookDetailBodyInRead payload as the concise call, but it targets the V2
     * path, so switching between them changes only the endpoint.
     */
    @GET("/store/book/detail_conciseV2")
    fun getBookDetailConciseV2(
        @Query("book_id") book_id: String?,
        @Query("with_chapters") with_chapters: String,
        @Query("with_comments") with_comments: String
    ): Call<Result<BookDetailBodyInRead>>


    /**
     * Full detail call. Every query value is non-null, so book_id, with_chapters, with_comments
     * and need_reply are always present in the URL.
     */
    @GET("/store/book/detail")
    fun getBookDetail(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("with_chapters") with_chapters: String,
        @Query("with_comments") with_comments: String,
        @Query("need_reply") need_reply: String
    ): Call<Result<BookDetail>>


    /**
     * Sends both book_id and book_ids plus info_id, info_type and paging. All six values are
     * non-null, so every call carries every parameter.
     */
    @GET("/store/book/list")
    fun getBookList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("book_ids") book_ids: String,
        @Query("info_id") info_id: String,
        @Query("info_type") info_type: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<Result<NewBookDetailBean>>


    /**
     * 获取签到请求
     */
    @GET("/activity/newInfo")
    fun getActivityNewInfo(@Query("place") place: Int): Call<Result<SignEnter>>

    /**
     * 获取签到请求
     */
    @GET("/activity/reward_video_ad/getNewInfo")
    fun getRewardVideoNewInfo(): Call<Result<SignEnter>>

    /**
     * 获取复签的信息
     */
    @GET("/activity/sign/new/resign")
    fun getResignInfo(
        @Query("actId") actId: Int,
        @Query("reSignDate") signDate: String,
        @Query("day") day: Int
    ): Call<Result<SignReq>>

    /**
     * 获取签到的信息
     */
    @GET("/activity/sign/new/signing")
    fun getSigningInfo(
        @Query("actId") actId: Int,
        @Query("signDate") signDate: String,
        @Query("day") day: Int
    ): Call<Result<SignReq>>

    /**
     * Looks up one open-screen ad by its Int ad_id.
     */
    @GET("/activity/ad/openScreen")
    suspend fun getOpenScreenAd(@Query("ad_id") ad_id: Int): Result<AdOpenScreenInfoModel>

    /**
     * Reports by ad_type string through a GET and decodes AdReportResultBody.
     */
    @GET("/activity/ad/report")
    suspend fun reportAd(@Query("ad_type") ad_type: String): Result<AdReportResultBody>

    /**
     * Same queries as getRecommendBookV2, decoded as RecommendBody.
     */
    @GET("/store/book/recommend_book")
    fun getRecommendBook(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("author_name") author_name: String
    ): Call<Result<RecommendBody>>

    /**
     * Same path stem and queries as getRecommendBook, but the response is parsed as
     * AuthorBookData, so the two cannot share a response handler.
     */
    @GET("/store/book/recommend_book/v2")
    fun getRecommendBookV2(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("author_name") author_name: String
    ): Call<Result<AuthorBookData>>


    /**
     * Parameterless suspend fetch of AdConfigBean.
     */
    @GET("/activity/ad/conf")
    suspend fun getAdConfig(): Result<AdConfigBean>


    /**
     * Signed, parameterless popup info. The V2 call below drops the signature headers and adds
     * book_id and is_launch.
     */
    @GET("/activity/popup/info")
    fun getPopupInfo(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<PopupBean>>

    /**
     * Both queries are non-null, so book_id and is_launch are always sent.
     */
    @GET("/activity/popup/info/v2")
    fun getPopupInfoV2(
        @Query("book_id") book_id: String,
        @Query("is_launch") is_launch: Int
    ): Call<Result<PopupInfoBeanV2>>

    /**
     * Signed, parameterless fetch of DotConfigBean.
     */
    @GET("/activity/red_dot/conf")
    fun getRedDotConfig(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<DotConfigBean>>

    /**
     * Signed, parameterless A/B configuration returned as AbTestBody, unlike the list of
     * ABTestBodyItem from the exp_info calls.
     */
    @GET("/common/ab_test/conf")
    fun getAbTestConf(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<AbTestBody>>

    /**
     * All three queries are nullable. Any null one is dropped, so a call with only actId sends
     * just ?actId=….
     */
    @GET("/activity/gift/draw")
    suspend fun getGiftDraw(
        @Query("actId") actId: String?,
        @Query("itemKey") itemKey: String?,
        @Query("boxId") boxId: String?,
    ): Result<OptActivityRewardBody>

    /**
     * A caller that omits functionKeys passes the Kotlin default value. Retrofit treats that as a
     * normal non-null value and still adds the functionKeys parameter.
     */
    @GET("/common/ab_test/exp_info")
    suspend fun getAbTestV2(@Query("functionKeys") functionKeys: String = ""): Result<List<com.torbedor.read.kt.model.ABTestBodyItem>>


    /**
     * Same query and return type as getAbTestV2 but on a different path. There is no default here,
     * so every caller must pass functionKeys.
     */
    @GET("/common/ab_test/exp_info_without_log")
    suspend fun getAbTestExpInfoWithoutLog(@Query("functionKeys") functionKeys: String): Result<List<com.torbedor.read.kt.model.ABTestBodyItem>>

    /**
     * The Kotlin parameter functionKeys is sent as the singular form field functionKey. A null
     * expId or groupId is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/common/ab_test/exp_info/report")
    suspend fun reportAbTestExp(
        @Field("functionKey") functionKeys: String,
        @Field("expId") expId: String?,
        @Field("groupId") groupId: String?
    ): Result<String>

    /**
     * Form POST whose two fields are nullable. A missing device_id or aaid is simply not written
     * into the body.
     */
    @FormUrlEncoded
    @POST("/user/login/token")
    suspend fun loginByToken(
        @Field("device_id") device_id: String?,
        @Field("aaid") aaid: String?
    ): Result<AccountRegisterBody>


    /**
     * Both ids are Ints and required, so activity_id and task_id always appear in the query.
     */
    @GET("/activity/client/completeTask")
    fun completeTask(
        @Query("activity_id") activityId: Int,
        @Query("task_id") taskId: Int
    ): Call<Result<PrizeInfoBean>>

    /**
     * Call form of getActivityEntryWithResult, which hits the same path and decodes the same
     * ActivityEntryInfo as a suspend call.
     */
    @GET("/activity/client/activityEntry")
    fun getActivityEntry(): Call<Result<ActivityEntryInfo>>

    /**
     * Parameterless Call fetching ActivityPrizeInfo.
     */
    @GET("/activity/client/getActivityAndPrize")
    fun getActivityAndPrize(): Call<Result<ActivityPrizeInfo>>

    /**
     * A caller that omits position gets the default 0, which is sent as position=0. A null conf_id
     * omits that parameter.
     */
    @GET("/store/category/list")
    suspend fun getAllCategories(
        @Query("conf_id") conf_id: String?,
        @Query("position") position: Int = 0,
    ): Result<List<CategoryItemBean>>

    /**
     * 获取分类接口
     */
    @GET("/store/base_category/books")
    fun getBaseCategoryBooks(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("category_ids") category_ids: String?,
        @Query("filter_tags") filter_tags: String?,
        @Query("filter_status") filter_status: String?,
        @Query("current_page") current_page: Int?,
        @Query("page_size") page_size: Int?
    ): Call<Result<CategoryBookList>>


    /**
     * 获取分类接口
     */
    @GET("/store/base_category/books")
    suspend fun getBaseCategoryBooksSigned(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("category_ids") category_ids: String?,
        @Query("filter_tags") filter_tags: String?,
        @Query("filter_status") filter_status: String?,
        @Query("current_page") current_page: Int?,
        @Query("page_size") page_size: Int?
    ): Result<CategoryBookList>


    /**
     * Paged call whose items decode as BookInfo inside PagedDataListItemBean. channel_fb_id and
     * both paging values are required.
     */
    @GET("/store/fb_ads")
    fun getFbAds(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("channel_fb_id") channel_fb_id: String,
        @Query("current_page") current_page: Int,
        @Query("page_size") page_size: Int
    ): Call<Result<PagedDataListItemBean<BookInfo>>>


    /**
     * Relative path with the same five queries as getChapterPageAggregation, but the result is
     * ReadFeePageAggregationInNovelWorld. The two methods are not interchangeable.
     */
    @GET("download/chapter/page/sub/aggregation")
    suspend fun getChapterPageSubAggregation(
        @Query("book_id") book_id: String,
        @Query("start_chapter_id") chapterId: String,
        @Query("is_chapter_tpl") isChapterTpl: Int,
        @Query("chapter_count") chapterCount: Int,
        @Query("is_book_unit") bookUnit: Int,
    ): Result<ReadFeePageAggregationInNovelWorld>

    /**
     * Flags go out as Ints (is_chapter_tpl, is_book_unit). chapter_count sets how many chapters
     * from start_chapter_id the aggregation covers.
     */
    @GET("/download/chapter/page/aggregation")
    suspend fun getChapterPageAggregation(
        @Query("book_id") book_id: String,
        @Query("start_chapter_id") chapterId: String,
        @Query("is_chapter_tpl") isChapterTpl: Int,
        @Query("chapter_count") chapterCount: Int,
        @Query("is_book_unit") bookUnit: Int,
    ): Result<ReadFeePageAggregation>

    /**
     * Signed lookup by bookId whose payload decodes as RalvaRenBody.
     */
    @GET("/store/search/tags")
    fun getSearchTags(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") bookId: String
    ): Call<Result<RalvaRenBody>>


    /**
     * The server receives the Int as text in the switch form field. Result<Any> leaves the
     * payload untyped.
     */
    @FormUrlEncoded
    @POST("/common/push_switch/report")
    suspend fun reportPushSwitch(
        @Field("switch") switchValue: Int,
        @Field("push_type") pushType: String
    ): Result<Any>

    /**
     * Posts the same switch field as reportPushSwitch, but with the three signature headers and no
     * push_type. The Any payload gives callers no typed result.
     */
    @FormUrlEncoded
    @POST("/activity/sign/report")
    suspend fun reportSign(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("switch") switchValue: Int
    ): Result<Any>


    /**
     * 获取读任务的详情
     */
    @GET("/activity/read/get")
    suspend fun getReadTask(
        @Query("isReading") isReading: String,
        @Query("taskIndex") taskIndex: String,
    ): Result<ReadTimeTask>

    


    /**
     * Parameterless Call fetching RecBookSheetBody.
     */
    @GET("/activity/book/recommend/get")
    fun getRecommendBookSheet(
    ): Call<Result<RecBookSheetBody>>

        
    /**
     * All three form fields are Ints and non-null, so bookId, chapterId and dataType are always
     * written into the body.
     */
    @FormUrlEncoded
    @POST("/activity/data/report")
    suspend fun reportData(
        @Field("bookId") bookId: Int,
        @Field("chapterId") chapterId: Int,
        @Field("dataType") dataType: Int,
    ): Result<Any>

    
    /**
     * Shares its path with drawAllMission. This form sends task_id as a String with signature
     * headers, while drawAllMission sends an Int and no headers. Both decode SuccessfulInt.
     */
    @GET("/itask/utask/draw_all")
    fun getTaskDetailList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("task_id") taskId: String
    ): Call<Result<SuccessfulInt>>


    /**
     * Unsigned twin of getTaskDetailList: task_id is an Int and no headers are added.
     */
    @GET("/itask/utask/draw_all")
    fun drawAllMission(@Query("task_id") taskId: Int): Call<Result<SuccessfulInt>>


    /**
     * Task list for a position, decoded as a list of TaskItemBean. The V2 call below takes the
     * same inputs on another path.
     */
    @GET("/itask/utask/detail_list")
    fun getTaskList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("position") position: Int
    ): Call<Result<List<TaskItemBean>>>


    /**
     * Same path as getWelfareDetail. This one queries by position and decodes a list of
     * TaskItemBean, while getWelfareDetail queries by isReading and decodes WelfareDetail.
     */
    @GET("/itask/utask/detail_list_new_v2")
    fun getTaskListNewV2(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("position") position: Int
    ): Call<Result<List<TaskItemBean>>>


    /**
     * Unsigned; the only query is isReading, passed as a String.
     */
    @GET("/itask/utask/detail_list_new_v2")
    fun getWelfareDetail(@Query("isReading") isReading: String): Call<Result<WelfareDetail>>

    

    /**
     * 充值的信息
     */
    @GET("/account/charge/page")
    suspend fun getChargePage(
        @Query("source") source: String?,
        @Query("deeplink_source") deepLink: String?
    ): Result<RechargeWayListBean>

    /**
     * 充值的信息
     */
    @GET("/account/charge/pageV2")
    suspend fun getChargePageV2(
        @Query("source") source: String?,
        @Query("deeplink_source") deepLink: String?
    ): Result<RechargeWayListV2>

    /**
     * 充值的信息
     */
    @GET("/account/charge/pageV3")
    suspend fun getChargePageV3(
        @Query("source") source: String?,
        @Query("deeplink_source") deepLink: String?,
        @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int,
        @Query("scene_key") sceneKey: String?,
        @Query("bookId") bookId: String?,
        @Query("h5from") h5from: String?,
    ): Result<RechargeWayListV2>


    /**
     * Signed suspend call keyed by an Int charge_type.
     */
    @GET("/account/charge/vip/page")
    suspend fun getVipPage(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("charge_type") charge_type: Int,
    ): Result<SubscriptionInfoBody>


    /**
     * All four queries are required strings. The Any payload means callers judge the outcome from
     * the Result wrapper, not from a typed body.
     */
    @GET("/account/charge/vip/check_promo_code")
    suspend fun checkPromoCode(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("client_id") client_id: String,
        @Query("promo_code") promo_code: String,
        @Query("product_id") product_id: String,
        @Query("recharge_type") recharge_type: String,
    ): Result<Any>


    /**
     * 订阅信息
     */
    @GET("/account/vip_info/package/mine")
    fun getVipPackageMineSync(
        @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int,
    ): Call<Result<VipSubscribeInfo>>


    /**
     * 订阅信息
     */
    @GET("/account/vip_info/package/mine")
    suspend fun getVipPackageMine(
        @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int,
    ): Result<VipSubscribeInfo>

    /**
     * Relative path. source, sceneKey, bookId and h5from drop out when null, while pay_type and
     * scene are always sent.
     */
    @GET("account/cashier/list")
    suspend fun getCashierList(
        @Query("source") source: String?,
        @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int,
        @Query("scene_key") sceneKey: String?,
        @Query("bookId") bookId: String?,
        @Query("h5from") h5from: String?,
    ): Result<VipProductInRead>


    /**
     * 获取充值的信息列表
     */
    @GET("/account/charge")
    suspend fun getCharge(
        @Query("source") source: String?,
        @Query("recharge_type") type: Int,
        @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int,
    ): Result<RechargeListBean>

    /**
     * 获取充值的信息列表
     */
    @GET("/account/charge/v2")
    suspend fun getChargeV2(
        @Query("source") source: String?,
        @Query("recharge_type") type: Int,
        @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int,
        @Query("scene_key") sceneKey: String?,
        @Query("bookId") bookId: String?,
        @Query("h5from") h5from: String?,
    ): Result<RechargeListBean>

    /**
     * 获取充值的信息列表
     */
    @GET("/account/charge/v2")
    suspend fun getChargeListV2(
        @Query("source") source: String?,
        @Query("recharge_type") type: Int
    ): Result<RechargeListBean>

    /**
     * Signed, parameterless and decoded as UserBodyV2, not the UserInfo of /user/info.
     */
    @GET("/user/info/v2")
    fun getUserInfoV2(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserBodyV2>>

    /**
     * Author name and paging are all required. Items decode as AuthorBookItem inside
     * PagedDataListItemBean.
     */
    @GET("/store/search/author")
    fun searchAuthorBooks(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("author_name") author_name: String,
        @Query("current_page") current_page: Int,
        @Query("page_size") page_size: Int
    ): Call<Result<PagedDataListItemBean<AuthorBookItem>>>



    /**
     * 获取当前的配置
     *
     */
    @GET("/common/config")
    fun getCommonConfig(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("version") version: Int,
        @Query("source") source: String,
        @Query("conf_name") conf_name: String,
        @Query("model_name") modelName: String,
    ): Call<Result<CommonConfigBean>>
    
    
    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("/user/profile/update")
    fun updateProfile(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("data") data: String
    ): Call<Result<Successful>>

    /**
     * Signed; book_id and start_chapter_id are both required strings.
     */
    @GET("/download/batch_options")
    fun getBatchOptions(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") bookId: String,
        @Query("start_chapter_id") startChapterId: String
    ): Call<Result<FeeBatchBean>>


    /**
     * Both queries are nullable and drop out when null, so a call can reach the path with no query
     * at all.
     */
    @GET("/download/batchV3")
    suspend fun getBatchV3(
        @Query("book_id") bookId: String?,
        @Query("start_chapter_id") startChapterId: String?
    ): Result<BatchBuyItemList>



    /**
     * Relative path. Retrofit adds the fixed X-ZY-Account-Sign header on every call. bookId is
     * required, while a null startChapterId is omitted.
     */
    @GET("account/getBatchDiscountPortrait")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun getBatchDiscountPortrait(
        @Query("book_id") bookId: String,
        @Query("start_chapter_id") startChapterId: String?
    ): Result<BatchBuyItemList>



    /**
     * The whole list goes in one form field named itermList, so the caller must serialise it to a
     * single string first.
     */
    @FormUrlEncoded
    @POST("/activity/recharge/countDown")
    fun reportCountDown(@Field("itermList") itermList: String): Call<Result<String>>


    /**
     * 最大优惠券信息
     */
    @GET("/store/book/maxDiscountByPortrait")
    suspend fun getMaxDiscountByPortrait(@Query("bookId") bookId: String): Result<MaxDiscountBanner>


    /**
     * Parameterless suspend fetch of RenewCoinsBody.
     */
    @GET("/account/charge/renew_coin/page")
    suspend fun getRenewCoinsPage(): Result<RenewCoinsBody>


    @Deprecated("废弃：现金拉新裂变更换了 v2 接口")
    @GET("/user/invitation/invite")
    @Headers("X-ZY-Account-Sign: 1")
    fun inviteByCodeDeprecated(@Query("invitation_code") invitationCode: String): Call<Result<InvitationResultEntry>>

    /**
     * Carries the fixed X-ZY-Account-Sign header and the invitation_code query. It decodes the
     * same InvitationResultEntry as the deprecated call.
     */
    @Headers("X-ZY-Account-Sign: 1")
    @GET("/user/invitation/inviteV2")
    fun inviteV2(@Query("invitation_code") invitationCode: String): Call<Result<InvitationResultEntry>>

    /**
     * Fixed account-sign header plus one Int form field. Compare getDemoHeader, which sends the
     * same value by GET without that header.
     */
    @FormUrlEncoded
    @Headers("X-ZY-Account-Sign: 1")
    @POST("/demo/header/post")
    suspend fun postDemoHeader(@Field("param") param: Int): Result<Any>

    /**
     * GET counterpart of postDemoHeader with no fixed header.
     */
    @GET("/demo/header/get")
    suspend fun getDemoHeader(@Query("param") param: Int): Result<Any>

    /**
     * Deprecated predecessor of getInvitationEntryV2, with the same payload type.
     */
    @Deprecated("废弃：现金拉新裂变更换了 v2 接口")
    @GET("/activity/invitation/entry")
    fun getInvitationEntry(): Call<Result<InvitationEntry>>

    /**
     * Signed paging call. user_group selects the list, and items decode as InviteUserBean inside
     * DataPaged.
     */
    @GET("/activity/share/user_list")
    suspend fun getShareUserList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("user_group") user_group: String,
        @Query("current_page") current_page: Int,
        @Query("page_size") page_size: Int,
    ): Result<DataPaged<InviteUserBean>>

    /**
     * Form POST of two Int fields, bookId and recommendType, both always sent.
     */
    @FormUrlEncoded
    @POST("/store/launchBook/list")
    fun getLaunchBookList(
        @Field("bookId") bookId: Int,
        @Field("recommendType") recommendType: Int
    ): Call<Result<RecommendBook>>

    /**
     * 一键购买
     */
    @FormUrlEncoded
    @POST("/download/chapter/batchNew")
    suspend fun batchBuyChapters(
        @Field("book_id") bookId: String?,
        @Field("start_chapter_id") startChapterId: String?,
        @Field("chapter_count") chapterCount: Int,
        @Field("voucher_key") couponKey: String?,
    ): Result<DownloadBookBean>

    /**
     * 拿取对应的开屏广告的配置信息和营销信息
     */
    @GET("/activity/ad/openScreenV2")
    suspend fun getOpenScreenV2(): Result<AdOpenScreeConfigBeanV2>

    /**
     * 拿取对应的开屏广告的配置信息和营销信息
     */
    @GET("/common/open_screen/config")
    suspend fun getOpenScreenConfig(): Result<AdOpenScreeConfigBean>


    /**
     * The argument is sent under the query name json. Any serialisation must happen before the
     * call, and Retrofit URL-encodes the value.
     */
    @GET("/itask/utask/draw_all_new")
    fun drawAllNewMission(@Query("json") json: String): Call<Result<MissionGiftRewardBean>>

    /**
     * buttonShow is always sent as an Int. A null bookId, chapterId or track is omitted.
     */
    @GET("/download/fee_tpl/chapter")
    suspend fun getFeeChapterTpl(
        @Query("book_id") bookId: String?,
        @Query("chapter_id") chapterId: String?,
        @Query("button_show") buttonShow: Int,
        @Query("track") track: String?,
    ): Result<FeeResultBean>

    /**
     * The Int passed as isFromDeepLink is sent as launch. The payload is a list of
     * SubscribePayType.
     */
    @GET("/account/charge/cashier/payType")
    suspend fun getCashierPayTypes(
        @Query("launch") isFromDeepLink: Int,
    ): Result<List<SubscribePayType>>


    /**
     * Same path as getUserInfo, but it authenticates through the fixed X-ZY-Account-Sign header
     * instead of caller-supplied signature headers, and adds pay_type and scene.
     */
    @GET("/user/info")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun getUserInfoPay(
        @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int,
    ): Result<UserInfo>


    /**
     * Relative path with camelCase paging names (currentPage, pageSize). All three values are
     * required.
     */
    @GET("store/book/recommend_by_book/page")
    suspend fun getRecommendByBook(
        @Query("bookId") bookId: String,
        @Query("currentPage") page: Int,
        @Query("pageSize") size: Int,
    ):
            Result<RecommendByBooKBody>


    /**
     * pay_type and scene are both Ints and always sent.
     */
    @GET("/account/charge/vip/subscription")
    suspend fun getVipSubscription(
        @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int,
    ): Result<SubscriptionVipBody>


    /**
     * Parameterless suspend fetch of SubscribeVipReceivedDes.
     */
    @GET("/account/charge/vip/received")
    suspend fun getVipReceivedDesc(
    ): Result<SubscribeVipReceivedDes>


    /**
     * A GET on the receive path with no parameters, decoded as SubscribeVipReceive.
     */
    @GET("/account/charge/vip_right/receive")
    suspend fun getSubscribeVipReceive(
    ): Result<SubscribeVipReceive>


    /**
     * Relative path with the fixed account-sign header. The only query is bookId.
     */
    @GET("account/asset/getUserAssetChapterIds")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun getUserAssetChapterIds(
        @Query("bookId") bookId: String
    ): Result<UserAssetChapterIds>

    /**
     * Single required book_id, decoded as BookPrice.
     */
    @GET("/store/book/price")
    suspend fun getBookPrice(
        @Query("book_id") bookId: String
    ): Result<BookPrice>

    /**
     * A null bookId or track is omitted. The subscription variant at the same stem takes identical
     * arguments.
     */
    @GET("/download/fee_tpl/book")
    suspend fun getFeeBook(
        @Query("book_id") bookId: String?,
        @Query("track") track: String?,
    ): Result<FeeResultBean>

    /**
     * The payload type nests a Result inside the outer Result, so a caller unwraps twice to reach
     * ChapterDataEntry. bookId is an Int.
     */
    @GET("/activity/book/getChapterContent")
    fun getChapterContent(@Query("bookId") bookId: Int): Call<Result<Result<ChapterDataEntry>>>

    /**
     * Signed form POST of pop_id and book_id. reportPopupV2 posts to the same path without
     * book_id.
     */
    @FormUrlEncoded
    @POST("/activity/popup/report")
    fun reportPopup(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("pop_id") pop_id: String,
        @Field("book_id") book_id: String
    ): Call<Result<Successful>>


    /**
     * Same path and headers as reportPopup, but the form body carries only pop_id.
     */
    @FormUrlEncoded
    @POST("/activity/popup/report")
    fun reportPopupV2(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("pop_id") pop_id: String
    ): Call<Result<Successful>>


    /**
     * Both ids are required strings, so the body always holds pop_id and gift_id.
     */
    @FormUrlEncoded
    @POST("/activity/popup/gift")
    fun obtainPopupGift(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("pop_id") pop_id: String,
        @Field("gift_id") gift_id: String
    ): Call<Result<Successful>>


    /**
     * Deprecated in favour of getPopAggregationInfoV2, which takes the same h5from query and
     * returns the same type.
     */
    @Deprecated("废弃：现金拉新裂变更换了 v2 接口")
    @GET("/activity/pop/aggregation/info")
    fun getPopAggregationInfo(@Query("h5from") h5from: String): Call<Result<ActivityCommonInfo>>


    /**
     * Same h5from query and ActivityCommonInfo payload as the deprecated call.
     */
    @GET("/activity/pop/aggregation/infoV2")
    fun getPopAggregationInfoV2(@Query("h5from") h5from: String): Call<Result<ActivityCommonInfo>>


    /**
     * Same arguments and FeeResultBean payload as getFeeBook, on the subscription path.
     */
    @GET("/download/fee_tpl/book/subscription")
    suspend fun getFeeBookSubscription(
        @Query("book_id") bookId: String?,
        @Query("track") track: String?,
    ): Result<FeeResultBean>

    /**
     * Same arguments and payload as getFeeChapterTpl, on the subscription path.
     */
    @GET("/download/fee_tpl/chapter/subscription")
    suspend fun getFeeChapterSubscription(
        @Query("book_id") bookId: String?,
        @Query("chapter_id") chapterId: String?,
        @Query("button_show") buttonShow: Int,
        @Query("track") track: String?,
    ): Result<FeeResultBean>

    /**
     * A null couponKey leaves voucher_key out of the form body. bookId and chapterId follow the
     * same rule.
     */
    @FormUrlEncoded
    @POST("/download/chapter")
    suspend fun buyChapter(
        @Field("book_id") bookId: String?,
        @Field("chapter_id") chapterId: String?,
        @Field("voucher_key") couponKey: String?,
    ): Result<DownloadBookBean>

    /**
     * chapterCount is always sent. A null bookId or startChapterId is omitted.
     */
    @GET("/download/fee_tpl/chapter/new_batch")
    suspend fun getFeeChapterNewBatch(
        @Query("book_id") bookId: String?,
        @Query("start_chapter_id") startChapterId: String?,
        @Query("chapter_count") chapterCount: Int,
    ): Result<FeeResultBean>

    /**
     * Parameterless Call decoded as CompensateInfo.
     */
    @GET("/account/vip/checkVipInfo")
    fun getVipCheckInfo(): Call<Result<CompensateInfo>>


    /**
     * Parameterless Call decoded as IsFirstRecharge.
     */
    @GET("/user/isFirstRecharge")
    fun getIsFirstRecharge(): Call<Result<IsFirstRecharge>>

    /**
     * isNewUser goes as an Int, so true or false must be mapped to a number by the caller.
     */
    @GET("/activity/store/welfare/get")
    fun getStoreWelfare(@Query("isNewUser") isNewUser: Int): Call<Result<StoreWelfareBean>>


    /**
     * The response type is ResultCompensate itself, not Result of a payload, so the generic Result
     * handling elsewhere does not apply.
     */
    @GET("/account/vip/getPayForVip")
    fun getPayForVip(): Call<ResultCompensate>


    /**
     * All four form fields are required strings, so share_user, activity_id, aaid and device_id
     * are always posted along with the signature headers.
     */
    @FormUrlEncoded
    @POST("/activity/share/report")
    fun reportShare(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("share_user") share_user: String,
        @Field("activity_id") activity_id: String,
        @Field("aaid") aaid: String,
        @Field("device_id") device_id: String
    ): Call<Result<Any>>

    /**
     * Signed form POST of one gift_key. obtainGiftResult uses the same path without headers.
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    fun obtainGift(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("gift_key") gift_key: String
    ): Call<Result<Successful>>

    /**
     * Unsigned, with three nullable fields that are omitted when null. It decodes ResultStatus
     * instead of Successful.
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    fun obtainGiftResult(
        @Field("gift_type") giftType: String?,
        @Field("gift_amount") giftAmount: String?,
        @Field("gift_key") giftKey: String?
    ): Call<Result<ResultStatus>>


    /**
     * Both queries are nullable and dropped when null. The payload is untyped Any.
     */
    @GET("/activity/double_gift/draw")
    suspend fun getDoubleGiftDraw(
        @Query("actId") actId: String?,
        @Query("boxId") boxId: String?,
    ): Result<Any>


    /**
     * Parameterless Call decoded as SearchWordAggregation.
     */
    @GET("/activity/search/word/aggregation")
    fun getSearchWordAggregation(): Call<Result<SearchWordAggregation>>

    /**
     * Parameterless Call decoded as RewardVideoInfo.
     */
    @GET("/activity/reward_video_ad/getInfo")
    fun getRewardVideoInfo(): Call<Result<RewardVideoInfo>>

    /**
     * Returns BaseResult directly, not a Result wrapper. adId is an Int.
     */
    @GET("/activity/reward_video_ad/receive_rewards")
    fun getRewardReceive(@Query("ad_id") adId: Int): Call<BaseResult>


    /**
     * The Kotlin parameter externalId is sent as the productId field. All five fields are
     * required, so each call posts every one of them.
     */
    @FormUrlEncoded
    @POST("/account/charge/paypal/pay")
    suspend fun payPaypal(
        @Field("productId") externalId: String,
        @Field("subscribeScene") subscribeScene: String,
        @Field("payType") payType: String,
        @Field("sceneKey") sceneKey: String,
        @Field("gaid") gaid: String
    ): Result<PaypalSubscribePayResult>


    /**
     * contractId is the only query and is required.
     */
    @GET("/account/charge/cashier/check_pay")
    suspend fun checkPaypalPay(
        @Query("contractId") contractId: String,
    ): Result<PaypalSubscribeResult>


    /**
     * Single required token query, decoded as PaypalSubscribeAgreementResult.
     */
    @GET("/account/charge/agreement/token/result")
    suspend fun getPaypalAgreementResult(
        @Query("token") token: String,
    ): Result<PaypalSubscribeAgreementResult>

    /**
     * start_chapter and chapter_count are Ints. The payload decodes to a java.util.HashMap of
     * string keys to string values.
     */
    @FormUrlEncoded
    @POST("/download/chapter_content/batch")
    suspend fun getChapterContentBatch(
        @Field("book_id") book_id: String,
        @Field("start_chapter") start_chapter: Int,
        @Field("chapter_count") chapter_count: Int,
    ): Result<HashMap<String, String>>


    @GET("account/charge/google/vip_subscribe")
    fun getGoogleVipSubscribe(
        @Query("purchase_token") purchase_token: String,
        @Query("product_id") product_id: String,
        @Query("package_name") package_name: String,
        @Query("external_product_id") external_product_id: String
    ): Result<String>



    /**
     * Returns the raw ResponseBody with no Result decoding. The body must be read and closed by
     * the caller, or the connection is not released. Nullable fields drop out of the form when
     * null.
     */
    @FormUrlEncoded
    @POST("/account/charge/info/codapay")
    fun payCodaPay(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("fee_id") feeId: String?,
        @Field("recharge_type") type: Int,
        @Field("order_from") orderFrom: String?,
        @Field("af_id") afId: String?
    ): Call<ResponseBody>


    /**
     * Also returns a raw ResponseBody, which the caller must close. A null orderId omits order_id
     * entirely.
     */
    @GET("/account/charge/result/android")
    suspend fun getChargeResultAndroid(@Query("order_id") orderId: String?): ResponseBody


    /**
     * Relative path. All six query strings are required, so every call carries media, afid,
     * adType, position, chapterId and bookId.
     */
    @GET("download/freeAppOrder/billing/template")
    suspend fun getAdBillingTemplate(
        @Query("media") media: String,
        @Query("afid") afid: String,
        @Query("adType") adType: String,
        @Query("position") position: String,
        @Query("chapterId") chapterId: String,
        @Query("bookId") bookId: String,
    ): Result<WatchAdDownloadInfo>


    /**
     *Ad日志数上报
     */
    @FormUrlEncoded
    @POST("store/ad/report/rewarded")
    suspend fun reportRewardedAd(
        @Field("media") media: String,
        @Field("afid") afid: String,
        @Field("adType") adType: String,
        @Field("position") position: String,
    ): Result<AdConfigModel>


    /**
     *Ad日志数上报
     */
    @FormUrlEncoded
    @POST("store/ad/report/misTouch")
    suspend fun reportAdMisTouch(
        @Field("media") media: String,
        @Field("afid") afid: String,
        @Field("adType") adType: String,
        @Field("position") position: String,
    ): Result<AdConfigModel>


    /**
     * Relative form POST of media and afid. It decodes AdConfigModel, the same type the two ad
     * report calls return.
     */
    @FormUrlEncoded
    @POST("store/ad/strategy/get")
    suspend fun getAdStrategy(
        @Field("media") media: String,
        @Field("afid") afid: String,
    ): Result<AdConfigModel>

    /**
     *活动入口的内容
     */
    @GET("/activity/client/activityEntry")
    suspend fun getActivityEntryWithResult(): Result<ActivityEntryInfo>


    /**
     * Signed call whose payload nests a list of ReadMissionConfigBean inside Data inside Result.
     */
    @GET("/activity/read_mission/index")
    fun getReadMissionIndex(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<Data<List<ReadMissionConfigBean>>>>


    /**
     * Takes one required id. The gift and info calls below take the same id.
     */
    @GET("/activity/read_mission/desc")
    fun getReadMissionDesc(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("id") id: String,
    ): Call<Result<ReadMissionDescBean>>

    /**
     * Signed GET carrying both the mission id and gift_id, decoded as Successful.
     */
    @GET("/activity/read_mission/gift")
    fun getReadMissionGift(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("id") id: String,
        @Query("gift_id") gift_id: String,
    ): Call<Result<Successful>>


    /**
     * Same id query as the desc call, but decoded as ReadMissionDetailBean.
     */
    @GET("/activity/read_mission/info")
    fun getReadMissionInfo(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("id") id: String,
    ): Call<Result<ReadMissionDetailBean>>


    /**
     * All tags go in one tags form field, so the caller joins them into a single string first.
     */
    @FormUrlEncoded
    @POST("/store/prefer_tags/set")
    fun setPreferTags(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("tags") tags: String
    ): Call<Result<Successful>>


    /**
     * answer_id is an Int and content a required string, both always posted.
     */
    @FormUrlEncoded
    @POST("/helpcenter/answer/submit")
    fun submitHelpAnswer(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("answer_id") answerId: Int,
        @Field("content") content: String
    ): Call<Result<SuccessfulInt>>


    /**
     * Kotlin names status, page and size are sent as use_status, current_page and page_size.
     */
    @GET("/user/recharge_voucher/list")
    suspend fun getRechargeVoucherList(
        @Query("use_status") status: Int,
        @Query("current_page") page: Int,
        @Query("page_size") size: Int
    ): Result<TopUpCardBody>


    /**
     * The Kotlin parameter device_id is sent as the deviceId form field and is required here.
     */
    @FormUrlEncoded
    @POST("/user/cancellation/add")
    suspend fun addCancellation(
        @Field("deviceId") device_id: String
    ): Result<UserCancel>



    /**
     * POST with no parameters and no form annotation, so Retrofit sends an empty request body.
     */
    @POST("/user/cancellation/confirm")
    suspend fun confirmCancellation(): Result<String>

    /**
     * A caller that omits the argument sends the default value. An explicit null leaves deviceId
     * out of the form body.
     */
    @FormUrlEncoded
    @POST("/user/cancellation/del")
    suspend fun stopCancelAccount(
        @Field("deviceId") device_id: String? = ""
    ): Result<String>

    /**
     * The id list goes in a single bookIdList form field, already joined into one string.
     */
    @FormUrlEncoded
    @POST("/store/search/getBookTag")
    fun getBookTag(
        @Field("bookIdList") bookIdList: String
    ): Call<Result<BookInfoTag>>


    /**
     * Parameterless suspend fetch of RecommendBookOnShelf.
     */
    @GET("/store/bookshelf/recommend")
    suspend fun getBookshelfRecommend(): Result<RecommendBookOnShelf>

    /**
     * Reports through a GET with two Int queries, testId and bookId, both always present.
     */
    @GET("/store/bookshelf/recommend/report")
    suspend fun reportRecommendBook(
        @Query("testId") testId: Int,
        @Query("bookId") bookId: Int,
    ): Result<String>

    /** The books waiting for a delayed chapter unlock, and those whose chapter is unlocked. */
    @GET("/store/chapter/delay_unlock/list")
    suspend fun getDelayUnlockList(): Result<com.torbedor.read.kt.delayunlock.bean.DelayUnlockBody>

    /** Starts the wait for a chapter; chapterOrder is 1-based. */
    @FormUrlEncoded
    @POST("/store/chapter/delay_unlock")
    suspend fun delayUnlockChapter(
        @Field("book_id") bookId: String,
        @Field("chapter_order") chapterOrder: Int,
    ): Result<String>

}
