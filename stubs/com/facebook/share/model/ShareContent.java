// Stand-in for the Facebook SDK's share content (com.facebook.share.model.ShareContent). Facebook
// sharing is not rebuilt; the content holds what the app puts in it.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent implements ShareModel {
    private final Uri contentUrl;

    protected ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
