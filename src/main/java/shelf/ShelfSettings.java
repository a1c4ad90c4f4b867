package shelf;

/**
 * Shelf behaviour settings: whether a book opened the first time is left off the shelf.
 */
public class ShelfSettings {

	public static final ShelfSettings instance = new ShelfSettings();

	public boolean skipAddToShelf;

	public boolean skipAddToShelf() {
		return skipAddToShelf;
	}
}
