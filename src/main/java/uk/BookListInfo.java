/*
 * Serializable data holder for a book list's name, ids, cover, description, counts and paging
 * values. It has a fixed serialVersionUID.
 */
package uk;

import java.io.Serializable;

public class BookListInfo implements Serializable {

    private static final long serialVersionUID = 8440157263304885216L;

    public String name;

    public String bookName;

    public int pageNum;

    public int pageSize;

    public String coverUrl;

    public String listName;

    public String listId;

    public String id;

    public String description;

    public String canAdd;

    public int total;

    public int count;

    public String items;

}
