// Stand-in for the LINE sign-in SDK's context manager: sign-in services are not rebuilt here.
package jp.elvivan.android.sdk;

import jp.elvivan.android.sdk.login.LineAuthManager;

/**
 * Hands out the one SDK context; its auth manager signs no one in.
 */
public class LineSdkContextManager {

    private static final LineSdkContext CONTEXT = new LineSdkContext();

    public static LineSdkContext getSdkContext() {
        return CONTEXT;
    }

    public static class LineSdkContext {
        private final LineAuthManager authManager = new LineAuthManager();

        public LineAuthManager getAuthManager() {
            return authManager;
        }
    }
}
