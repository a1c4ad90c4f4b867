/*
 * Wraps a linked list and a separate count that the caller supplies.
 */
package util;

import java.util.LinkedList;

public class ListHolder<T> {
    public LinkedList<T> items = new LinkedList<>();
    public int count;

    public ListHolder(int count) {
        this.count = count;
    }

}
