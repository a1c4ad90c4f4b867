/*
 * Serializable holder of a book id, its chapter count and a language string, with public fields
 * and no logic of its own.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.io.Serializable;

public class BooksLanguageBean implements Serializable {
    private static final long serialVersionUID = -5739653869501974345L;
    public int book_id;
    public int chapter_count;
    public String lang;
}
