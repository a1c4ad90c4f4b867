/*
 * Fetches the common config from the server and spreads its fields over app state.
 * loadCommonConfig returns early when the last enqueue was under 10 seconds ago, when there is no
 * network (the clock then falls back to phone time) or when there is no account; otherwise it
 * enqueues a request. ConfigCallback applies the reply: server time, regions, language area,
 * red-dot config, promo flag, ad countdown, welfare tab, launch and currency settings, bookshelf
 * start positions and the 3D page-turn flag, and then saves the whole body. A failed or non-ok
 * reply only falls back to phone time.
 */
package config

import com.torbedor.iReader.DB.SPHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.LangArea
import app.account.ChannelHelper
import app.account2.RegionViewHelper
import app.api.BookStoreApi
import app.deeplink.AnalyticsHelper
import app.deeplink.PrefsStore
import language.LanguageUtil
import bookshelf.BookShelfConfig
import store.CommonConfigStore
import pm.StringUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 配置管理，从服务器获取配置信息
 * @see [CommonConfigStore.save]
 * @see [CommonConfigBean]
 */
object ConfigManager {

    private var dotConfig: DotConfigBean? = null

    /**
     * Volatile so that a stamp written on one thread is seen by the next caller on another.
     */
    @Volatile
    private var lastRequestTime = 0L

    fun getDotConfig(): DotConfigBean? {
        return dotConfig
    }

    fun setDotConfig(dotConfig: DotConfigBean?) {
        this.dotConfig = dotConfig
    }

    /** Loads the common config again, the red-dot config with it. */
    fun refresh() {
        // Subject to the same 10-second gate, so a refresh right after another load does nothing.
        loadCommonConfig()
    }

    // Set while the store is to open on its Facebook-ads tab at its next binding.
    private var pendingFbJump = false

    fun isPendingFbJump(): Boolean {
        return pendingFbJump
    }

    fun setPendingFbJump(pending: Boolean) {
        pendingFbJump = pending
    }

    /**
     * 保存服务器时间
     */
    private fun applyTimeStamp(timeStamp: String?) {
        // A timestamp that StringUtil.isNullWord rejects falls back to phone time in whole
        // seconds, so 1,700,000,000,123 ms becomes 1,700,000,000.
        if (StringUtil.isNullWord(timeStamp)) {
            core.setPhoneCurtTime(System.currentTimeMillis() / 1000)
        } else {
            core.setMemTime(timeStamp)
        }
    }

    @JvmField
    var promoCode = false

    fun setPromoCode(showPromoCode: Boolean) {
        promoCode = showPromoCode
    }

    fun isPromoCodeEnabled(): Boolean {
        return promoCode
    }

    private var featureEnabled = false

    fun setFeatureEnabled(flag: Boolean) {
        featureEnabled = flag
    }

    fun isFeatureEnabled(): Boolean {
        return featureEnabled
    }

    private const val RED_DOT_KEY = "red_dot"
    const val ENABLE_3D_TURN_PAGE_KEY = "enable_3d_turn_page"

    private fun applyLangArea(langArea: LangArea?) {
        if (langArea != null) {
            if (StringUtil.isNotNullOrNullWord(langArea.area)) {
                ChannelHelper.getInstance().setLocale(langArea.area)
            }
            // The full channel config is set only when fid is not -1 and language is not blank,
            // while the locale above needs only a usable area.
            if ((langArea.fid != -1) && !StringUtil.isBlank(langArea.language)) {
                ChannelHelper.getInstance().setAllConfig(
                    langArea.fid.toString(),
                    langArea.language,
                    langArea.area
                )
            }
            // The region property falls back to "unknown" when area is null, but saveRegion still
            // receives the raw area.
            AnalyticsHelper.registerSuperPairs("region", langArea.area ?: "unknown")
            LanguageUtil.saveRegion(langArea.area)
        }
    }

    @JvmField
    val IS_RECHARGE_PAGE_KEY = "is_recharge_page"

    @JvmField
    val IS_FB_PAGE_KEY = "is_fb_page"

    fun isWelfarePageEnabled(): Boolean{
        return PrefsStore.getBoolean("IS_SHOW_WELFARE_TAB", false)
    }

    fun isConfigEnabled(): Boolean{
        return true
    }

    private const val COUNT_DOWN = 60
    /**
     * Starts at 60, is replaced on each applied reply, and returns to 60 when the server omits the
     * field.
     */
    var signAdCountDown: Int = COUNT_DOWN

    fun loadCommonConfig() {
        // For example, a call 5,000 ms after the previous enqueue returns here, while one 10,000
        // ms after it goes through.
        if (System.currentTimeMillis() - lastRequestTime < 10_000L) {
            LOG.d("hit repeat call loadCommonConfig ----->")
            return
        }

        if (DeviceInfor.getNetworkClass(APP.getAppContext()) == -1) {
            applyTimeStamp(null)
            return
        }
        if (!Account.getInstance().hasAccount()) {
            return
        }
        BookStoreApi()
            .getCommonConfig()
            .enqueue(ConfigCallback())
        // Stamped only after enqueueing, so the offline and no-account exits let an immediate
        // retry through.
        lastRequestTime = System.currentTimeMillis()
    }

    internal class ConfigCallback : Callback<Result<CommonConfigBean>> {
        override fun onFailure(call: Call<Result<CommonConfigBean>>, t: Throwable) {
            applyTimeStamp(null)
        }

        override fun onResponse(
            call: Call<Result<CommonConfigBean>>, response: Response<Result<CommonConfigBean>>
        ) {
            val result = response.body()
            // A missing or non-ok result applies phone time and stops, while an ok result with a
            // null body applies nothing.
            val body = if (result != null && result.isOk) {
                result.body
            } else {
                applyTimeStamp(null)
                return
            }
            if (body != null) {
                applyTimeStamp(body.drm_timestamp?.timeStamp)
                RegionViewHelper.saveRegions(body.country_code)
                applyLangArea(body.lang_area)
                setDotConfig(body.red_dot)
                setPromoCode(body.show_promo_code == 1)
                signAdCountDown = body.sign_ad_count_down ?: COUNT_DOWN
                // Written only when the server sends the field, so an absent value keeps the last
                // stored choice.
                if(body.is_welfare_page != null){
                    PrefsStore.putBoolean("IS_SHOW_WELFARE_TAB", (body.is_welfare_page == 1))
                }

                // Defaults when the fields are absent: start page 0, local currency 1, sub
                // currency 0.
                SPHelper.getInstance().setInt("state_lanuch_state_from_sever", body.start_page ?: 0)
                SPHelper.getInstance().setInt("state_local_currency", body.native_currency ?: 1)
                SPHelper.getInstance().setInt("state_local_currency_sub", body.sub_native_currency ?: 0)
                BookShelfConfig.setBeginPosition(
                    body.book_shelf_page_begin,
                    body.book_shelf_chapter_begin
                )

                SPHelperTemp.getInstance()
                    .setBoolean(ENABLE_3D_TURN_PAGE_KEY, !body.disable3DTurnPage)
                // Runs last, after every field above has been applied.
                CommonConfigStore.save(body)
            }
        }
    }
}
