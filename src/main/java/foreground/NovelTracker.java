/*
 * Holds the timing fields, the periodic timer, the listener and the store references for novel
 * tracking on top of TrackerBase. Construction only stores the helper and the store; tracking
 * starts enabled and busy starts false.
 */
package foreground;

import java.util.concurrent.atomic.AtomicBoolean;

public class NovelTracker extends lifecycle.TrackerBase {
    public events.TrackerListener listener;
    public long novelTime;
    public long storyTime;
    public long bookTime;
    public long pathTime;
    public task.PeriodicTask timer;
    public StoreHelper helper;
    public storage.Store store;
    public boolean enabled = true;
    public AtomicBoolean busy = new AtomicBoolean(false);

    public NovelTracker(StoreHelper helper, storage.Store store) {
        super();
        this.helper = helper;
        this.store = store;
    }

    /**
     * Sets the flag on the given tracker and returns the same value that was passed in.
     */
    public static boolean setEnabled(NovelTracker tracker, boolean enabled) {
        tracker.enabled = enabled;
        return enabled;
    }
}
