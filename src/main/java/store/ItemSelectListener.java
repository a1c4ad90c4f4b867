/*
 * Declares one callback that receives the selected item's position as an int.
 */
package store;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
