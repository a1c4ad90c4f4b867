/*
 * Static helpers for the device-id code: validating id strings, comparing strings where null and
 * empty count as equal, normalizing the OS version, copying JSON objects, and closing databases or
 * streams without letting failures escape. Errors caught in endTransactionSafely, copyJson and
 * withOaid go to DebugLog.logError, while closeQuietly discards them.
 */
package this_;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.deviceid.novel_2;

public class CommonUtils {
    public static String osVersion;

    /**
     * Callers are expected to have begun a transaction; any throwable from endTransaction is
     * logged instead of propagated.
     */
    public static void endTransactionSafely(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase != null) {
            try {
                sQLiteDatabase.endTransaction();
            } catch (Throwable th) {
                DebugLog.logError(th);
            }
        }
    }

    public static boolean isHexId(String src) {
        int length;
        boolean z = false;
        int i = 0;
        if (src != null) {
            length = src.length();
        } else {
            length = 0;
        }
        // Null counts as length 0, so null and any string shorter than 13 or longer than 128
        // characters is rejected before scanning.
        if (length < 13 || length > 128) {
            return false;
        }
        // Accepts only hex digits of either case and '-'; "0123456789abc" (13 chars) passes, while
        // "0123456789abg" fails at its last character.
        while (true) {
            if (i >= length) {
                z = true;
                break;
            } else if ((src.charAt(i) < '0' || src.charAt(i) > '9') && ((src.charAt(i) < 'a' || src.charAt(i) > 'f') && ((src.charAt(i) < 'A' || src.charAt(i) > 'F') && src.charAt(i) != '-'))) {
                break;
            } else {
                i++;
            }
        }
        return z;
    }

    public static boolean isValidDeviceId(String str) {
        // Null, empty, and the words unknown or null in any letter case are rejected.
        if (TextUtils.isEmpty(str) || "unknown".equalsIgnoreCase(str) || "Null".equalsIgnoreCase(str)) {
            return false;
        }
        // An id made only of '0' characters, such as "000000", is rejected.
        boolean z = true;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                z = false;
            }
        }
        if (z) {
            return false;
        }
        return true;
    }

    public static boolean equalsOrBothEmpty(String str, String str2) {
        // If either string has content, the two must be equal; null and "" compare equal to each
        // other.
        if (!TextUtils.isEmpty(str) || !TextUtils.isEmpty(str2)) {
            return str != null && str.equals(str2);
        }
        return true;
    }

    public static String getOsVersion() {
        String osVersion2 = Build.VERSION.RELEASE;
        // A release without a dot, such as "10", becomes "10.0"; "9.0.1" and null are returned
        // unchanged.
        if (osVersion2 == null || osVersion2.contains(".")) {
            return osVersion2;
        }
        return osVersion2 + ".0";
    }

    /**
     * Copies every key of jSONObject2 into jSONObject, overwriting keys already present, and
     * returns the target even if a put fails partway.
     */
    public static JSONObject copyJson(JSONObject jSONObject, JSONObject jSONObject2) {
        try {
            Iterator<String> keys = jSONObject2.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                jSONObject.put(next, jSONObject2.opt(next));
            }
        } catch (JSONException e) {
            DebugLog.logError(e);
        }
        return jSONObject;
    }

    public static JSONObject withOaid(JSONObject jSONObject) {
        JSONObject jSONObject2;
        String oaid;
        // Works on a shallow copy so the caller's object keeps its nested "oaid" object; a null
        // input yields null.
        if (jSONObject != null) {
            jSONObject2 = new JSONObject();
            copyJson(jSONObject2, jSONObject);
        } else {
            jSONObject2 = null;
        }
        if (jSONObject2 != null) {
            try {
                // The nested "oaid" object goes to novel_2.reading; a non-empty result replaces it
                // with a string under the same key, otherwise the copy keeps the original value.
                oaid = novel_2.reading(jSONObject2.optJSONObject("oaid"));
                if (!TextUtils.isEmpty(oaid)) {
                    jSONObject2.put("oaid", oaid);
                }
            } catch (Exception e) {
                DebugLog.logError(e);
            }
        }
        return jSONObject2;
    }

    /**
     * IOException from close is ignored; other exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }
}
