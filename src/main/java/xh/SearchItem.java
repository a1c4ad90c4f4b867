package xh;

/**
 * One row of the book results. dataType 0 holds a BookInfo, 1 an AuthorInfo, 2 an IsbnBook and 3 an
 * ExtendedRecord; fullUrl is the page a row without a book opens.
 */
public class SearchItem extends BaseItem {
    public int dataType;
    public String fullUrl;
    public Object data;
}
