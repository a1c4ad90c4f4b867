/*
 * Builds EventBus subscriber methods from a fixed array of MethodSpec entries, resolving each by
 * reflection on the subscriber class.
 */
package galdarix;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Subscriber descriptor built from a fixed list of method specs.
 */
public class ListSubscriberDescriptor extends BaseSubscriberDescriptor {

    public final MethodSpec[] methodSpecs;

    public ListSubscriberDescriptor(Class subscriberClass, boolean sticky, MethodSpec[] methodSpecs) {
        // Passing null as readerClass makes createReader return null.
        super(subscriberClass, null, sticky);
        this.methodSpecs = methodSpecs;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods() {
        int length = methodSpecs.length;
        SubscriberMethod[] methodInfos = new SubscriberMethod[length];
        for (int i = 0; i < length; i++) {
            MethodSpec spec = methodSpecs[i];
            methodInfos[i] = createMethod(spec.methodName, spec.parameterType,
                    spec.threadMode, spec.priority, spec.sticky);
        }
        return methodInfos;
    }
}
