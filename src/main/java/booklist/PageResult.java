package booklist;

/**
 * A reply that carries one page of a longer list: the page's data and where it stands.
 */
public class PageResult<T> extends BaseResult {
    public T data;
    public int currentPage;
    public int totalPage;
    public int total;
    public int pageSize;
}
