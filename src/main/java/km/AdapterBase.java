/*
 * Abstract list adapter that does not extend Android's BaseAdapter. Subclasses supply the count,
 * the items and the views, while observer registration and change notifications go to one
 * ObserverList that each instance owns.
 */
package km;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdapterBase {
	public ObserverList observers;

	public AdapterBase() {
		observers = new ObserverList();
	}
	
	public abstract int getCount();

    public abstract Object getItem(int postion);

    /**
     * The second ViewGroup is an earlier row that can be reused or null; MenuAdapter casts it to
     * LinearLayout.
     */
    public abstract View getView(ViewGroup parent, ViewGroup v, int postion);
	
	public void release() {
		
	}
	
	
	public void notifyDataSetInvalidated() {
		observers.invalidate();
	}
	
	public void notifyDataSetChanged() {
		observers.notifyChanged();
	}
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.unregister(observer);
	}
	
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.register(observer);
	}
	
	public void unregisterAll() {
		observers.clear();
	}


}
