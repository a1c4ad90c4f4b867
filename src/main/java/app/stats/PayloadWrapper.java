/*
 * Rewrites a batch document in place: each entry of every "list" item's "data" array is wrapped
 * with its "service" as log_type, and the wrapped array replaces the original; the same object is
 * returned either way.
 */
package app.stats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payload.PayloadProcessor;

public class PayloadWrapper implements PayloadProcessor {

    public PayloadWrapper(PayloadWrapperFactory payloadWrapperFactory) {
    }

    @Override
    public JSONObject process(JSONObject data) {
        try {
            // getJSONArray throws when "list" is missing or not an array, so the catch below
            // returns data unchanged.
            JSONArray jsonArray = data.getJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject currentBatch;
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    currentBatch = jsonArray.optJSONObject(i);
                    // An item lacking "data" throws and ends the loop, leaving earlier items
                    // rewritten and later ones untouched.
                    JSONArray children = currentBatch.getJSONArray("data");
                    JSONArray payloads = new JSONArray();
                    if (children != null && children.length() > 0) {
                        int length1 = children.length();
                        for (int j = 0; j < length1; j++) {
                            final JSONObject opt = children.optJSONObject(j);
                            final JSONObject payload = new JSONObject();
                            payload.put("payload", opt);
                            // Example: {"service":"x"} becomes
                            // {"payload":{"service":"x"},"log_type":"x"}; putting null removes the
                            // key, so log_type is absent without service.
                            payload.put("log_type", opt.opt("service"));
                            payloads.put(payload);
                        }
                    }
                    // An empty array is still written when data had no entries.
                    currentBatch.put("data", payloads);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
