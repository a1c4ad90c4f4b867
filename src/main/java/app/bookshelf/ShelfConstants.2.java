package app.bookshelf;

public final class ShelfConstants
{
}
