/*
 * Declares shelf event callbacks with type codes eventUpdate (1) and eventDelete (2) and an
 * untyped payload.
 */
package app.bookshelf;

public interface ShelfEventListener {
    int eventUpdate = 1;
    int eventDelete = 2;

    void onShelfEvent(int type, Object obj);

    void onShelfEventDone(int type, Object obj);
}
