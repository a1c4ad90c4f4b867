/*
 * Holds a book's id, title, url, name, author and description, with equality by value over the
 * five text fields. equals and hashCode both ignore id, so two records that differ only in id are
 * equal and hash alike. hashOf maps null to 0, so null fields are allowed.
 */
package m;

import android.text.TextUtils;

public class BookInfo {
    
    public long     id;
    public String   title;
    public String   url;
    public String   bookName;
    public String   author;
    public String   description;
    
    public BookInfo(long id, String title, String url, String bookName, String author, String description) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.bookName = bookName;
        this.author = author;
        this.description = description;
    }
    
    /**
     * This constructor leaves id at its default of 0.
     */
    public BookInfo(String title, String url, String bookName, String author, String description) {
        this.title = title;
        this.url = url;
        this.bookName = bookName;
        this.author = author;
        this.description = description;
    }
    
    public static int hashOf(Object o) {
        return o == null ? 0 : o.hashCode();
    }
    
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null) return false;
        // An exact class comparison, so a subclass instance never equals a BookInfo.
        if(BookInfo.class != o.getClass()) return false;
        
        BookInfo comp = (BookInfo) o;
        
        // TextUtils.equals treats two nulls as equal, so two records with a null author can still
        // match.
        return TextUtils.equals(title, comp.title)
                && TextUtils.equals(url, comp.url)
                && TextUtils.equals(bookName, comp.bookName)
                && TextUtils.equals(author, comp.author)
                && TextUtils.equals(description, comp.description)
                ;
    }

    @Override
    public int hashCode() {
        // Sums the same five fields that equals compares, which keeps hashCode consistent with
        // equals.
        return hashOf(title)
                + hashOf(url)
                + hashOf(bookName)
                + hashOf(author)
                + hashOf(description)
                ;
    }
}
