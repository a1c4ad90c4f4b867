// Stand-in for the LINE sign-in SDK's login listener.
package jp.elvivan.android.sdk.login;

public interface LineLoginFutureListener {
    void loginComplete(LineLoginFuture future);
}
