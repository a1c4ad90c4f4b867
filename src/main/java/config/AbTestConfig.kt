/*
 * Holds A/B experiment results in memory. loadAbTests fetches assignments for a fixed set of
 * experiment keys on a background task, then writes the bookshelf display mode and the
 * default-typeface flag, which the getters read. Setters let other code overwrite the same fields
 * directly.
 */
package config

import com.torbedor.iReader.DB.SPHelperTemp
import app.api.BookStoreApi
import task.TaskLauncher

object AbTestConfig {

    const val TAG = "AbTestManager"

    /**
     * 开屏广告
     */
    const val OPEN_SCREEN_AD = "openScreenAd"

    const val BOOK_STORE = "BOOK_STORE"

    //是否命中默认字体实验
    private var abEnabled = false

    //所有实验的key
    private const val KEY_BOOKSHELF_DISPLAY_MODE = "bookshelf_display_mode"
    /**
     * The keys are sent as one comma-separated string, but only bookshelf_display_mode and
     * default_typeface are read from the reply.
     */
    private const val AB_TEST_KEYS =
        "vip_subscription_cashier_v2,IREN_recharge,bookshelf_display_mode,default_typeface"

    private var displayMode = 2
    /**
     * Kept apart from displayMode, and nothing here derives one from the other.
     */
    private var displayModeText = "2"

    fun loadAbTests() {
        TaskLauncher.launch(task = {
            val r = BookStoreApi().getAbTestExpInfo(AB_TEST_KEYS)
            if (r.isOk) {
                r.body?.apply {
                    firstOrNull { it.functionKey == KEY_BOOKSHELF_DISPLAY_MODE }?.apply {
                        // Replaces the default of 2 with the operation id parsed as an Int.
                        displayMode = operation?.id?.toInt()!!
                    }
                    firstOrNull { it.functionKey == "default_typeface" }?.apply {
                        // Only group "exp-1" turns the flag on; any other group sets it to false.
                        abEnabled = userGroupId == "exp-1"
                    }
                }
            }
        })
    }

    fun getDisplayModeText() = displayModeText

    fun setAbEnabled(status: Boolean) {
        abEnabled = status
    }

    fun setDisplayModeText(text: String) {
        displayModeText = text
    }

    /**
     * 判断用户是否没设置过字体且命中实验
     */
    fun hasSetFontAndAbEnabled(): Boolean {
        // True only when has_set_font is stored false or is absent, and abEnabled is set.
        return !SPHelperTemp.getInstance().getBoolean("has_set_font", false) && abEnabled
    }

    fun isAbEnabled() = abEnabled

    fun getDisplayMode() = displayMode

    fun setDisplayMode(mode: Int) {
        displayMode = mode
    }


    /**
     * Reads the same field as getDisplayMode.
     */
    fun getDisplayModeOrDefault() = displayMode

    // 空实现
    fun init() {}
}
