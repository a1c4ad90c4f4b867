/*
 * Service factory whose create makes a ParamsResolver, first casting the provider to
 * UserInfoProvider, which throws ClassCastException for other provider types.
 */
package app.stats;

import service.ServiceFactory;

public class TrackerFactory implements ServiceFactory {

    public final InfoProvider provider;

    public TrackerFactory(final InfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object create() {
        final UserInfoProvider userInfoProvider = (UserInfoProvider) provider;
        return new ParamsResolver(userInfoProvider);
    }
}
