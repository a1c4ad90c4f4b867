package xh;

/**
 * One section of a search reply. type tells what data holds (see yh.SearchParser); the page fields
 * are those of the section's paged list.
 */
public class SearchResult<T> {
    public int type;
    public int order;
    public T data;
    public int currentPage;
    public int totalPage;
    public int totalRecord;
    public int pageSize;
    public String[] tags;
}
