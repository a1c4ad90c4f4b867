/*
 * Callback contract for settings: an enabled check, notice of a named setting's JSON array value,
 * and an on/off toggle given a Context.
 */
package this_;

import android.content.Context;

import org.json.JSONArray;

public interface SettingsListener {
    boolean isEnabled();

    void onSettingChanged(String str, JSONArray jSONArray);

    void onToggle(boolean z, Context context);
}
