package model;

/**
 * One bookshelf class: its name, whether it may be edited (0 = fixed, as "all books"), and its
 * position (row index in the class list, or the name's hash when newly made).
 */
public class ClassEntry {

    public String name;
    public byte editable;
    public int position;
}
