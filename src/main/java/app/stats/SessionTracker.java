/*
 * Tracker with no members of its own; its constructor discards the provider.
 */
package app.stats;

import tracker.Tracker;

public class SessionTracker implements Tracker {

    public SessionTracker(final UserInfoProvider userInfoProvider) {
    }
}
