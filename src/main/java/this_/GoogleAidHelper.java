/*
 * Resolves the Google advertising id once per process and caches it in a volatile static. It asks
 * AdvertisingIdClient first and saves a new value under "google_aid" in config.story. It falls
 * back to the stored value when the live lookup fails or returns empty.
 */
package this_;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import if_.path_2;

public class GoogleAidHelper {
    public static volatile String googleAid;

    public static String getGoogleAid(Context context, path_2 config) {
        // Fast path without locking; the synchronized block checks again so only one thread
        // performs the lookup.
        if (!TextUtils.isEmpty(googleAid)) {
            return googleAid;
        }
        synchronized (GoogleAidHelper.class) {
            if (!TextUtils.isEmpty(googleAid)) {
                return googleAid;
            }
            String str = null;
            String str2 = null;
            try {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (advertisingIdInfo != null) {
                    str = advertisingIdInfo.getId();
                }
                str2 = str;
            } catch (Throwable th) {
                // A missing Play Services library (ClassNotFoundException or NoClassDefFoundError)
                // is expected and not printed.
                if (!((th instanceof ClassNotFoundException) || (th instanceof NoClassDefFoundError))) {
                    th.printStackTrace();
                }
            }
            // If both the live id and the stored value are empty, googleAid stays empty and the
            // next call tries the lookup again.
            if (TextUtils.isEmpty(str2)) {
                str2 = config.story.getString("google_aid", null);
            } else if (!TextUtils.equals(config.story.getString("google_aid", null), str2) && !TextUtils.isEmpty(str2)) {
                config.story.edit().putString("google_aid", str2).apply();
            }
            googleAid = str2;
            return googleAid;
        }
    }
}
