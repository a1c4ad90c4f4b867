/*
 * Reads a channel value from a JSON file at a primary path, with a second path to fall back on.
 * When it finds one, it stores that value as the device customer id; subclasses supply the paths
 * and a log tag.
 */
package app.bridge;

import android.text.TextUtils;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import pm.StringUtil;

public abstract class PreinstallChannelBase {

    public abstract String getChannelTag();

    /**
     * Primary preinstall channel config path.
     */
    public abstract String getPrimaryPath();

    /**
     * Optional fallback path when {@link #getPrimaryPath()} is empty or unreadable.
     */
    public String getFallbackPath() {
        return null;
    }

    public final String readChannel(String filePath) {
        try {
            String jsonString = FILE.read(filePath);
            JSONObject obj = new JSONObject(jsonString);
            // optString yields an empty string when the key is missing, while read or parse
            // failures are logged and give null.
            return obj.optString("channel");
        } catch (Exception e) {
            LOG.log(getChannelTag() + " read preinstall channel error, path: " + filePath);
        }
        return null;
    }

    public boolean applyPreinstallChannel() {
        if (!hasChannelFile()) {
            return false;
        }
        String channel = resolveChannelPath();
        // An empty or null result leaves CUSTOMER_ID unchanged and reports false.
        if (!TextUtils.isEmpty(channel)) {
            Device.CUSTOMER_ID = channel;
            return true;
        }
        return false;
    }

    public boolean hasChannelFile() {
        return FILE.isExist(getPrimaryPath()) || FILE.isExist(getFallbackPath());
    }

    public String resolveChannelPath() {
        String channel = readChannel(getPrimaryPath());
        // The fallback is read only when the primary value counts as a null word to StringUtil.
        if (StringUtil.isNullWord(channel)) {
            channel = readChannel(getFallbackPath());
        }
        return channel;
    }
}
