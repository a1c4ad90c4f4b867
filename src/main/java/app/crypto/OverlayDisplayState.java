/*
 * A value type holding a status code and a nullable session token, exposed through zzfnf's IReader
 * and reading. equals accepts any zzfnf and compares those two accessor results, so it matches
 * other zzfnf implementations that hold the same values. hashCode mixes the same two fields, which
 * keeps the hashes of equal objects equal. The zzfmm constructor argument is not kept.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfmm;
import com.google.android.gms.internal.ads.zzfnf;

public final class OverlayDisplayState extends zzfnf {
    public final int statusCode;
    public final String sessionToken;

    @Override public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzfnf) {
            zzfnf other = (zzfnf) obj;
            if (statusCode == other.IReader()) {
                String token = sessionToken;
                // A null token matches only a null reading(); otherwise String.equals decides.
                if (token == null ? other.reading() == null : token.equals(other.reading())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override public final int hashCode() {
        int h = statusCode ^ 1000003;
        String token = sessionToken;
        // A null token contributes 0, so two states with the same code and no token hash
        // identically.
        return h * 1000003 ^ (token == null ? 0 : token.hashCode());
    }

    @Override public final String toString() {
        return "OverlayDisplayState{statusCode=" + statusCode + ", sessionToken=" + sessionToken + "}";
    }

    public OverlayDisplayState(int status, String token, zzfmm holder) {
        statusCode = status;
        sessionToken = token;
    }

    @Override public final int IReader() {
        return statusCode;
    }

    @Override @Nullable public final String reading() {
        return sessionToken;
    }
}
