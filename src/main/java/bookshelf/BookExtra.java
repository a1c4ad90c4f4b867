package bookshelf;

/**
 * Extra data carried by a recommended shelf book.
 */
public class BookExtra {
}
