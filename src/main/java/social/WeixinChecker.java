package social;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/** Whether WeChat is on the device and new enough for the sign-in request. */
public final class WeixinChecker {

    public static boolean isInstalled(Context context, IWXAPI api) {
        return api != null && api.isWXAppInstalled();
    }

    public static boolean isSupported(Context context, IWXAPI api) {
        return api != null && api.getWXAppSupportAPI() >= Build.OPENID_SUPPORTED_SDK_INT;
    }
}
