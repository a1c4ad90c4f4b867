/*
 * Service factory that makes a new AccountChangeListener on each create call; create does not use
 * the stored provider.
 */
package app.stats;

import service.ServiceFactory;

public class AccountListenerFactory implements ServiceFactory {

    public final InfoProvider provider;

    public AccountListenerFactory(final InfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object create() {
        return new AccountChangeListener();
    }
}
