package nativeurl;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A store page that a push names: its kind ("bookdetail", "list", "channel", ...), id and title.
 */
public class NativeUrl {

    public String type;
    public String id;
    public String name;

    public static NativeUrl fromJson(JSONObject json) {
        NativeUrl nativeUrl = new NativeUrl();
        nativeUrl.type = json.optString("type", "");
        nativeUrl.id = json.optString("id", "");
        nativeUrl.name = json.optString("name", "");
        return nativeUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(id);
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
