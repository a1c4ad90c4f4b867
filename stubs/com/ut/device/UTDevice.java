// Stand-in for Alibaba's device id SDK (com.ut.device.UTDevice), which no registry serves and which is
// not rebuilt: the id is a random one made on first use and kept in the app's SharedPreferences.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class UTDevice {
    private static final String PREFS = "ut_device";
    private static final String KEY = "utdid";

    private UTDevice() {
    }

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            UUID uuid = UUID.randomUUID();
            byte[] bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                    .putLong(uuid.getLeastSignificantBits()).array();
            id = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
