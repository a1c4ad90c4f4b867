/*
 * Callback that is handed a parsed org.json JSONObject to process.
 */
package report;

import org.json.JSONObject;

public interface JsonCallback {

    void handleJson(JSONObject jsonObject);
}
