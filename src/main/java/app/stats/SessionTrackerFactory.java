/*
 * Service factory that makes a SessionTracker, casting its provider to UserInfoProvider; a
 * provider that is not a UserInfoProvider makes create throw ClassCastException.
 */
package app.stats;

import service.ServiceFactory;

public class SessionTrackerFactory implements ServiceFactory {

    public final InfoProvider provider;

    public SessionTrackerFactory(final InfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object create() {
        final UserInfoProvider userInfoProvider = (UserInfoProvider) provider;
        return new SessionTracker(userInfoProvider);
    }
}
