package store

import app.deeplink.PrefsStore
import com.torbedor.read.kt.model.CommonConfigBean
import config.ConfigManager
import org.greenrobot.eventbus.EventBus

/**
 * Keeps the page switches of the latest common config and hands the config to its subscribers
 * (the home page applies its red dots from it).
 */
object CommonConfigStore {

    @JvmStatic
    fun save(bean: CommonConfigBean) {
        PrefsStore.putBoolean(ConfigManager.IS_FB_PAGE_KEY, bean.is_fb_page == 1)
        PrefsStore.putBoolean(ConfigManager.IS_RECHARGE_PAGE_KEY, bean.is_recharge_page == 1)
        EventBus.getDefault().post(bean)
    }
}
