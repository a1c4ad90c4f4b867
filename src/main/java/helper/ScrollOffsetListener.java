package helper;

/**
 * Hears how far a store channel's list has scrolled from its top: 0 at the top, negative pixels
 * as it scrolls down.
 */
public interface ScrollOffsetListener {
    void onScrollOffset(int offset);
}
