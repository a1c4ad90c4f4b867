/*
 * Declares a check by container type and item type, plus a selection callback by position.
 */
package store;

public interface ItemHandler {
    boolean canHandle(int containerType, int itemType);

    void onItemSelected(int position);
}
