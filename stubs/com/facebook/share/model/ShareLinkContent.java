// Stand-in for the Facebook SDK's link share (com.facebook.share.model.ShareLinkContent). Facebook
// sharing is not rebuilt. Builder.ff is setQuote and Builder.sorry setContentUrl, under the names
// its callers use.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    private final String quote;

    private ShareLinkContent(Builder builder) {
        super(builder.contentUrl);
        quote = builder.quote;
    }

    public String getQuote() {
        return quote;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String quote;

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder ff(String quote) {
            return setQuote(quote);
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder sorry(Uri contentUrl) {
            return setContentUrl(contentUrl);
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
