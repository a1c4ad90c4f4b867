/*
 * Estimates a steady frame interval from a stream of timestamps, using two FrameIntervalMatcher
 * instances. The primary answers every query once it is stable. While it is unstable, the
 * secondary is fed the same timestamps and swaps in once it stabilizes. Calls to update must come
 * in playback order.
 */
package app.crypto;

public final class PlaybackClock {
    public FrameIntervalMatcher primary;
    public FrameIntervalMatcher secondary;
    public long lastTimeUs;
    /**
     * Set while the secondary is being trained as a replacement for an unstable primary.
     */
    public boolean pendingSwap;
    /**
     * Counts consecutive updates that leave the primary unstable.
     */
    public int sampleCount;

    public PlaybackClock() {
        primary = new FrameIntervalMatcher();
        secondary = new FrameIntervalMatcher();
        // This sentinel means no previous timestamp. The getters also return it when the primary
        // is not stable.
        lastTimeUs = -9223372036854775807L;
    }

    public void update(long playbackTimeUs) {
        primary.onTimestamp(playbackTimeUs);
        // A stable primary cancels any pending replacement.
        if (primary.isStable()) {
            pendingSwap = false;
        } else if (lastTimeUs != -9223372036854775807L) {
            // A fresh replacement, or one that asks to restart, is reset and seeded with the
            // previous timestamp, so one interval is already known when the current timestamp
            // arrives.
            if (!pendingSwap || secondary.shouldRestart()) {
                secondary.reset();
                secondary.onTimestamp(lastTimeUs);
            }
            pendingSwap = true;
            secondary.onTimestamp(playbackTimeUs);
        }
        // Promote the secondary matcher once it has stabilized
        if (pendingSwap && secondary.isStable()) {
            FrameIntervalMatcher temp = primary;
            primary = secondary;
            secondary = temp;
            pendingSwap = false;
        }
        lastTimeUs = playbackTimeUs;
        // The count goes back to 0 as soon as the primary is stable, and otherwise grows by one
        // per update.
        sampleCount = primary.isStable() ? 0 : (sampleCount + 1);
    }

    public long currentTime() {
        return primary.isStable() ? primary.getTotalIntervalNs() : -9223372036854775807L;
    }

    public long primaryValue() {
        return primary.isStable() ? primary.getIntervalNs() : -9223372036854775807L;
    }

    public float rate() {
        // The rate is 1e9 divided by the interval in nanoseconds, so 33,333,333 ns gives about
        // 30.0. -1 means no stable estimate.
        return primary.isStable() ? (float) (1e9d / primary.getIntervalNs()) : -1.0F;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    /**
     * Clears both matchers and all state, so the next update starts with no previous timestamp.
     */
    public void reset() {
        primary.reset();
        secondary.reset();
        pendingSwap = false;
        lastTimeUs = -9223372036854775807L;
        sampleCount = 0;
    }

    public boolean isReady() {
        return primary.isStable();
    }
}
