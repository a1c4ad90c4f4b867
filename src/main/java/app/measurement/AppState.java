/*
 * Holds the record for one appId as mutable fields with paired getters and setters, and tracks in
 * changed whether any setter altered a value since clearChanged last ran. The constructor and
 * every accessor first call service.reading().path(), and all are marked @WorkerThread. Setters
 * compare the old and new value (== for primitives, zzg.IReader for objects) and OR the result
 * into changed, so the flag stays set until clearChanged. setEntries and incrementBundleIndex set
 * the flag directly instead.
 */
package app.measurement;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzg;
import com.google.android.gms.measurement.internal.zzge;

import java.util.ArrayList;
import java.util.List;

public final class AppState {
    public final zzge service;
    @Nullable
    public String bookName;
    public long lastEventTime;
    public long lastSetTime;
    public long firstSeenTime;
    @Nullable
    public String firebaseInstanceId;
    public long lastFailedTime;
    public long failedCount;
    public long sessionCount;
    public long appVersionCode;
    public long lifetimeValue;
    public long trialStartTime;
    public long lastMeasurementTime;
    public boolean dataCollectionEnabled;
    /**
     * Starts false and goes back to false only in clearChanged. Setters can only raise it, so it
     * records whether any change happened since the last clear.
     */
    public boolean changed;
    public boolean measurementEnabled;
    public long installTime;
    @Nullable
    public String appInstanceId;
    @Nullable
    public String appPackage;
    public long lastUploadTime;
    public long dataSentTime;
    /**
     * Written through setBundleIndex, which passes bundleIndex >= 0 to a Preconditions check, and
     * through incrementBundleIndex, which wraps to 0 past Integer.MAX_VALUE.
     */
    public long bundleIndex;
    @Nullable
    public String appVersion;
    @Nullable
    public Boolean consentGranted;
    public long activeTime;
    @Nullable
    public String adId;
    public final String appId;
    /**
     * Raw List. setEntries stores its own ArrayList copy of the argument, not the caller's
     * instance.
     */
    @Nullable
    public List entries;
    @Nullable
    public String gmpAppId;
    @Nullable
    public String appInstanceIdToken;
    @Nullable
    public String installReferrer;

    @WorkerThread
    public AppState(zzge service, String appId) {
        super();
        Preconditions.checkNotNull(service);
        // appId must pass Preconditions.mynovel before it is stored. The field is final, so an
        // AppState stays tied to one app.
        Preconditions.mynovel(appId);
        this.service = service;
        this.appId = appId;
        // Same call that opens every accessor below, made here once the fields are assigned.
        this.service.reading().path();
    }

    @Nullable
    @WorkerThread
    public final String getInstallReferrer() {
        this.service.reading().path();
        return this.installReferrer;
    }

    /** Returns the stored token and clears it. */
    @Nullable
    @WorkerThread
    public final String takeAppInstanceIdToken() {
        this.service.reading().path();
        // The token is read before the clear, so the caller gets the old value even though the
        // field ends up null.
        String token = this.appInstanceIdToken;
        // Clearing goes through the setter rather than assigning the field, so the usual change
        // tracking applies to the removal.
        this.setAppInstanceIdToken(null);
        return token;
    }

    @WorkerThread
    public final long getLifetimeValue() {
        this.service.reading().path();
        return this.lifetimeValue;
    }

    @WorkerThread
    public final long getDefaultLifetimeValue() {
        this.service.reading().path();
        // Returns 0 whatever lifetimeValue holds; the stored value is read only through
        // getLifetimeValue.
        return 0L;
    }

    @WorkerThread
    public final String getAppId() {
        this.service.reading().path();
        return this.appId;
    }

    @WorkerThread
    public final void clearChanged() {
        this.service.reading().path();
        // The only place that resets the flag, so a change stays visible until this runs.
        this.changed = false;
    }

    @WorkerThread
    public final void setLastSetTime(long lastSetTime) {
        this.service.reading().path();
        // Example: with lastSetTime 5, setLastSetTime(5) leaves changed as it was and
        // setLastSetTime(6) makes it true. A later setLastSetTime(5) keeps it true, because the |=
        // never clears it.
        this.changed |= this.lastSetTime != lastSetTime;
        this.lastSetTime = lastSetTime;
    }

    @Nullable
    @WorkerThread
    public final String getAppPackage() {
        this.service.reading().path();
        return this.appPackage;
    }

    @WorkerThread
    public final void setInstallTime(long installTime) {
        this.service.reading().path();
        this.changed |= this.installTime != installTime;
        this.installTime = installTime;
    }

    @WorkerThread
    public final void setLastFailedTime(long lastFailedTime) {
        this.service.reading().path();
        this.changed |= this.lastFailedTime != lastFailedTime;
        this.lastFailedTime = lastFailedTime;
    }

    @WorkerThread
    public final void setFirebaseInstanceId(@Nullable String firebaseInstanceId) {
        this.service.reading().path();
        // Object fields are compared through zzg.IReader rather than ==, and changed is raised
        // when it returns false.
        this.changed |= !zzg.IReader(this.firebaseInstanceId, firebaseInstanceId);
        this.firebaseInstanceId = firebaseInstanceId;
    }

    @WorkerThread
    public final long getLastEventTime() {
        this.service.reading().path();
        return this.lastEventTime;
    }

    @Nullable
    @WorkerThread
    public final String getAdId() {
        this.service.reading().path();
        return this.adId;
    }

    @WorkerThread
    public final long getActiveTime() {
        this.service.reading().path();
        return this.activeTime;
    }

    @WorkerThread
    public final void setSessionCount(long sessionCount) {
        this.service.reading().path();
        this.changed |= this.sessionCount != sessionCount;
        this.sessionCount = sessionCount;
    }

    @Nullable
    @WorkerThread
    public final String getGmpAppId() {
        this.service.reading().path();
        return this.gmpAppId;
    }

    @WorkerThread
    public final void setAppVersionCode(long appVersionCode) {
        this.service.reading().path();
        this.changed |= this.appVersionCode != appVersionCode;
        this.appVersionCode = appVersionCode;
    }

    @WorkerThread
    public final long getSessionCount() {
        this.service.reading().path();
        return this.sessionCount;
    }

    @Nullable
    @WorkerThread
    public final String getFirebaseInstanceId() {
        this.service.reading().path();
        return this.firebaseInstanceId;
    }

    @WorkerThread
    public final long getFailedCount() {
        this.service.reading().path();
        return this.failedCount;
    }

    @WorkerThread
    public final void setLastUploadTime(long lastUploadTime) {
        this.service.reading().path();
        this.changed |= this.lastUploadTime != lastUploadTime;
        this.lastUploadTime = lastUploadTime;
    }

    @WorkerThread
    public final void setBookName(@Nullable String bookName) {
        this.service.reading().path();
        // An empty string becomes null before the comparison, so "" and null are stored alike.
        // Example: with bookName null, setBookName("") stores null again.
        if (true == TextUtils.isEmpty(bookName)) {
            bookName = null;
        }

        this.changed |= !zzg.IReader(this.bookName, bookName);
        this.bookName = bookName;
    }

    @WorkerThread
    public final long getLastMeasurementTime() {
        this.service.reading().path();
        return this.lastMeasurementTime;
    }

    @WorkerThread
    public final void setFirstSeenTime(long firstSeenTime) {
        this.service.reading().path();
        this.changed |= this.firstSeenTime != firstSeenTime;
        this.firstSeenTime = firstSeenTime;
    }

    @Nullable
    @WorkerThread
    public final String getBookName() {
        this.service.reading().path();
        return this.bookName;
    }

    @WorkerThread
    public final void setLifetimeValue(long lifetimeValue) {
        this.service.reading().path();
        this.changed |= this.lifetimeValue != lifetimeValue;
        this.lifetimeValue = lifetimeValue;
    }

    @Nullable
    @WorkerThread
    public final String getAppInstanceIdToken() {
        this.service.reading().path();
        return this.appInstanceIdToken;
    }

    @WorkerThread
    public final void setDataCollectionEnabled(boolean dataCollectionEnabled) {
        this.service.reading().path();
        this.changed |= this.dataCollectionEnabled != dataCollectionEnabled;
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    @WorkerThread
    public final void setGmpAppId(@Nullable String gmpAppId) {
        this.service.reading().path();
        this.changed |= !zzg.IReader(this.gmpAppId, gmpAppId);
        this.gmpAppId = gmpAppId;
    }

    @WorkerThread
    public final void setLastMeasurementTime(long lastMeasurementTime) {
        this.service.reading().path();
        this.changed |= this.lastMeasurementTime != lastMeasurementTime;
        this.lastMeasurementTime = lastMeasurementTime;
    }

    @WorkerThread
    public final long getDataSentTime() {
        this.service.reading().path();
        return this.dataSentTime;
    }

    @WorkerThread
    public final void setBundleIndex(long bundleIndex) {
        // The range check runs before the path() call, so a negative index is checked before any
        // other step.
        Preconditions.IReader(bundleIndex >= 0L);
        this.service.reading().path();
        this.changed |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    @Nullable
    @WorkerThread
    public final Boolean getConsentGranted() {
        this.service.reading().path();
        return this.consentGranted;
    }

    @WorkerThread
    public final long getLastUploadTime() {
        this.service.reading().path();
        return this.lastUploadTime;
    }

    @WorkerThread
    public final void setAppInstanceId(@Nullable String appInstanceId) {
        this.service.reading().path();
        this.changed |= !zzg.IReader(this.appInstanceId, appInstanceId);
        this.appInstanceId = appInstanceId;
    }

    @WorkerThread
    public final void setAppPackage(@Nullable String appPackage) {
        this.service.reading().path();
        this.changed |= !zzg.IReader(this.appPackage, appPackage);
        this.appPackage = appPackage;
    }

    @WorkerThread
    public final void setDataSentTime(long dataSentTime) {
        this.service.reading().path();
        this.changed |= this.dataSentTime != dataSentTime;
        this.dataSentTime = dataSentTime;
    }

    @WorkerThread
    public final void setAppVersion(@Nullable String appVersion) {
        this.service.reading().path();
        // Same normalisation as setBookName: an empty version string is stored as null.
        if (true == TextUtils.isEmpty(appVersion)) {
            appVersion = null;
        }

        this.changed |= !zzg.IReader(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    @WorkerThread
    public final long getLastSetTime() {
        this.service.reading().path();
        return this.lastSetTime;
    }

    @WorkerThread
    public final long getFirstSeenTime() {
        this.service.reading().path();
        return this.firstSeenTime;
    }

    @WorkerThread
    public final void setMeasurementEnabled(boolean measurementEnabled) {
        this.service.reading().path();
        this.changed |= this.measurementEnabled != measurementEnabled;
        this.measurementEnabled = measurementEnabled;
    }

    @WorkerThread
    public final long getAppVersionCode() {
        this.service.reading().path();
        return this.appVersionCode;
    }

    @WorkerThread
    public final long getTrialStartTime() {
        this.service.reading().path();
        return this.trialStartTime;
    }

    @WorkerThread
    public final void setConsentGranted(@Nullable Boolean consentGranted) {
        this.service.reading().path();
        this.changed |= !zzg.IReader(this.consentGranted, consentGranted);
        this.consentGranted = consentGranted;
    }

    @Nullable
    @WorkerThread
    public final List getEntries() {
        this.service.reading().path();
        return this.entries;
    }

    @Nullable
    @WorkerThread
    public final String getAppInstanceId() {
        this.service.reading().path();
        return this.appInstanceId;
    }

    @WorkerThread
    public final void setInstallReferrer(@Nullable String installReferrer) {
        this.service.reading().path();
        this.changed |= !zzg.IReader(this.installReferrer, installReferrer);
        this.installReferrer = installReferrer;
    }

    @WorkerThread
    public final void setActiveTime(long activeTime) {
        this.service.reading().path();
        this.changed |= this.activeTime != activeTime;
        this.activeTime = activeTime;
    }

    @WorkerThread
    public final void setFailedCount(long failedCount) {
        this.service.reading().path();
        this.changed |= this.failedCount != failedCount;
        this.failedCount = failedCount;
    }

    @WorkerThread
    public final void setAdId(@Nullable String adId) {
        this.service.reading().path();
        this.changed |= !zzg.IReader(this.adId, adId);
        this.adId = adId;
    }

    @WorkerThread
    public final void setEntries(@Nullable List entries) {
        this.service.reading().path();
        // When zzg.IReader reports the lists as matching, nothing happens, and the existing stored
        // list and changed flag are kept.
        if (!zzg.IReader(this.entries, entries)) {
            this.changed = true;
            // The copy keeps later edits to the caller's list out of the stored one. getEntries
            // hands out this stored list directly, so edits made through it do not raise changed.
            this.entries = entries != null ? new ArrayList(entries) : null;
        }

    }

    /** Advances the bundle index, wrapping to 0 once it would exceed Integer.MAX_VALUE. */
    @WorkerThread
    public final void incrementBundleIndex() {
        this.service.reading().path();
        // Arithmetic is done in long, so the Integer.MAX_VALUE bound can be tested before any
        // wrap.
        long next = this.bundleIndex + 1L;
        // Example: at bundleIndex 2147483647, next is 2147483648, which is above the bound, so the
        // overflow is logged and the index becomes 0.
        if (next > 2147483647L) {
            // The log passes appId through zzeu.throw__3 together with the message.
            this.service.read().final__3().reading("Bundle index overflow. appId", zzeu.throw__3(this.appId));
            next = 0L;
        }

        // Set unconditionally, since the new index always differs from the old one, either by one
        // or by wrapping to 0.
        this.changed = true;
        this.bundleIndex = next;
    }

    @WorkerThread
    public final long getInstallTime() {
        this.service.reading().path();
        return this.installTime;
    }

    @WorkerThread
    public final void setAppInstanceIdToken(@Nullable String appInstanceIdToken) {
        this.service.reading().path();
        this.changed |= !zzg.IReader(this.appInstanceIdToken, appInstanceIdToken);
        this.appInstanceIdToken = appInstanceIdToken;
    }

    @WorkerThread
    public final boolean isMeasurementEnabled() {
        this.service.reading().path();
        return this.measurementEnabled;
    }

    @Nullable
    @WorkerThread
    public final String getAppVersion() {
        this.service.reading().path();
        return this.appVersion;
    }

    @WorkerThread
    public final void setLastEventTime(long lastEventTime) {
        this.service.reading().path();
        this.changed |= this.lastEventTime != lastEventTime;
        this.lastEventTime = lastEventTime;
    }

    @WorkerThread
    public final void setTrialStartTime(long trialStartTime) {
        this.service.reading().path();
        this.changed |= this.trialStartTime != trialStartTime;
        this.trialStartTime = trialStartTime;
    }

    @WorkerThread
    public final boolean isDataCollectionEnabled() {
        this.service.reading().path();
        return this.dataCollectionEnabled;
    }

    @WorkerThread
    public final long getBundleIndex() {
        this.service.reading().path();
        return this.bundleIndex;
    }

    @WorkerThread
    public final long getLastFailedTime() {
        this.service.reading().path();
        return this.lastFailedTime;
    }

    @WorkerThread
    public final boolean isChanged() {
        this.service.reading().path();
        return this.changed;
    }
}
