package data;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * One record for the monitoring log: its type name and version, its JSON payload, and the flags
 * that decide how it is sent.
 */
public interface LogData {

    String getVersion();

    boolean isActive();

    String getName();

    @Nullable
    JSONObject getPayload();

    boolean isDone();

    boolean isRepeat();

    boolean isSilent();
}
