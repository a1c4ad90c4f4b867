/*
 * Service factory whose create returns a new ConstructorMarker; the provider given to the
 * constructor is stored but not used.
 */
package app.stats;

import bj.ConstructorMarker;
import service.ServiceFactory;

public class SessionFactory implements ServiceFactory {

    public final InfoProvider provider;

    public SessionFactory(final InfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object create() {
        return new ConstructorMarker();
    }
}
