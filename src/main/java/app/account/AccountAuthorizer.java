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
        public void onResult(String str, int i, LoginToken shareToken, String str2) {
            handleResult(str, i, shareToken, str2);
        }
    };

    public AccountAuthorizer(AccountBinder bindBase) {
        this.binder = bindBase;
    }

    public void authorize(Context context, String str) {
        LoginNotifier.registerListener(context, str, this.listener);
    }

    public final void handleResult(String str, int i, LoginToken shareToken, String str2) {
        // "weixin" maps to type 2 and every other platform to 0.
        int i2 = str.equals("weixin") ? 2 : 0;
        // Only result 1 continues. Any other result is ignored and the binder is never called.
        if (i == 1) {
            String uid = shareToken.userId;
            String str3 = shareToken.token;
            String valueOf = String.valueOf(shareToken.expire);
            LOG.I("Author", "authorType:" + str + " uid:" + uid + " expires:" + valueOf);
            Log.d("AuthDebug", "onCallbackResult");
            // Nick and avatar are set before binding starts so the bind step can use them.
            if (this.binder != null) {
                this.binder.setNick(shareToken.nick);
                this.binder.setAvatar(shareToken.avatar);
                this.binder.startBindingShort(str, i2, uid, str3, valueOf);
            }
        }
    }
}
