/*
 * Extends BaseHolder with one public, mutable value whose type the caller chooses.
 */
package model;

public class BookHolder<T> extends BaseHolder {
    /**
     * Starts as null until a caller assigns it.
     */
    public T data;
}
