/*
 * Shared base for subscriber descriptors that turn a method name and event type into an EventBus
 * SubscriberMethod by reflection on subscriberClass. Subclasses supply getSubscriberMethods;
 * ListSubscriberDescriptor builds its array through createMethod. createReader builds a fresh
 * descriptor from readerClass when one is set.
 */
package galdarix;

import org.greenrobot.eventbus.SubscriberMethod;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSubscriberDescriptor implements SubscriberDescriptor {
  public final Class subscriberClass;
  public final Class<? extends SubscriberDescriptor> readerClass;
  public final boolean sticky;

  public BaseSubscriberDescriptor(Class subscriberClass, Class<? extends SubscriberDescriptor> readerClass, boolean sticky) {
    this.subscriberClass = subscriberClass;
    this.readerClass = readerClass;
    this.sticky = sticky;
  }

  @Override
  public boolean isSticky() {
    return sticky;
  }

  public SubscriberMethod createMethodWithMode(String methodName, Class<?> eventType, ThreadMode threadMode) {
    // Fixes priority at 0 and sticky at false, keeping only the caller's thread mode.
    return createMethod(methodName, eventType, threadMode, 0, false);
  }

  /**
   * The sticky argument is per method and independent of the sticky field returned by isSticky.
   */
  public SubscriberMethod createMethod(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
    try {
      // getDeclaredMethod finds only a method declared on subscriberClass itself with exactly one
      // parameter of eventType; inherited or differently typed handlers fail here and are rethrown
      // as EventBusException.
      Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
      return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
    } catch (NoSuchMethodException e) {
      throw new EventBusException("Could not find subscriber method in " + subscriberClass +
              ". Maybe a missing ProGuard rule?", e);
    }
  }

  @Override
  public SubscriberDescriptor createReader() {
    // Without a readerClass, as in ListSubscriberDescriptor, the result is null; newInstance needs
    // an accessible no-arg constructor, and its failures surface as RuntimeException.
    if (readerClass != null) {
      try {
        return readerClass.newInstance();
      } catch (InstantiationException e) {
        throw new RuntimeException(e);
      } catch (IllegalAccessException e) {
        throw  new RuntimeException(e);
      }
    }
    return null;
  }

  @Override
  public Class getSubscriberClass() {
    return subscriberClass;
  }

  public SubscriberMethod createPostingMethod(String methodName, Class<?> eventType) {
    // Shorthand for a POSTING handler with priority 0, not sticky.
    return createMethod(methodName, eventType, ThreadMode.POSTING, 0, false);
  }
}
