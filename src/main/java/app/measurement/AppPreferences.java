/*
 * Keeps measurement settings in a private SharedPreferences file and exposes them through typed
 * entry objects and worker-thread accessors. initializeOnce must run first: it opens the file,
 * records whether the file had been opened before, and builds the health monitor entry.
 * getPreferences only hands out the file once the component is initialized. The entry fields each
 * take this object, a key and a default value. Setters write with apply, so a change is visible in
 * memory at once and reaches disk later, while the advertising id is cached only in fields, with
 * an expiry on the elapsed-realtime clock.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzfd;
import com.google.android.gms.measurement.internal.zzfe;
import com.google.android.gms.measurement.internal.zzff;
import com.google.android.gms.measurement.internal.zzfh;
import com.google.android.gms.measurement.internal.zzfi;
import com.google.android.gms.measurement.internal.zzge;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class AppPreferences
    extends InitializableBase {

  @VisibleForTesting
  public static final Pair<String, Long> emptyAdvertisingId = new Pair<>("", 0L);

  /**
   * Null until initializeOnce assigns it; getPreferences checks it before returning it, while
   * hasDeferredAnalyticsCollectionSetting tests it directly.
   */
  public SharedPreferences preferences;

  public String advertisingId;
  /**
   * Compared with elapsedRealtime rather than wall time, so changing the device clock neither
   * shortens nor extends the cached id's lifetime.
   */
  public long advertisingIdExpiresAt;
  /**
   * True when has_been_opened was already stored as initializeOnce ran, so it is false only on the
   * first initialization against a fresh preferences file.
   */
  public boolean hasBeenOpened;
  public boolean limitAdTracking;

  public final zzff sessionTimeout = new zzff(this, "session_timeout", 1800000L);

  public final zzfd startNewSession = new zzfd(this, "start_new_session", true);

  public final zzff lastPauseTime = new zzff(this, "last_pause_time", 0L);

  public final zzfi nonPersonalizedAds = new zzfi(this, "non_personalized_ads", null);

  public final zzfd allowRemoteDynamite = new zzfd(this, "allow_remote_dynamite", false);

  public final zzff firstOpenTime = new zzff(this, "first_open_time", 0L);

  public final zzff appInstallTime = new zzff(this, "app_install_time", 0L);

  public final zzfi appInstanceId = new zzfi(this, "app_instance_id", null);

  public final zzfd appBackgrounded = new zzfd(this, "app_backgrounded", false);
  public final zzfd deepLinkRetrievalComplete = new zzfd(this, "deep_link_retrieval_complete", false);
  public final zzff deepLinkRetrievalAttempts = new zzff(this, "deep_link_retrieval_attempts", 0L);

  public final zzfi firebaseFeatureRollouts = new zzfi(this, "firebase_feature_rollouts", null);

  public final zzfi deferredAttributionCache = new zzfi(this, "deferred_attribution_cache", null);

  public final zzff deferredAttributionCacheTimestamp = new zzff(this, "deferred_attribution_cache_timestamp", 0L);

  public final zzfe defaultEventParameters = new zzfe(this, "default_event_parameters", null);

  /** Health monitor stored in the preferences. */
  public zzfh healthMonitor;

  public AppPreferences(zzge context) {
    super(context);
  }

  @WorkerThread
  public final void setMeasurementEnabled(Boolean enabled) {
    checkOnWorkerThread();
    SharedPreferences.Editor editor = getPreferences().edit();
    // A null argument removes the key rather than storing false, so getMeasurementEnabled goes
    // back to returning null, meaning no setting.
    if (enabled != null) {
      editor.putBoolean("measurement_enabled", enabled);
    } else {
      editor.remove("measurement_enabled");
    }
    editor.apply();
  }

  @Override
  @EnsuresNonNull({"this.preferences", "this.monitoringSample"})
  @WorkerThread
  public final void initializeOnce() {
    preferences =
        runtime.IReader().getSharedPreferences(
            "com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    // Read before the write below, so the field keeps the file's prior state.
    hasBeenOpened = preferences.getBoolean("has_been_opened", false);

    if (!hasBeenOpened) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean("has_been_opened", true);
      editor.apply();
    }

    runtime.throw__3();
    long monitoringSamplePeriodMs =
        ((Long) zzeh.book.IReader(null)).longValue();
    // A negative configured period becomes 0, for example -5 gives 0, while 60000 passes through
    // unchanged.
    long monitoringSample = Math.max(0L, monitoringSamplePeriodMs);
    this.healthMonitor = new zzfh(this, "health_monitor", monitoringSample, null);
  }

  @WorkerThread
  public final void setDeferredAnalyticsCollection(boolean defaultValue) {
    checkOnWorkerThread();
    runtime.read().const__3().reading(
        "App measurement setting deferred collection", defaultValue);
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putBoolean("deferred_analytics_collection", defaultValue);
    editor.apply();
  }

  public final boolean isSessionTimedOut(long currentTimeMillis) {
    // Compares the IReader values of the two entries, for example with a timeout value of 1800000
    // and a last pause of 3000000: at 5000000, 5000000 - 1800000 = 3200000 > 3000000 gives true;
    // at 4700000 the difference 2900000 gives false, and exact equality also gives false.
    return (currentTimeMillis - this.sessionTimeout.IReader()) > this.lastPauseTime.IReader();
  }

  @WorkerThread
  public final Pair<String, Boolean> getAdvertisingIdPair(String appId) {
    AdvertisingIdClient.Info info;
    checkOnWorkerThread();

    long currentTime = runtime.book().elapsedRealtime();
    // Reuse the cached id until it expires.
    if (this.advertisingId != null && currentTime < advertisingIdExpiresAt) {
      return new Pair<>(this.advertisingId, this.limitAdTracking);
    }
    // The expiry is set before the fetch, so it counts from the request and still applies when the
    // fetch throws.
    advertisingIdExpiresAt =
        currentTime + runtime.throw__3().this__3(appId, zzeh.read);
    // The skip flag is switched on only around the fetch and switched back off before returning.
    AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
    try {
      info =
          AdvertisingIdClient.getAdvertisingIdInfo(runtime.IReader());
      // Starting from empty means a null id from the provider is reported as an empty string,
      // never null.
      this.advertisingId = "";
      String id = info.getId();
      if (id != null) {
        this.advertisingId = id;
      }
      this.limitAdTracking = info.isLimitAdTrackingEnabled();
    } catch (Exception e) {
      runtime.read().goto__3()
          .reading("Unable to get advertising id", e);
      // The limit flag is not touched here, so a failure returns whatever value it last had, false
      // if no fetch ever succeeded.
      this.advertisingId = "";
    }
    AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
    return new Pair<>(this.advertisingId, this.limitAdTracking);
  }

  @WorkerThread
  public final boolean hasDeferredAnalyticsCollectionSetting() {
    // Answers false before initialization instead of going through getPreferences, and skips the
    // worker-thread check.
    if (preferences == null) {
      return false;
    }
    return preferences.contains("deferred_analytics_collection");
  }

  @WorkerThread
  public final boolean checkConsentSource(int consentSource) {
    // When no consent_source is stored, 100 is passed to zzai.hello as the stored value.
    return zzai.hello(consentSource, getPreferences().getInt("consent_source", 100));
  }

  @WorkerThread
  @VisibleForTesting
  public final SharedPreferences getPreferences() {
    // Every accessor that reads the file through this method inherits the worker-thread and
    // initialization checks.
    checkOnWorkerThread();
    checkInitialized();
    Preconditions.shll(preferences);
    return preferences;
  }

  @WorkerThread
  public final Boolean getMeasurementEnabled() {
    checkOnWorkerThread();
    // Returns null rather than a default when the key is absent, so callers can tell an unset
    // value from false.
    if (getPreferences().contains("measurement_enabled")) {
      return getPreferences().getBoolean("measurement_enabled", true);
    } else {
      return null;
    }
  }

  @WorkerThread
  public final zzai getConsentSettings() {
    checkOnWorkerThread();
    // When consent_settings is absent, zzai.reading parses the default string "G1".
    return zzai.reading(getPreferences().getString("consent_settings", "G1"));
  }

  @Override
  public final boolean isEnabled() {
    return true;
  }

}
