package app.bookshelf;

/**
 * Single no-argument callback; implementers decide what it does.
 */
public interface ShelfActionListener {
    void onAction();
}
