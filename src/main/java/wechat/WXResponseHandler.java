package wechat;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import social.LoginNotifier;
import social.LoginToken;

/**
 * Takes WeChat's answer to the sign-in request (SendAuth) and hands it to LoginNotifier: the
 * authorization code, with the openid as the user id, goes to the server through the account
 * binding. Any other answer (a share result) is left to WXEntryActivity.
 */
public final class WXResponseHandler {

    public static boolean handleWeixinResponse(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            return false;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        if (auth.errCode == BaseResp.ErrCode.ERR_OK) {
            LoginToken token = new LoginToken("weixin");
            token.userId = auth.openId;
            token.token = auth.code;
            LoginNotifier.notifySuccess("weixin", token);
        } else if (auth.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            LoginNotifier.notifyCancel("weixin");
        } else {
            LoginNotifier.notifyFailure("weixin", auth.errStr);
        }
        return true;
    }
}
