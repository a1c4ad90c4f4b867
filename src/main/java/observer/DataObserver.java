package observer;

/**
 * Registered with ObserverHub and told of each change the hub is notified of.
 */
public interface DataObserver {
    void onNotify(Object param);
}
