/*
 * Starts the beta SDK automatically when content providers are created. onCreate either waits for
 * SdkCore to initialize and continues in its callback, or continues at once if SdkCore is already
 * initialized. initializeSdk optionally logs an implicit initialize event, registers the lifecycle
 * tracker on the application and starts the session. The provider serves no data: query, insert
 * and getType return null, and update and delete return 0.
 */
package com.facebook.beta.internal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import sdk.SdkCore;

import tracking.BetaSession;
import tracking.LifecycleTracker;

public final class BetaInitProvider extends ContentProvider {
    public static final String LOG_TAG = BetaInitProvider.class.getCanonicalName();
    /**
     * Static entry point that lets the anonymous InitCallback reach the private initializeSdk on
     * the given provider.
     */
    public static void initializeFromCallback(BetaInitProvider betaInitProvider) {
        betaInitProvider.initializeSdk();
    }
    /**
     * Becomes true only after initializeSdk has finished every step, so a run that throws part way
     * leaves it false.
     */
    public final AtomicBoolean initialized;

    public BetaInitProvider() {
        super();
        this.initialized = new AtomicBoolean(false);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        try {
            if(!SdkCore.isInitialized()) {
                // Defer until the SDK has finished its own initialization
                SdkCore.initialize(this.getContext(), new SdkCore.InitCallback() {
                    @Override
                    public void onInitialized() {
                        BetaInitProvider.initializeFromCallback(BetaInitProvider.this);
                    }
                });
            }
            else {
                this.initializeSdk();
            }
        }
        catch(Exception e) {
            // Exceptions from SdkCore or from the direct initializeSdk call are logged at info
            // level and swallowed, so onCreate still returns normally.
            Log.i(BetaInitProvider.LOG_TAG, "Failed to auto initialize the Beta SDK", e);
        }

        return false;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * The synchronized modifier plus the early return mean the body completes at most once per
     * provider, and concurrent callers wait in turn.
     */
    private synchronized void initializeSdk() {
        if(this.initialized.get()) {
            return;
        }

        if(SdkCore.isAutoLogEnabled()) {
            Bundle params = new Bundle();
            params.putString("action", "initialize");
            params.putString("_implicitlyLogged", "1");
            com.facebook.appevents.AppEventsLogger.newLogger(this.getContext()).logEvent("fb_beta_debug", params);
        }

        LifecycleTracker.register((Application) SdkCore.getApplicationContext());
        BetaSession.start();
        this.initialized.set(true);
    }
}
