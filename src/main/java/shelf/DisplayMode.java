package shelf;

/**
 * How the bookshelf lays out its books: as a grid of covers or as a list of rows.
 */
public enum DisplayMode {
    Grid, List
}
