package app.backup;

import app.deeplink.AnalyticsHelper;

/**
 * Reports the links a launch came through (deferred deep links, clipboard links, ad feeds), with
 * where each came from, to the app's analytics.
 */
public class DdlReporter {

    public static final String EVENT = "deeplink_source";

    /** source names the channel (for example "clipboard" or "google_feeds"). */
    public static void report(String source, String url) {
        AnalyticsHelper.INSTANCE.trackPairs(EVENT, "source", source, "url", url);
    }

    /** As report, with the campaign or ad name the link was found under. */
    public static void reportWithName(String source, String url, String name) {
        AnalyticsHelper.INSTANCE.trackPairs(EVENT, "source", source, "url", url, "name", name);
    }

    /** A source saved while the launch was going on, reported once it may be sent. */
    public static void reportSource(String url, String from) {
        report(from, url);
    }
}
