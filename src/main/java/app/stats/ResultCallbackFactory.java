/*
 * Service factory that returns a new ResultCallback built with this factory.
 */
package app.stats;

import service.ServiceFactory;

public class ResultCallbackFactory implements ServiceFactory {

    public ResultCallbackFactory() {}

    @Override
    public Object create() {
        return new ResultCallback(this);
    }
}
