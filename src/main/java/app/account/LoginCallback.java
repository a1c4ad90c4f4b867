package app.account;

/**
 * Receives login or bind results, plus cancellation of the flow.
 */
public interface LoginCallback {
    void onLoginResult(boolean success, int resultCode,String resultInfo,boolean orderSyncNeed,boolean hasChangedAccount);
    void onCancel();
}
