/*
 * Serializable body of initial book picks, split into three lists of categories (male, female and
 * secret); each category pairs its name with a list of Book objects.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.Book;

import java.io.Serializable;
import java.util.ArrayList;

public class InitialBooksBody implements Serializable {

    private static final long serialVersionUID = 1210978883727922705L;

    public ArrayList<Category> male;
    public ArrayList<Category> female;
    public ArrayList<Category> secret;

    public static class Category implements Serializable {
        private static final long serialVersionUID = -1295948735262965890L;

        public String category;
        public ArrayList<Book> books;
    }

}
