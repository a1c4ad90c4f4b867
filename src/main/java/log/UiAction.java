/*
 * Records a UI action on a page together with a context object, writing them into the extra JSON
 * the caller passed in. getPayload returns the same stored instance each time, so repeated calls
 * overwrite keys rather than accumulate them; isRepeat follows SwitchConfig's "ui" switch.
 */
package log;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import config.switches.SwitchConfig;
import data.LogData;

public class UiAction implements LogData {

	@Override
	public String getName() {

		return "ui_action";
	}

	public JSONObject json;

	public JSONObject context;

	public String action;

	public String page;

	public UiAction(String action,
					String page,
					JSONObject context,
					JSONObject extra) {

		this.action = action;
		this.page = page;
		this.context = context;
		// Starts from extra; created lazily on the first getPayload when extra is null.
		this.json = extra;
	}

	@Override
	@Nullable
	public JSONObject getPayload() {

		JSONObject ret = null;

		try {
			ret = json;
			if(ret == null){
				ret = new JSONObject();
				// Storing the new object back lets later calls reuse it instead of creating
				// another.
				json = ret;
			}
			ret.put("log_type", "ui_action");
			ret.put("action", action);
			ret.put("page", page);
			ret.put("context", context);
		} catch (JSONException e) {

			// Keys written before the failure remain in the stored object even though null is
			// returned.
			return null;
		}

		return ret;
	}

	@Override
	public boolean isDone() {
		
		return false;
	}

	@Override
	public boolean isRepeat() {
		
		return SwitchConfig.getSwitch("ui");
	}

	@Override
	public boolean isSilent() {
		
		return true;
	}

	@Override
	public String getVersion() {
		
		return "ui_action";
	}

	@Override
	public boolean isActive() {
		
		return false;
	}
}
