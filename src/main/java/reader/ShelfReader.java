package reader;

/**
 * The reader that the bookshelf presenter holds a place for; the presenter keeps the field and
 * nothing reads it yet.
 */
public class ShelfReader {
}
