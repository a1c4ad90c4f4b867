package webjump;

import hk.StoryBundleHelper;

/**
 * Takes the app's own "native://" links out of the web flow and opens them in the app. A link it
 * claims goes no further.
 */
public class UrlInterceptor {

    /** True when the link was one of the app's own pages and has been opened; source names the caller. */
    public static boolean shouldIntercept(String url, String source) {
        return url != null && url.startsWith("native://") && StoryBundleHelper.handleNativeUrl(url, source);
    }
}
