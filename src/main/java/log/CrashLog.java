/*
 * Carries a crash payload and its crash type. getPayload enriches the caller's JSON object in
 * place with clock readings, process details from ApmContext and the type, then returns that same
 * object; isRepeat asks SwitchConfig's event switch keyed by the crash type.
 */
package log;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import config.switches.SwitchConfig;
import data.LogData;
import reader.task.ApmContext;

public class CrashLog implements LogData {

	public String logType;

	public JSONObject payload;

	@Override
	public String getVersion() {
		return logType;
	}

	@Override
	public boolean isActive() {

		return false;
	}

	@Override
	public String getName() {

		return logType;
	}

	public CrashLog(String crashType, JSONObject payload) {
		this.logType = crashType;
		this.payload = payload;
	}

	@Override
	@Nullable
	public JSONObject getPayload() {
		if(payload != null){
			try {
				// The two time fields come from separate clock reads on each call, so they can
				// differ slightly and are overwritten every time getPayload runs.
				payload.put("timestamp", System.currentTimeMillis());
				payload.put("crash_time", System.currentTimeMillis());
				payload.put("is_main_process", ApmContext.isMainProcess());
				payload.put("process_name", ApmContext.getProcessName());
				payload.put("log_type", logType);
			} catch (JSONException e) {
			}
			return payload;
		}
		return null;
	}

	@Override
	public boolean isDone() {

		return false;
	}

	@Override
	public boolean isRepeat() {

		return SwitchConfig.getEventSwitch(logType);
	}

	@Override
	public boolean isSilent() {

		return true;
	}

}
