package listener;

/**
 * Hears the auto-scroll panel: a tap on its run/pause button and each new scroll speed.
 */
public interface AutoScrollListener {

    void onRunStateClicked(boolean running);

    void onSpeedChanged(int speed);
}
