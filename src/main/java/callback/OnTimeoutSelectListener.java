package callback;

/**
 * Hears the read-aloud timeout picked in the timeout window: minutes, or -1 to cancel it.
 */
public interface OnTimeoutSelectListener {

    void onTimeoutSelected(int minutes);
}
