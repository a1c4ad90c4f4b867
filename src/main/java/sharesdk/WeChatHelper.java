package sharesdk;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import social.WeixinChecker;
import wechat.WXApiProvider;

/**
 * WeChat sharing: the app's share handle and what the installed WeChat can take.
 */
public final class WeChatHelper {

    public static IWXAPI getApi(Context context) {
        return WXApiProvider.getShareApi(context);
    }

    /** WeChat is installed. */
    public static boolean isAppAvailable(Context context, IWXAPI api) {
        return WeixinChecker.isInstalled(context, api);
    }

    /** The installed WeChat takes messages sent to a chat. */
    public static boolean isMsgAppInstalled(Context context, IWXAPI api) {
        return api != null && api.getWXAppSupportAPI() >= Build.MIN_SDK_INT;
    }

    /** The installed WeChat takes shares to Moments. */
    public static boolean isTimelineAppInstalled(Context context, IWXAPI api) {
        return api != null && api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }
}
