package com.torbedor.iReader.DB;

import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Book_PDF;

/**
 * PDF books on the shelf: a PDF is kept as a book row of type 12, identified by its file path.
 */
public class PDFBooksAdapter {
    public static PDFBooksAdapter instance;

    public static synchronized PDFBooksAdapter getInstance() {
        if (instance == null) {
            instance = new PDFBooksAdapter();
        }
        return instance;
    }

    public boolean isFileIdentityExist(String path) {
        return DBAdapter.getInstance().queryBook(path) != null;
    }

    /** Adds the PDF at path to the shelf and returns it; isImportDir marks a book found by a scan. */
    public Book_PDF addBookToLocalBookStore(String path, boolean isImportDir) {
        Book_PDF book = Book_PDF.convertFrom(path, new BookItem(path));
        long now = System.currentTimeMillis();
        book.setAddedTime(now);
        book.setLastReadedTime(now);
        DBAdapter.getInstance().insertBook(book.toBookItem());
        return book;
    }
}
