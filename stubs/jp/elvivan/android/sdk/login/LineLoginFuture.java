// Stand-in for the LINE sign-in SDK's login result.
package jp.elvivan.android.sdk.login;

import jp.elvivan.android.sdk.model.AccessToken;

/**
 * A finished login: its progress and, on success, the token. A listener added later is told at
 * once.
 */
public class LineLoginFuture {

    public enum ProgressOfLogin {
        STARTED, SUCCESS, CANCELED, FAILED
    }

    private final ProgressOfLogin progress;
    private final AccessToken accessToken;

    public LineLoginFuture(ProgressOfLogin progress, AccessToken accessToken) {
        this.progress = progress;
        this.accessToken = accessToken;
    }

    public ProgressOfLogin getProgress() {
        return progress;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void addFutureListener(LineLoginFutureListener listener) {
        listener.loginComplete(this);
    }
}
