package km;

import android.view.View;

/**
 * Receives click and long-click events with position, item, row view and source adapter.
 */
public interface OnItemActionListener {

	
	void onItemClick(int postion,Object item,View v,AdapterBase adapter);
	
	void onItemLongClick(int postion,Object item,View v,AdapterBase adapter);

}
