/*
 * Builds a new event JSON object on each getPayload call from a name, an integer status and up to
 * four optional JSON sections. The same name keys SwitchConfig's service switch in isRepeat, and
 * only the seven-argument constructor sets the flag returned by isActive.
 */
package log;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import config.switches.SwitchConfig;
import data.LogData;

public class EventLog implements LogData {

	public JSONObject dimension;

	public JSONObject metrics;
	
	public JSONObject extraValue;

	public JSONObject value;

	public int status;

	public String name;

	/**
	 * Objects built with the six-argument constructor leave this false.
	 */
	public boolean active;

	@Override
	public String getName() {

		return "event_log";
	}

	public EventLog(String name, int status, JSONObject value, JSONObject dimension, JSONObject metrics, JSONObject extraValue) {
		this.name = name;
		this.status = status;
		this.value = value;
		this.dimension = dimension;
		this.metrics = metrics;
		this.extraValue = extraValue;
	}

	@Override
	@Nullable
	public JSONObject getPayload() {

		// Building a new object per call means this method never writes keys into the stored
		// sections.
		JSONObject json = new JSONObject();

		try {
			json.put("log_type", "event_log");
			json.put("service", "event_log");
			json.put("event_name", name);
			json.put("status", status);

			// Null sections are omitted entirely rather than written as empty keys.
			if (value != null) {
				json.put("value", value);
			}

			if (dimension != null) {
				json.put("dimension", dimension);
			}

			if (metrics != null) {
				json.put("metrics", metrics);
			}

			if (extraValue != null) {
				json.put("extraValue", extraValue);
			}
		} catch (JSONException e) {

			// Any put failure discards the whole record and returns null instead of a partial
			// object.
			return null;
		}

		return json;
	}

	@Override
	public boolean isDone() {

		return false;
	}

	@Override
	public boolean isRepeat() {

		return  SwitchConfig.getServiceSwitch(name);
	}

	@Override
	public boolean isSilent() {

		return true;
	}

	@Override
	public String getVersion() {

		return "event_log";
	}

	@Override
	public boolean isActive() {
		
		return active;
	}

	public EventLog(String name, int status, JSONObject value, JSONObject dimension, JSONObject metrics, JSONObject extraValue, boolean active) {
		this.name = name;
		this.status = status;
		// The value argument is stored, so "value" appears in the payload when non-null.
		this.value = value;
		this.dimension = dimension;
		this.metrics = metrics;
		this.extraValue = extraValue;
		this.active = active;
	}
}
