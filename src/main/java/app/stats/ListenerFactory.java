/*
 * Service factory that makes a new DefaultListener on every create call; the provider it receives
 * is stored but create ignores it.
 */
package app.stats;

import listener.DefaultListener;
import service.ServiceFactory;

public class ListenerFactory implements ServiceFactory {

    public final InfoProvider provider;

    public ListenerFactory(final InfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object create() {
        return new DefaultListener();
    }
}
