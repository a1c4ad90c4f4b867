/*
 * Service factory that returns a new DefaultChannel on each create call.
 */
package app.stats;

import channel.DefaultChannel;
import service.ServiceFactory;

public class ChannelFactory implements ServiceFactory {

    @Override
    public Object create() {
        return new DefaultChannel();
    }
}
