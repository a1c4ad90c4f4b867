/*
 * Contract for a subscriber class's descriptor: its methods, stickiness, class and an optional
 * reader descriptor.
 */
package galdarix;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberDescriptor {

    public abstract SubscriberMethod[] getSubscriberMethods();
    public abstract boolean isSticky();
    public abstract SubscriberDescriptor createReader();
    public abstract Class<?> getSubscriberClass();

}
