/*
 * Declares two notifications: the shelf has changed, or the shelf has been refreshed.
 */
package app.bookshelf;

public interface ShelfCallback {
    void onShelfChanged();

    void onShelfRefreshed();
}
