package overscroll;

/**
 * Told when the reader pulls past the first page (start) or the last page (end).
 */
public interface OverScrollListener {
    void onOverScrollStart();

    void onOverScrollEnd();
}
