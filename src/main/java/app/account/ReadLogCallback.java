/*
 * Receives a loaded read log, loaded reading statistics, or an int error.
 */
package app.account;

public interface ReadLogCallback {
    void onError(int i);

    void onLogLoaded(ReadRecordStore rrs);

    void onStatLoaded(ReadingStatistics readStat);
}
