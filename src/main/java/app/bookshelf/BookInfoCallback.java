/*
 * Declares a callback that receives one BookHolder with a book's details.
 */
package app.bookshelf;

import gh.BookHolder;

public interface BookInfoCallback {

    void onBookInfo(BookHolder bookInfo);
}
