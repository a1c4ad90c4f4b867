/*
 * Wraps a caller-supplied JSON object as a log record tagged with a service name. getPayload
 * writes that name into the object itself and returns the same instance, and isRepeat defers to
 * SwitchConfig's log-type switch for the service.
 */
package log;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import config.switches.SwitchConfig;
import data.LogData;

public class CommonLog implements LogData {

	public JSONObject payload;
	
	public String service;
	
	public boolean done;

	@Override
	public String getVersion() {
		
		return "common_log";
	}

	@Override
	public boolean isActive() {
		
		return false;
	}

	@Override
	public String getName() {

		return "common_log";
	}

	public CommonLog(String service, JSONObject jsonObject, boolean done) {
		
		this.service = service;
		this.payload = jsonObject;
		this.done = done;
	}

	@Override
	@Nullable
	public JSONObject getPayload() {

		// A null payload yields null rather than an empty object; otherwise put replaces any
		// earlier "service" key, so repeated calls do not add duplicates.
		if (payload != null) {
			try {
				payload.put("service", service);
			} catch (JSONException e) {
			}
			return payload;
		}
		return null;
	}

	@Override
	public boolean isDone() {
		
		return done;
	}

	@Override
	public boolean isRepeat() {
		
		return SwitchConfig.getLogTypeSwitch(service);
	}

	@Override
	public boolean isSilent() {

		return true;
	}

}
