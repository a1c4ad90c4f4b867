package observer;

/**
 * Hears a new state value, such as the count of selected items that the module rows enable or
 * disable their buttons by.
 */
public interface StateObserver {
    void onStateChanged(Object state);
}
