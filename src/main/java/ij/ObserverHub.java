/*
 * Keeps a single, lazily created registry of DataObserver instances. Code can register or
 * unregister observers and broadcast an object to them. Every access to the observer list is
 * synchronized on the list itself, and notifications run while that lock is held, so register and
 * unregister calls from other threads wait until a broadcast finishes.
 */
package ij;

import java.util.ArrayList;
import java.util.List;

import observer.DataObserver;

public class ObserverHub
{
    /**
     * Created on first use inside getInstance, under the class lock.
     */
    public static ObserverHub instance;
    public final List<DataObserver> observers = new ArrayList<>();

    public static ObserverHub getInstance()
    {
        synchronized (ObserverHub.class) {
            if(instance == null) {
                instance = new ObserverHub();
            }
            return instance;
        }
    }

    public void unregister(DataObserver observer)
    {
        if(observer == null)
        {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized(observers)
        {
            int index = observers.indexOf(observer);
            // Removing an observer that is not registered is silently ignored.
            if(index == -1)
            {
                return;
            }
            observers.remove(index);
        }
    }

    public void register(DataObserver observer)
    {
        if(observer == null)
        {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized(observers)
        {
            // A duplicate registration throws, so each observer appears in the list at most once.
            if(observers.contains(observer))
            {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            else
            {
                observers.add(observer);
            }
        }
    }

    public void notifyObservers(Object param)
    {
        synchronized(observers)
        {
            // Observers are notified from last registered to first. Walking the list downward
            // means an observer that unregisters itself from onNotify on this thread does not
            // shift the indexes still to be visited, since Java monitors are reentrant.
            for(int i=observers.size()-1;i>=0;i--)
            {
                if (observers.get(i) != null) {
                    observers.get(i).
                        onNotify(param);
                }
            }
        }
    }
}
