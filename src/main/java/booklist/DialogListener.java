package booklist;

/**
 * Hears how adding books to a book list ended: the list's id on success.
 */
public interface DialogListener extends sk.BooklistCreateListener {
    void onSuccess(int bookListId);

    void onFailure();

    /** A list created from the add dialog ends the same way as adding to an existing one. */
    @Override
    default void onCreated(int bookListId) {
        onSuccess(bookListId);
    }

    @Override
    default void onCreateRejected() {
        onFailure();
    }
}
