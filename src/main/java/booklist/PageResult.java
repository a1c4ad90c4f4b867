package booklist;

/**
 * A reply that carries one page of a longer list: the page's data and where it stands.
 */
public class PageResult<T> extends qk.PagedResult<T> {
    public int currentPage;
    public int totalPage;
    public int total;
    public int pageSize;
}
