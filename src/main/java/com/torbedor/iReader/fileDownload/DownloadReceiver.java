/*
 * Keeps one shared receiver for eight download actions. register and unregister use the static
 * registered flag so the instance is never added or removed twice. onReceive first turns each
 * event into a JSON status for an optional callback. It then forwards the event to WebActionHub
 * through a weakly held web view: Install events query an app by package name, and any other
 * action passes the intent extras to the books handler. sendStatus allows at most one progress
 * event per 500 ms, tracked in lastChangeTime.
 */
package com.torbedor.iReader.fileDownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import com.torbedor.iReader.online.ui.CustomWebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import pm.StringUtil;

import webaction.WebActionHub;

/**
 * Single receiver for the download broadcast actions. Each event goes to the status callback and,
 * when a web view is still attached, to WebActionHub.
 */
public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Created lazily by getInstance. register and unregister pass this static field to the context
     * rather than this, so getInstance must have run before either is called.
     */
    public static DownloadReceiver instance;
    /**
     * Static, so it is shared across every context that registers. It turns true only after
     * registerReceiver returns without throwing, and false only after unregisterReceiver succeeds.
     */
    public static boolean registered = false;

    /**
     * Held weakly so the receiver does not keep the view alive. Once the view is collected, web
     * forwarding stops silently while the callback path keeps working.
     */
    public WeakReference<CustomWebView> webViewRef = null;

    private DownloadReceiver() {
        // 不需要做任何事情
    }

    public static DownloadReceiver getInstance() {

        if (instance == null) {

            synchronized (DownloadReceiver.class) {
                if (instance == null) {
                    instance = new DownloadReceiver();
                }
            }
        }

        return instance;
    }

    public final void register(Context context) {
        if (!registered) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.torbedor.iReader.download.Wait");
                intentFilter.addAction("com.torbedor.iReader.download.Start");
                intentFilter.addAction("com.torbedor.iReader.download.Pause");
                intentFilter.addAction("com.torbedor.iReader.download.Error");
                intentFilter.addAction("com.torbedor.iReader.download.Finish");
                intentFilter.addAction("com.torbedor.iReader.download.Cancel");
                intentFilter.addAction("com.torbedor.iReader.download.Change");
                intentFilter.addAction("com.torbedor.iReader.download.Install");
                context.registerReceiver(instance, intentFilter);
                registered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setWebView(CustomWebView customWebView) {
        webViewRef = new WeakReference<>(customWebView);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        String downloadEvent = intent.getAction();
        if (StringUtil.isNullWord(downloadEvent)) {
            return;
        }

        Bundle bundle = intent.getExtras();

        // The callback gets the event before the web view, and even when no view is attached.
        if (getCallback() != null) {
            sendStatus(downloadEvent, bundle);
        }

        if (downloadEvent.equals("com.torbedor.iReader.download.Install")) {

            // Without a live view there is nothing to report the app status to, so the event ends
            // here.
            if (webViewRef == null || webViewRef.get() == null) {
                return;
            }

            String packageName = intent.getStringExtra("packageName");
            if (StringUtil.isNullWord(packageName)) {
                return;
            }

            WebActionHub.app.queryAppStatus(webViewRef.get(), packageName);
        } else { // 下载中，完成等

            // Any action other than Install needs its extras. A null bundle is dropped here as it
            // is in sendStatus.
            if (bundle == null) {
                return;
            }

            if (webViewRef == null || webViewRef.get() == null) {
                return;
            }

            WebActionHub.books.handleDownloadCallback(webViewRef.get(), downloadEvent, bundle);
        }
    }

    public final void unregister(Context context) {

        if (instance == null) {
            return;
        }

        if (!registered) {
            return;
        }

        try {
            context.unregisterReceiver(instance);
            registered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IBookDownloadStatusCallback callback;
    public long lastChangeTime;

    /**
     * Builds a JSON object with bookId and a status string taken from the action, for example
     * {"bookId":12,"status":"download_pause"} for Pause. A missing or zero bookid drops the event.
     * An action not listed still reaches the callback, but with bookId only. Change also carries
     * the percent as data.
     */
    public final synchronized void sendStatus(String downloadEvent, Bundle bundle) {

        if (bundle == null) {
            return;
        }

        int bookId = bundle.getInt("bookid", 0);
        if (bookId == 0) {
            return;
        }

        if (StringUtil.isNullWord(downloadEvent)) {
            return;
        }

        try {
            JSONObject retData = new JSONObject();
            retData.put("bookId", bookId);

            if (downloadEvent.equals("com.torbedor.iReader.download.Cancel")) {
                retData.put("status", "download_cancel");
            } else if (downloadEvent.equals("com.torbedor.iReader.download.Wait")) {
                retData.put("status", "download_wait");
            } else if (downloadEvent.equals("com.torbedor.iReader.download.Start")) {
                retData.put("status", "download_start");
            } else if (downloadEvent.equals("com.torbedor.iReader.download.Pause")) {
                retData.put("status", "download_pause");
            } else if (downloadEvent.equals("com.torbedor.iReader.download.Error")) {
                retData.put("status", "download_error");
            } else if (downloadEvent.equals("com.torbedor.iReader.download.Finish")) {
                retData.put("status", "download_finish");
            } else if (downloadEvent.equals("com.torbedor.iReader.download.Change")) {

                float percent = bundle.getFloat("percent", 0.0F);

                retData.put("status", "download_change");
                retData.put("data", percent);

                // 简单控制，避免触发太快
                long curTime = SystemClock.uptimeMillis();
                // Example: the last sent change was at 1000 ms. One at 1400 is dropped; one at
                // 1600 is sent and becomes the new reference. Other actions are never throttled.
                if (curTime <= lastChangeTime + 500) {
                    return;
                }
                lastChangeTime = curTime;
            }

            IBookDownloadStatusCallback callback = getCallback();
            if (callback != null) {
                callback.onBookDownloadStatus(retData);
            }
        } catch (Exception ignored) {
            // 不需要做任何事情
        }
    }

    /**
     * Synchronized on the same monitor as sendStatus, so the callback cannot be swapped while an
     * event is being delivered.
     */
    public synchronized void setCallback(IBookDownloadStatusCallback pCallback) {
        this.callback = pCallback;
    }

    public final synchronized IBookDownloadStatusCallback getCallback() {
        return this.callback;
    }
}
