/*
 * Describes one traced request by name, duration, timestamp, URI, IP, trace code and status, and
 * turns it into a new JSON object on each getPayload call. The name serves as both log type and
 * service, so an empty name produces no payload; isRepeat is fixed at false.
 */
package log;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import data.LogData;

public class TraceLog implements LogData {

	public String ip;

	public String uri;

	public long duration;

	public String traceCode;

	public int status;

	public long timestamp;

	public String name;

	public JSONObject extra;

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public boolean isActive() {
		
		return false;
	}

	@Override
	public String getName() {

		return null;
	}

	public TraceLog(String name, long duration, long timestamp, String uri, String ip, String traceCode, int status, JSONObject extra) {
		this.name = name;
		this.duration = duration;
		this.timestamp = timestamp;
		this.uri = uri;
		this.ip = ip;
		this.traceCode = traceCode;
		this.status = status;
		// A null extra is replaced with an empty object, so the field is never null.
		if (extra == null) {
			this.extra = new JSONObject();
		} else {
			this.extra = extra;
		}
	}

	@Override
	@Nullable
	public JSONObject getPayload() {
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("log_type", name);
			json.put("service", name);
			json.put("duration", duration);
			json.put("uri", uri == null ? null : Uri.parse(uri));
			// A timestamp of zero or less counts as unset and its key is omitted.
			if (timestamp > 0) {
				json.put("timestamp", timestamp);
			}
			json.put("status", status);
			if (!TextUtils.isEmpty(ip)){
				json.put("ip", ip);
			}
			// trace_code is always written, as an empty string when missing, whereas an empty IP
			// leaves its key out.
			if(!TextUtils.isEmpty(traceCode)){
				json.put("trace_code", traceCode);
			}else{
				json.put("trace_code", "");
			}
		} catch (Exception e) {
			// Any exception during building, not only a JSON error, discards the whole record.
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
		
		return false;
	}

	@Override
	public boolean isSilent() {
		
		return true;
	}

}
