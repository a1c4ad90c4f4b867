/*
 * Returns a per-install identifier stored under "cdid" in the SharedPreferences passed as the
 * first argument. When the stored value is missing or empty, it creates a random UUID, saves it
 * through PrefsHelper and returns it.
 */
package app.deviceid;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class CdidProvider {
    public static ValueSupplier<String> INSTANCE = new ValueSupplier<String>() {
        @Override
        public String get(Object... args) {
            SharedPreferences sharedPreferences = (SharedPreferences) args[0];
            String cdid = sharedPreferences.getString("cdid", "");
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                PrefsHelper.INSTANCE.putString(sharedPreferences, "cdid", cdid);
            }
            return cdid;
        }
    };
}
