package com.torbedor.iReader.feedback.util;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;

import webjump.UrlInterceptor;


/**
 * 处理链接跳转
 */
public class InnerWebURLSpan extends URLSpan {
    public InnerWebURLSpan(String url) {
        super(url);
    }

    /**
     * Allows the span to be rebuilt from a Parcel, in the same way as URLSpan.
     */
    public InnerWebURLSpan(Parcel src) {
        super(src);
    }

    @Override
    public void onClick(View widget) {
        if (widget == null) {
            return;
        }
        Context context = widget.getContext();
        // Falls back to the app's current activity when the view's context is not an Activity.
        Activity activity = context instanceof Activity ? (Activity) context : APP.getCurrActivity();
        String url = getURL();
        // URLs claimed by UrlInterceptor go no further. Trusted hosts open in Online, and every
        // other URL opens in a plain web page.
        if (!UrlInterceptor.shouldIntercept(url, "URLSpan")) {
            if(URL.isTrustedHost(url)) {
                Online.startOnlineURL(activity, url, false);
            } else {
                Online.startURL(activity, url);
            }
        }
    }
}
