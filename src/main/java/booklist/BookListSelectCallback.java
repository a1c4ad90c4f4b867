package booklist;

/**
 * Hears which book list the books were added to.
 */
public interface BookListSelectCallback {
    void onSelected(int bookListId);
}
