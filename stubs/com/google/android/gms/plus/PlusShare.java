// Stand-in for Google Play services' Google+ share builder (com.google.android.gms.plus.PlusShare).
// Google+ is a social service and is not rebuilt: the builder makes a plain ACTION_SEND intent
// addressed to the Google+ app, which is not installed here.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {
    public static final String PACKAGE = "com.google.android.apps.plus";

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage(PACKAGE);

        public Builder(Context context) {
        }

        public Builder setType(String type) {
            intent.setType(type);
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            intent.putExtra(Intent.EXTRA_TEXT, uri.toString());
            return this;
        }

        public Builder setStream(Uri uri) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
