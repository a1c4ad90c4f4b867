/*
 * Declares nine long-valued getters, a reset call and a foreground flag setter.
 */
package stats;

public interface StatsProvider {
    long getChapterCount();
    long getPageCount();
    long getWordCount();
    long getBookCount();
    long getReadTime();
    long getDuration();
    long getIdleTime();
    long getSessionTime();
    long getScrollCount();
    void reset();
    void setForeground(boolean foreground);
}
