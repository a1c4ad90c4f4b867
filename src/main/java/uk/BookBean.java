package uk;

/**
 * Fields shared by detail and replenish row beans.
 */
public class BookBean {
    public String bookName;  //书名
    public String author;  //作者
    public String bookId;  //book_id
}
