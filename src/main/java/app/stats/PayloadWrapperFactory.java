/*
 * Service factory that makes a new PayloadWrapper, passing itself in.
 */
package app.stats;

import service.ServiceFactory;

public class PayloadWrapperFactory implements ServiceFactory {
    @Override
    public Object create() {
        return new PayloadWrapper(this);
    }
}
