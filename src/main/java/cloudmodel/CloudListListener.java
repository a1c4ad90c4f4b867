package cloudmodel;

import java.util.ArrayList;

/**
 * Hears the result of a cloud book list request (th.CloudBookPageTask, th.CloudBookListTask):
 * one page of books with the page and book totals, or an error message.
 */
public interface CloudListListener {
    void onListLoaded(int listType, ArrayList<?> books, int totalPages, int total);

    void onError(String message);
}
