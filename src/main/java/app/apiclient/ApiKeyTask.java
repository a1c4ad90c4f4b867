/*
 * Pairs an ApiKey with a TaskCompletionSource of Boolean that is created in the constructor, so
 * each instance owns its own task. The getters only return the two fields.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiKeyTask {
    public final ApiKey<?> apiKey;
    public final TaskCompletionSource<Boolean> taskSource;

    public ApiKeyTask(ApiKey<?> apiKey) {
        this.taskSource = new TaskCompletionSource<>();
        this.apiKey = apiKey;
    }

    public final ApiKey<?> getApiKey() {
        return apiKey;
    }

    public final TaskCompletionSource<Boolean> getTaskSource() {
        return taskSource;
    }
}
