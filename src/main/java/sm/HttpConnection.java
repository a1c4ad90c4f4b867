package sm;

/**
 * A connection of the transfer server that can tell whether it is closed.
 */
public interface HttpConnection {
    boolean isClosed();
}
