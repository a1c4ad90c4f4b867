package qk;

/**
 * One page of search results: the items, this page's number (1-based), the page count and the
 * total number of items.
 */
public class PageResult<T> {
    public T items;
    public int page;
    public int totalPages;
    public int totalCount;
}
