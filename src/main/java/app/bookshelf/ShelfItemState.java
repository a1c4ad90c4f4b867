/*
 * Plain holder for one shelf item's class, id, type, order and state.
 */
package app.bookshelf;

public class ShelfItemState {
	public String itemClass;
	public int itemId;
	public int itemType;
	public int itemOrder;
	public int orderInFolder;
	public int itemState;
}
