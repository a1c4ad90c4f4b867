/*
 * Trims commas from comma-separated strings and joins two of them: trimCommas strips commas at
 * both ends, and IReader joins two trimmed strings with a single comma, dropping whichever side is
 * empty.
 */
package app.crypto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbby;

public final class CommaStrings extends zzbby {

    // Strips leading and trailing commas; returns null when nothing but commas is left.
    @Nullable
    public static final String trimCommas(@Nullable String s) {
        // Null and empty input come back unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        int start = 0;
        int end = s.length();
        int commas = 0;
        for (; commas < s.length(); commas++) {
            if (s.charAt(commas) != ',') {
                break;
            }
        }
        for (; end > 0; end--) {
            if (s.charAt(end - 1) != ',') {
                break;
            }
        }
        if (end < commas) {
            return null;
        }
        // When nothing was trimmed, the original string is returned. For example, "a,b," gives
        // commas 0 and end 3, so the result is substring(0, 3), which is "a,b".
        if (commas == 0) {
            if (end == s.length()) {
                return s;
            }
        } else {
            start = commas;
        }
        return s.substring(start, end);
    }

    @Override
    public final String IReader(@Nullable String str, String str2) {
        String min = trimCommas(str);
        String max = trimCommas(str2);
        if (TextUtils.isEmpty(min)) {
            return max;
        }
        if (TextUtils.isEmpty(max)) {
            return min;
        }
        return min + "," + max;
    }
}
