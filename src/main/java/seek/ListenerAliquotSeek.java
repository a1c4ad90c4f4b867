package seek;

/**
 * Hears a stepped seek row: each step while the value changes, and the settled value once the
 * steps stop. Each call gets the range and the current value.
 */
public interface ListenerAliquotSeek {
    void onSeeking(int max, int min, int curr);

    void onSeekComplete(int max, int min, int curr);
}
