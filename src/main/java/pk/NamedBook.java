package pk;

/**
 * A store book found by its name, with its author and description.
 */
public class NamedBook extends BookInfo {
    public String author = "";
    public String description = "";
}
