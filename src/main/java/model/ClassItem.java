package model;

/**
 * One row of the reader's class (catalogue) list: its name and its position in the list.
 */
public class ClassItem {

    public String name;
    public int index;
}
