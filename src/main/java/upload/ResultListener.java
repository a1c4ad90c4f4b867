/*
 * Callback interface that receives a response JSON object through its single method.
 */
package upload;

import org.json.JSONObject;

public interface ResultListener {
    void onResult(JSONObject response);
}
