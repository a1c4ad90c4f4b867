/*
 * Stand-in for the analytics SDK's SensorsDataAPI, which no registry serves. It keeps the login id
 * and the registered properties, and writes each event with its properties to the log instead of
 * sending it anywhere.
 */
package com.torbedor.analytics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class SensorsDataAPI {

    private static final String TAG = "SensorsDataAPI";

    /** Supplies properties that are taken afresh for each event. */
    public interface SensorsDataDynamicSuperProperties {
        JSONObject getDynamicSuperProperties();
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private String loginId;

    private final JSONObject superProperties = new JSONObject();

    private SensorsDataDynamicSuperProperties dynamicProperties;

    private SensorsDataDynamicSuperProperties dynamicTechProperties;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized String getLoginId() {
        return loginId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public synchronized void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
        dynamicProperties = properties;
    }

    public synchronized void registerDynamicSuperPropertiesTech(SensorsDataDynamicSuperProperties properties) {
        dynamicTechProperties = properties;
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject event = build(dynamicProperties, properties);
        Log.d(TAG, "track " + eventName + " " + event);
    }

    /** A technical event: log level, sub type, time of the call and the search key go with it. */
    public void trackTech(String logLevel, String subType, String eventName, JSONObject properties,
            long time, String searchKey) {
        JSONObject event = build(dynamicTechProperties, properties);
        try {
            event.put("log_level", logLevel);
            event.put("sub_type", subType);
            event.put("time", time);
            if (searchKey != null) {
                event.put("search_key", searchKey);
            }
        } catch (JSONException e) {
            // the keys are fixed strings, so put does not fail
        }
        Log.d(TAG, "trackTech " + eventName + " " + event);
    }

    public void flush() {
    }

    private synchronized JSONObject build(SensorsDataDynamicSuperProperties dynamic, JSONObject properties) {
        JSONObject event = new JSONObject();
        merge(event, superProperties);
        if (dynamic != null) {
            merge(event, dynamic.getDynamicSuperProperties());
        }
        merge(event, properties);
        try {
            if (loginId != null) {
                event.put("login_id", loginId);
            }
        } catch (JSONException e) {
            // the key is a fixed string, so put does not fail
        }
        return event;
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException e) {
                // keys come from a JSONObject, so they are valid
            }
        }
    }
}
