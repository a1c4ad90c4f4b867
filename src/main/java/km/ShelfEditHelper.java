/*
 * Process-wide broadcaster of shelf change events. A lazily created single instance keeps a locked
 * list of ShelfObserver listeners, which callers register and unregister. dispatch hands one event
 * object to each listener, newest first.
 */
package km;

import java.util.ArrayList;
import java.util.List;

public class ShelfEditHelper {

    public static ShelfEditHelper instance;

    public final List<ShelfObserver> observers = new ArrayList<ShelfObserver>();


    /**
     * Creation is guarded by the class lock, so concurrent first calls still produce one instance.
     */
    public static ShelfEditHelper getInstance() {
        synchronized (ShelfEditHelper.class) {
            if (instance == null) {
                instance = new ShelfEditHelper();
            }
        }
        return instance;
    }

    public void unregister(ShelfObserver observer) {

        if (observer == null) {

            throw new IllegalArgumentException("The observer is null.");

        }

        synchronized (observers) {

            // Unknown observers are ignored rather than reported.
            int index = observers.indexOf(observer);

            if (index == -1) {

                return;

            }

            observers.remove(index);

        }

    }

    public void register(ShelfObserver observer) {

        if (observer == null) {

            throw new IllegalArgumentException("The observer is null.");

        }

        synchronized (observers) {

            // Duplicates throw, so each listener receives each event at most once.
            if (observers.contains(observer)) {

                throw new IllegalStateException("Observer " + observer + " is already registered.");

            }

            observers.add(observer);

        }

    }

    //分发
    public void dispatch(Object event) {
        synchronized (observers) {
            // Iterating from the end lets a listener unregister itself during onShelfChanged
            // without another being skipped.
            for (int i = observers.size() - 1; i >= 0; i--) {
                if (observers.get(i) != null) {
                    observers.get(i).onShelfChanged(event);
                }
            }
        }
    }
}
