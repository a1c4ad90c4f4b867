/*
 * Wraps a Flutter module JSON object as a log record; each getPayload builds a new object that
 * nests it under fixed "flutter" type and service tags. isRepeat is fixed at true, with no
 * SwitchConfig lookup.
 */
package log;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import data.LogData;

public class FlutterLog implements LogData {

	public JSONObject flutterModule;

	public FlutterLog(JSONObject flutterModule) {
		this.flutterModule = flutterModule;
	}

	@Override
	@Nullable
	public JSONObject getPayload() {

		JSONObject json = new JSONObject();

		try {
			json.put("log_type", "flutter");
			json.put("service", "flutter");
			json.put("flutter_module", flutterModule);
		} catch (JSONException e) {

			// A JSONException makes the method return null rather than a partial object.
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

		return true;
	}

	@Override
	public boolean isSilent() {

		return true;
	}

	@Override
	public String getVersion() {

		return "flutter";
	}

	@Override
	public boolean isActive() {

		return false;
	}

	@Override
	public String getName() {

		return "flutter";
	}
}
