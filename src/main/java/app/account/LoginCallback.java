package app.account;

/**
 * Receives the start of a login or bind request and its result.
 */
public interface LoginCallback {
    void onLoginResult(boolean success, int resultCode,String resultInfo,boolean orderSyncNeed,boolean hasChangedAccount);
    void onLoginStart();
}
