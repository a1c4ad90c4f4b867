/*
 * Callbacks for a change in list contents and for a clear of all items.
 */
package booklist;

public interface ListChangeListener {
	public void onChanged();						
	// 清楚全部item
	public void onCleared();				
}
