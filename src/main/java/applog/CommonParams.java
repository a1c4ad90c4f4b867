/*
 * Builds the common device and app query parameters attached to log upload URLs. fillCommonParams
 * collects values into a map from the device, the payload JSON (read through optTyped and the
 * PARAMS table), the app info from LogSettings and any extra params. Later sources overwrite keys
 * set by earlier ones. appendCommonParams adds that map to a URL's query without replacing keys
 * the URL already has. buildUrls runs it at level L1 over the configured primary or secondary
 * URLs, then cuts each query down to QueryFilter's list.
 */
package applog;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.apm.common.utility.NetworkUtils;
import com.bytedance.apm.common.utility.UIUtils;

import extra.ExtraParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import logapi.AppInfo;
import logapi.LogClient;
import logapi.ParamLevel;

import logconfig.LogSettings;
import logconfig.UrlConfig;

import logcore.LogEngine;

import org.json.JSONObject;

import this_.CommonUtils;
import this_.DebugLog;
import this_.InstallPrefs;

public class CommonParams {
    public static volatile LogClient cachedReader;

    /**
     * Each entry reads jsonKey from the payload as valueType and writes it under mapKey;
     * install_id becomes iid and app_version becomes version_name.
     */
    public static final ParamSpec[] PARAMS = {
            new ParamSpec("aid", "aid", String.class),
            new ParamSpec("google_aid", "google_aid", String.class),
            new ParamSpec("carrier", "carrier", String.class),
            new ParamSpec("mcc_mnc", "mcc_mnc", String.class),
            new ParamSpec("sim_region", "sim_region", String.class),
            new ParamSpec("device_id", "device_id", String.class),
            new ParamSpec("bd_did", "bd_did", String.class),
            new ParamSpec("install_id", "iid", String.class),
            new ParamSpec("clientudid", "clientudid", String.class),
            new ParamSpec("app_name", "app_name", String.class),
            new ParamSpec("app_version", "version_name", String.class),
            new ParamSpec("version_code", "version_code", Integer.class),
            new ParamSpec("manifest_version_code", "manifest_version_code", Integer.class),
            new ParamSpec("update_version_code", "update_version_code", Integer.class),
            new ParamSpec("sdk_version_code", "sdk_version_code", Integer.class),
    };

    /**
     * A value whose runtime type is not the requested class fails the cast. The exception is
     * logged and fallback is returned, as it is for a missing key or a null type.
     */
    @Nullable
    public static <T> T optTyped(JSONObject object, String key, T fallback, Class<T> type) {
        Object raw = object.opt(key);
        T typed = null;
        if (raw != null && type != null) {
            try {
                typed = type.cast(raw);
            } catch (Throwable e) {
                DebugLog.printError(e);
            }
        }
        return typed != null ? typed : fallback;
    }

    public static String[] buildUrls(LogEngine session, JSONObject payload, boolean source) {
        UrlConfig settings = session.getUrlConfig();
        String[] configured;
        // true selects the primary URLs and false the secondary ones; the result has one entry per
        // configured URL, in the same order.
        if (source) {
            configured = settings.getPrimaryUrls();
        } else {
            configured = settings.getSecondaryUrls();
        }
        int count = configured.length;
        String[] urls = new String[count];
        boolean addCacheMarker = LogSettings.shouldAddTtData();

        for (int index = 0; index < count; index++) {
            String current = configured[index];
            if (addCacheMarker) {
                StringBuilder builder = new StringBuilder();
                builder.append(current);
                builder.append("?tt_data=a");
                current = builder.toString();
            }

            // Uses level L1, so the L0-only identifiers such as mac_address, uuid, aliyun_uuid and
            // openudid are never added here.
            urls[index] = appendCommonParams(session.context, payload, current, true, ParamLevel.L1);

            // keep only the query parameters listed in QueryFilter
            if (!TextUtils.isEmpty(urls[index])) {
                Uri uri = Uri.parse(urls[index]);
                // Values come back out in HashMap order, so the rebuilt query can list parameters
                // in a different order than before, and empty values are dropped.
                Map<String, String> retainedParams = new HashMap<>(QueryFilter.KEEP_KEYS.length);

                for (String keepKey : QueryFilter.KEEP_KEYS) {
                    String value = uri.getQueryParameter(keepKey);
                    if (!TextUtils.isEmpty(value)) {
                        retainedParams.put(keepKey, value);
                    }
                }

                Uri.Builder uriBuilder = uri.buildUpon();
                uriBuilder.clearQuery();

                for (String key : retainedParams.keySet()) {
                    uriBuilder.appendQueryParameter(key, retainedParams.get(key));
                }

                urls[index] = uriBuilder.build().toString();
            }
        }

        return urls;
    }

    public static void fillCommonParams(Context context, JSONObject payload, boolean useSsmix, Map<String, String> target, ParamLevel mode) {
        if (context == null || target == null || mode == null) {
            return;
        }

        // _rticket is the current time in milliseconds, so each call produces a new value.
        target.put("_rticket", String.valueOf(System.currentTimeMillis()));
        target.put("device_platform", "android");

        if (useSsmix) {
            target.put("ssmix", "a");
        }

        String screenResolution = UIUtils.getScreenResolution(context);
        if (!TextUtils.isEmpty(screenResolution)) {
            target.put("resolution", screenResolution);
        }

        int densityDpi = UIUtils.getDpi(context);
        if (densityDpi > 0) {
            target.put("dpi", String.valueOf(densityDpi));
        }

        target.put("device_type", Build.MODEL);
        target.put("device_brand", Build.BRAND);
        target.put("language", context.getResources().getConfiguration().locale.getLanguage());
        target.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        target.put("os_version", CommonUtils.getOsVersion());

        String accessTypeName = NetworkUtils.getNetworkAccessType(NetworkUtils.getNetworkTypeFast(context));
        if (!TextUtils.isEmpty(accessTypeName)) {
            target.put("ac", accessTypeName);
        }

        for (int index = 0; index < PARAMS.length; index++) {
            ParamSpec spec = PARAMS[index];
            // Values that are missing or of the wrong type are skipped; numbers such as
            // version_code are stored as their decimal text.
            Object value = optTyped(payload, spec.jsonKey, (Object) null, spec.valueType);
            if (value != null) {
                target.put(spec.mapKey, value.toString());
            }
        }

        // tweaked_channel wins over channel. A payload with tweaked_channel "" and channel "x"
        // gives "x", and if both are empty no channel is added.
        String channel = optTyped(payload, "tweaked_channel", "", String.class);
        if (TextUtils.isEmpty(channel)) {
            channel = optTyped(payload, "channel", "", String.class);
        }
        if (!TextUtils.isEmpty(channel)) {
            target.put("channel", channel);
        }

        String cdId = optTyped(payload, "cdid", (String) null, String.class);
        if (!TextUtils.isEmpty(cdId)) {
            target.put("cdid", cdId);
        }

        // mac_address and uuid need both level L0 and the InstallPrefs flag; aliyun_uuid needs
        // only L0.
        boolean hasLaunchMarker = InstallPrefs.isEnabled(context);
        if (mode == ParamLevel.L0) {
            if (hasLaunchMarker) {
                String macAddress = optTyped(payload, "mc", (String) null, String.class);
                String udid = optTyped(payload, "udid", (String) null, String.class);
                if (!TextUtils.isEmpty(macAddress)) {
                    target.put("mac_address", macAddress);
                }
                // udid is added only when CommonUtils.isValidUdid accepts it, not merely when it
                // is non-empty.
                if (CommonUtils.isValidUdid(udid)) {
                    target.put("uuid", udid);
                }
            }

            String aliyunUuid = optTyped(payload, "aliyun_uuid", (String) null, String.class);
            if (!TextUtils.isEmpty(aliyunUuid)) {
                target.put("aliyun_uuid", aliyunUuid);
            }
        }

        String buildSerial = optTyped(payload, "build_serial", (String) null, String.class);
        if (!TextUtils.isEmpty(buildSerial)) {
            target.put("build_serial", buildSerial);
        }

        if (mode == ParamLevel.L0) {
            String openUdid = optTyped(payload, "openudid", (String) null, String.class);
            if (!TextUtils.isEmpty(openUdid)) {
                target.put("openudid", openUdid);
            }
        }

        // Runs after the payload values, so aid, channel, app_name, version_code and version_name
        // from AppInfo replace any set from the payload. version_code and aid are always written
        // when AppInfo exists, even if zero.
        AppInfo app = LogSettings.getAppInfo();
        if (app != null) {
            target.put("aid", String.valueOf(app.getAid()));

            String channelValue = app.getTweakedChannel();
            if (TextUtils.isEmpty(channelValue)) {
                channelValue = app.getChannel();
            }
            if (!TextUtils.isEmpty(channelValue)) {
                target.put("channel", channelValue);
            }

            String appName = app.getAppName();
            if (!TextUtils.isEmpty(appName)) {
                target.put("app_name", appName);
            }

            target.put("version_code", String.valueOf(app.getVersionCode()));

            String versionName = app.getVersionName();
            if (!TextUtils.isEmpty(versionName)) {
                target.put("version_name", versionName);
            }

            target.put("manifest_version_code", String.valueOf(app.getManifestVersionCode()));
            target.put("update_version_code", String.valueOf(app.getUpdateVersionCode()));

            String abVersion = app.getAbVersion();
            if (!TextUtils.isEmpty(abVersion)) {
                target.put("ab_version", abVersion);
            }

            String abClient = app.getAbClient();
            if (!TextUtils.isEmpty(abClient)) {
                target.put("ab_client", abClient);
            }

            String abGroup = app.getAbGroup();
            if (!TextUtils.isEmpty(abGroup)) {
                target.put("ab_group", abGroup);
            }

            String abFeature = app.getAbFeature();
            if (!TextUtils.isEmpty(abFeature)) {
                target.put("ab_feature", abFeature);
            }

            long abFlag = app.getAbFlag();
            // abflag is sent only when positive; 0 or a negative value leaves it out.
            if (abFlag > 0L) {
                target.put("abflag", String.valueOf(abFlag));
            }
        }

        if (LogSettings.hasExtraParams(context)) {
            // Extra params go in last, so they override every key set above.
            target.putAll(ExtraParams.get(context).params);
        }
    }

    public static String appendCommonParams(Context context, JSONObject payload, String rawUrl, boolean useSsmix, ParamLevel mode) {
        // Returns the input unchanged when there is no context or the URL is empty, so no
        // parameters are added.
        if (context == null || TextUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }

        Uri baseUri = Uri.parse(rawUrl);
        Set<String> existingKeys = baseUri.getQueryParameterNames();
        Uri.Builder uriBuilder = baseUri.buildUpon();
        Map<String, String> deviceParams = new HashMap<>();

        fillCommonParams(context, payload, useSsmix, deviceParams, mode);

        for (Map.Entry<String, String> entry : deviceParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Keys already in the raw URL keep their value; for example, "…?aid=1" keeps aid=1 and
            // the filled aid is not appended. Empty values are skipped.
            if (!existingKeys.contains(key) && !TextUtils.isEmpty(value)) {
                uriBuilder.appendQueryParameter(key, entry.getValue());
            }
        }

        return uriBuilder.build().toString();
    }

    /**
     * Maps one payload key to its query key and the type the payload value must have to be used.
     */
    public static class ParamSpec {
        public final String jsonKey;
        public final String mapKey;
        public final Class valueType;

        public ParamSpec(String jsonKey, String mapKey, Class valueType) {
            this.jsonKey = jsonKey;
            this.mapKey = mapKey;
            this.valueType = valueType;
        }
    }
}
