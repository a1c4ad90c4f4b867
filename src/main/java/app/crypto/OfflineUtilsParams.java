/*
 * Value object with final fields implementing zzebp. It stores the activity, optional ad overlay,
 * work manager utility, database manager, CSI reporter, logger, query id and uri, and returns each
 * through one of zzebp's accessors. equals and hashCode cover the same eight values and treat only
 * the overlay as nullable, so equal objects hash alike. toString prints every field under its
 * name.
 */
package app.crypto;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeat;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebp;
import com.google.android.gms.internal.ads.zzfen;

public final class OfflineUtilsParams extends zzebp {
    public final Activity activity;
    public final zzl adOverlay;
    public final zzbr workManagerUtil;
    public final zzebc databaseManager;
    public final zzdqc csiReporter;
    public final zzfen logger;
    public final String gwsQueryId;
    public final String uri;

    /**
     * str becomes gwsQueryId and str2 becomes uri; every value except adOverlay must be non-null,
     * because equals, hashCode and toString dereference them.
     */
    public OfflineUtilsParams(Activity activity, zzl adOverlay, zzbr workManagerUtil, zzebc databaseManager, zzdqc csiReporter, zzfen logger, String str, String str2, zzeat builder) {
        this.activity = activity;
        this.adOverlay = adOverlay;
        this.workManagerUtil = workManagerUtil;
        this.databaseManager = databaseManager;
        this.csiReporter = csiReporter;
        this.logger = logger;
        this.gwsQueryId = str;
        this.uri = str2;
    }

    @Override
    public final Activity IReader() {
        return this.activity;
    }

    @Override
    public final zzdqc book() {
        return this.csiReporter;
    }

    @Override
    public final String mynovel() {
        return this.uri;
    }

    @Override
    public final zzfen novel() {
        return this.logger;
    }

    @Override
    public final String path() {
        return this.gwsQueryId;
    }

    @Override
    public final zzbr read() {
        return this.workManagerUtil;
    }

    @Override
    @Nullable
    public final zzl reading() {
        // Marked @Nullable, matching the null handling for adOverlay in equals and hashCode.
        return this.adOverlay;
    }

    @Override
    public final zzebc story() {
        return this.databaseManager;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any zzebp and compares through its accessors, so another implementation holding
        // equal values counts as equal.
        if (obj instanceof zzebp) {
            zzebp other = (zzebp) obj;
            if (this.activity.equals(other.IReader())) {
                zzl overlay = this.adOverlay;
                // A null overlay matches only a null overlay; the remaining fields are compared
                // with equals, stopping at the first mismatch.
                if ((overlay == null ? other.reading() == null : overlay.equals(other.reading())) && this.workManagerUtil.equals(other.read()) && this.databaseManager.equals(other.story()) && this.csiReporter.equals(other.book()) && this.logger.equals(other.novel()) && this.gwsQueryId.equals(other.path()) && this.uri.equals(other.mynovel())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        // Seeds with the activity hash XOR 1000003, then each step multiplies by 1000003 and XORs
        // in the next field's hash, in the same order as equals; int overflow simply wraps.
        int hashCode = (this.activity.hashCode() ^ 1000003) * 1000003;
        zzl overlay = this.adOverlay;
        // A null overlay contributes 0, so for activity hash h the second step is just (h ^
        // 1000003) * 1000003 before the next multiply.
        if (overlay == null) {
            i = 0;
        } else {
            i = overlay.hashCode();
        }
        return ((((((((((((hashCode ^ i) * 1000003) ^ this.workManagerUtil.hashCode()) * 1000003) ^ this.databaseManager.hashCode()) * 1000003) ^ this.csiReporter.hashCode()) * 1000003) ^ this.logger.hashCode()) * 1000003) ^ this.gwsQueryId.hashCode()) * 1000003) ^ this.uri.hashCode();
    }

    @Override
    public final String toString() {
        Activity activity = this.activity;
        zzl overlay = this.adOverlay;
        zzbr workManagerUtil = this.workManagerUtil;
        zzebc databaseManager = this.databaseManager;
        zzdqc csiReporter = this.csiReporter;
        zzfen logger = this.logger;
        // adOverlay is concatenated directly, so a null one prints as null, while the other fields
        // call toString.
        return "OfflineUtilsParamsBuilder{activity=" + activity.toString() + ", adOverlay=" + overlay + ", workManagerUtil=" + workManagerUtil.toString() + ", databaseManager=" + databaseManager.toString() + ", csiReporter=" + csiReporter.toString() + ", logger=" + logger.toString() + ", gwsQueryId=" + this.gwsQueryId + ", uri=" + this.uri + "}";
    }
}
