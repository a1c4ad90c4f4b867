// Stand-in for the Facebook SDK's share dialog (com.facebook.share.widget.ShareDialog). Facebook
// sharing is a social service and is not rebuilt: showing content reports an error to the
// registered callback, as the SDK does when it can't reach Facebook.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        final FacebookCallback<Sharer.Result> current = callback;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onError(new FacebookException("Facebook sharing is not available on this device"));
            }
        });
    }
}
