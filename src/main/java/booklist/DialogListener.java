package booklist;

/**
 * Hears how adding books to a book list ended: the list's id on success.
 */
public interface DialogListener {
    void onSuccess(int bookListId);

    void onFailure();
}
