package bean;

/**
 * Kinds of the search page's pending entries and typed items; the page holds them in lists of its
 * own and reads nothing from them.
 */
public class SearchItems {

    public static class Entry {
    }

    public static class Item {
    }
}
