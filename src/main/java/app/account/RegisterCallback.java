package app.account;

/**
 * Told when AccountRegistrar starts registering this device's account and with its result.
 */
public interface RegisterCallback {
    void onRegisterStart();

    void onRegisterResult(boolean success, int resultCode);
}
