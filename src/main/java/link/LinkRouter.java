package link;

import flavor.DeepLinkHandler;

/**
 * Hands a link that carries one of the app's own "native://" links to DeepLinkHandler.
 */
public final class LinkRouter {

    /** True when the link was the app's own and has been handled; source names where it came from. */
    public static boolean handle(String url, String source) {
        if (!DeepLinkHandler.INSTANCE.canHandle(url)) {
            return false;
        }
        DeepLinkHandler.INSTANCE.handle(url, source);
        return true;
    }
}
