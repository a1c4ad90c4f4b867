/*
 * Holds a page title plus a page index and page size.
 */
package campaign;

public class PageInfo {

    public String title;
    public int pageIndex;
    public int pageSize;

}
