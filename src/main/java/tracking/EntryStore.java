/*
 * Declares storage for tracked reading entries. Callers add timed entries with session and event
 * types plus optional location and JSON data, and set progress, scroll ratio, chapter and tag.
 * Entries are read back as maps keyed by string, either whole or grouped by state or session type.
 */
package tracking;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

public interface EntryStore {
    void addEntry(long time, String sessionType, String eventType, @Nullable String location, @Nullable JSONObject metadata, @Nullable JSONObject entry);
    void setScrollRatio(double ratio);
    void reset();
    void putJson(String key, JSONObject body);
    @Deprecated
    void putJsonLegacy(JSONObject body);
    long getDuration();
    void setProgress(double progress);
    void setChapter(String chapter);
    @Nullable
    Map<String, Entry> getEntries();
    Map<String, Entry> getEntriesFor(String sessionType);
    void clear();
    @Nullable
    Map<String, Entry> getPending();
    @Nullable
    Map<String, Entry> getHistory();
    @Nullable
    Map<String, Entry> getFailed();
    Map<String, Entry> getAll();
    @Nullable
    Map<String, Entry> getCompleted();
    void setTag(String tag);
}
