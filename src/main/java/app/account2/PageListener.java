/*
 * Listener with three no-argument callbacks for first, next and changed pages.
 */
package app.account2;

public interface PageListener {
    void onFirstPage();

    void onNextPage();

    void onPageChanged();
}
