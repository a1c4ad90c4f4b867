/*
 * Immutable description of one subscriber method, holding its name, single parameter type, thread
 * mode, priority and sticky flag, read by ListSubscriberDescriptor.
 */
package galdarix;

import org.greenrobot.eventbus.ThreadMode;

public class MethodSpec {
    public final String methodName;
    public final ThreadMode threadMode;
    public final Class<?> parameterType;
    public final int priority;
    public final boolean sticky;

    public MethodSpec(String methodName, Class<?> parameterType,
                        ThreadMode threadMode, int priority, boolean sticky) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.parameterType = parameterType;
        this.priority = priority;
        this.sticky = sticky;
    }

    public MethodSpec(String methodName, Class<?> parameterType) {
        // Defaults to a POSTING, priority-0, non-sticky handler.
        this(methodName, parameterType, ThreadMode.POSTING, 0, false);
    }

    public MethodSpec(String methodName, Class<?> parameterType, ThreadMode threadMode) {
        // Keeps the given thread mode with priority 0 and sticky off.
        this(methodName, parameterType, threadMode, 0, false);
    }

}
