package wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import social.LoginNotifier;

/**
 * The app's WeChat API handles, registered under the app id: one for sign-in and sharing (also
 * registered when WeChat announces itself, see WxRegisterReceiver), one for payment results.
 */
public final class WXApiProvider {
    private static IWXAPI shareApi;
    private static IWXAPI payApi;

    public static synchronized IWXAPI getShareApi(Context context) {
        if (shareApi == null) {
            shareApi = create(context);
        }
        return shareApi;
    }

    public static synchronized IWXAPI getPayApi(Context context) {
        if (payApi == null) {
            payApi = create(context);
        }
        return payApi;
    }

    private static IWXAPI create(Context context) {
        String appId = LoginNotifier.getAppId(context, "weixin");
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
        return api;
    }
}
