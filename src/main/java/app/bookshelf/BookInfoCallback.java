package app.bookshelf;

import shelfmodel.BookInfo;

public interface BookInfoCallback {

    /**
     * Delivers a single BookInfo to the implementer.
     */
    void onBookInfo(BookInfo bookInfo);
}
