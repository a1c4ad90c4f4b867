/*
 * Thread-safe registry of DataSetObserver instances that locks on its list for every operation.
 * Registration rejects null and duplicates. notifyChanged and invalidate call each registered
 * observer in reverse order of registration.
 */
package km;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

public class ObserverList {

	public final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	public void notifyChanged() {

		synchronized (observers) {

			// Going backward means an observer that unregisters itself in its callback (the lock
			// is reentrant) does not cause one to be skipped.
			for (int i = observers.size() - 1; i >= 0; i--) {

				observers.get(i).onChanged();

			}

		}

	}

	public void unregister(DataSetObserver observer) {

		if (observer == null) {

			throw new IllegalArgumentException("The observer is null.");

		}

		synchronized (observers) {

			// Removing an observer that is not registered is silently ignored.
			int index = observers.indexOf(observer);

			if (index == -1) {

				return;

			}

			observers.remove(index);

		}

	}

	public void register(DataSetObserver observer) {

		if (observer == null) {

			throw new IllegalArgumentException("The observer is null.");

		}

		synchronized (observers) {

			// A second registration of the same observer throws instead of adding a duplicate.
			if (observers.contains(observer)) {

				throw new IllegalStateException("Observer " + observer
						+ " is already registered.");

			}

			observers.add(observer);

		}

	}

	public void invalidate() {

		synchronized (observers) {

			for (int i = observers.size() - 1; i >= 0; i--) {

				observers.get(i).onInvalidated();

			}

		}

	}

	public void clear() {

		synchronized (observers) {

			observers.clear();

		}

	}

}
