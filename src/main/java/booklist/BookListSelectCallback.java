package booklist;

/**
 * Hears which book list the books were added to, or that none was.
 */
public interface BookListSelectCallback {
    void onSelected(int bookListId);

    void onCancel();
}
