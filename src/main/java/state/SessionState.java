package state;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the running launch still counts as a plain start. The welcome page clears it at each
 * launch, and a launch that came through a link clears it too.
 */
public class SessionState {
    public static final AtomicBoolean active = new AtomicBoolean(false);

    public static void setActive(boolean value) {
        active.set(value);
    }
}
