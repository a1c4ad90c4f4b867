package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.online.ui.CustomWebView;

import org.json.JSONObject;

/**
 * A web view whose page can follow the app's downloads: the page registers a JS callback for an
 * app package (or for all), and download status changes are passed to it.
 */
public abstract class AbsDownloadWebView extends WebView {

    /**
     * The page's registration for download progress: the JS function to call and the package it
     * wants news of (empty: every package).
     */
    public static class RegisterApkMethod {

        public String callbackName = "";

        public String packageName = "";

        public void parse(JSONObject json) {
            if (json == null) {
                return;
            }
            callbackName = json.optString("Callback", "");
            packageName = json.optString("packName", "");
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(callbackName);
        }
    }

    private RegisterApkMethod registerApkMethod;

    public AbsDownloadWebView(Context context) {
        super(context);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDownloadWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RegisterApkMethod getRegisterApkMethod() {
        return registerApkMethod;
    }

    public void setRegisterApkMethod(RegisterApkMethod method) {
        registerApkMethod = method;
    }

    /** Starts (or stops) passing book download status broadcasts to this page. */
    public void notifyDownloadStatus(boolean enable) {
        DownloadReceiver receiver = DownloadReceiver.getInstance();
        Context appContext = getContext().getApplicationContext();
        if (enable) {
            receiver.register(appContext);
            if (this instanceof CustomWebView) {
                receiver.setWebView((CustomWebView) this);
            }
        } else {
            receiver.unregister(appContext);
        }
    }
}
