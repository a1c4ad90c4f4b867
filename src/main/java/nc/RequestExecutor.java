/*
 * Runs one RequestParams request and returns the response as JSON.
 */
package nc;

import org.json.JSONObject;

public interface RequestExecutor {
    JSONObject execute(RequestParams params, boolean retryOnFailure);
}
