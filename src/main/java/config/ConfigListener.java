/*
 * Callback contract that receives a JSON config object plus a boolean flag on each delivery.
 */
package config;

import org.json.JSONObject;

public interface ConfigListener {
    void onConfig(JSONObject config, boolean refreshedByNet);
}
