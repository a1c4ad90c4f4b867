/*
 * Turns a third-party sign-in result into a bind request. authorize registers the shared listener
 * with LoginNotifier for one platform, and each reported result goes to handleResult. handleResult
 * acts only on success, handing the token's user id, token, expiry, nick and avatar to the
 * AccountBinder.
 */
package app.account;

import android.content.Context;
import android.util.Log;

import com.torbedor.iReader.tools.LOG;

import social.LoginListener;
import social.LoginNotifier;
import social.LoginToken;

/**
 * Passes a third-party sign-in result (LoginNotifier) on to the binder as a bind request.
 */
public class AccountAuthorizer {
    public AccountBinder binder;
    public LoginListener listener = new LoginListener() {
        public void onResult(String platform, int result, LoginToken shareToken, String message) {
            handleResult(platform, result, shareToken, message);
        }
    };

    public AccountAuthorizer(AccountBinder bindBase) {
        this.binder = bindBase;
    }

    public void authorize(Context context, String platform) {
        LoginNotifier.registerListener(context, platform, this.listener);
    }

    public final void handleResult(String platform, int result, LoginToken shareToken, String message) {
        // The platform string "weixin" gives auth mode 2; any other platform gives 0.
        int authMode = platform.equals("weixin") ? 2 : 0;
        // Any result other than 1 is dropped without reaching the binder.
        if (result == 1) {
            String uid = shareToken.userId;
            String authToken = shareToken.token;
            String expiresIn = String.valueOf(shareToken.expire);
            LOG.I("Author", "authorType:" + platform + " uid:" + uid + " expires:" + expiresIn);
            Log.d("AuthDebug", "onCallbackResult");
            // With no binder, the success is only logged.
            if (this.binder != null) {
                this.binder.setNick(shareToken.nick);
                this.binder.setAvatar(shareToken.avatar);
                this.binder.startBindingShort(platform, authMode, uid, authToken, expiresIn);
            }
        }
    }
}
