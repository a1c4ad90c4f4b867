/*
 * Implements StatsProvider without keeping any statistics: every counter getter returns zero, and
 * reset and setForeground do nothing, so a caller can hold a provider that is never null.
 */
package stats;

public class NoOpStatsProvider implements StatsProvider {

    @Override
    public long getChapterCount() {
        return 0;
    }

    @Override
    public long getPageCount() {
        return 0;
    }

    @Override
    public long getWordCount() {
        return 0;
    }

    @Override
    public long getBookCount() {
        return 0;
    }

    @Override
    public long getReadTime() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getIdleTime() {
        return 0;
    }

    @Override
    public long getSessionTime() {
        return 0;
    }

    @Override
    public long getScrollCount() {
        return 0;
    }

    /**
     * No state is stored, so there is nothing to clear, and every getter still returns zero
     * afterwards.
     */
    @Override
    public void reset() {

    }

    @Override
    public void setForeground(boolean foreground) {

    }
}
