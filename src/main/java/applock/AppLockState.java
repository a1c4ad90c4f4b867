package applock;

/**
 * App lock flags of the lock screens, beside AppBridge.isLocked (whether the app is locked now).
 */
public class AppLockState {
    /** A request to show the lock screen that it has not yet answered. */
    public static boolean showLockPending = false;
    /** Set while a pattern must be set before the app can be used: leaving the setup screen then quits. */
    public static boolean needSetPassword = false;
}
