package xh;

/**
 * A direct hit shown above the suggestions: type 0 is a book, 1 a rank, 2 a channel, 3 a category,
 * any other a web page. Direct hits sort by type, books first.
 */
public class BookItem2 extends BaseItem implements Comparable<BookItem2> {
    public int type;
    public int bookType;
    public String name;
    public String describe;
    public String imgUrl;
    public String directUrl;

    @Override
    public int compareTo(BookItem2 other) {
        return Integer.compare(type, other.type);
    }
}
