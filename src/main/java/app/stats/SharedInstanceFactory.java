/*
 * Service factory that returns the instance in SharedInstance.Holder.INSTANCE rather than creating
 * one.
 */
package app.stats;

import service.ServiceFactory;
import shared.SharedInstance;

public class SharedInstanceFactory implements ServiceFactory {

    @Override
    public Object create() {
        return SharedInstance.Holder.INSTANCE;
    }
}
