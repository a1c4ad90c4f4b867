package cloudbook;

/**
 * Told when the user acts on a book of a cloud shelf list (taps its row or its status).
 */
public interface BookActionListener<T> {
    void onBookAction(T book);
}
