/*
 * Holds one extras key name, the first-create flag.
 */
package uk;

public class BookListExtras {

    public static final String IS_FIRST_CREATE = "isFirstCreate";

}
