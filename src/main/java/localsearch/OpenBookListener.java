package localsearch;

import gh.BookHolder;

/**
 * Callback through which the search dialog passes the BookHolder of a tapped result.
 */
public interface OpenBookListener {
    void onOpenBook(BookHolder bookHolder);
}
