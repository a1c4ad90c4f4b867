/*
 * Describes a task's payload, which may be null, its name, version and state flags.
 */
package tasks;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface Task {
    @Nullable
    JSONObject getPayload();

    boolean isRepeat();

    boolean isSilent();

    String getName();

    boolean isDone();

    boolean isActive();

    String getVersion();

}
