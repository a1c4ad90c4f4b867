package galdarix;

/**
 * Looks up the subscriber descriptor of a class.
 */
public interface DescriptorLookup {
  /**
   * Keyed by the subscriber's own class.
   */
  SubscriberDescriptor infoFor(Class<?> subscriberClass);
}
