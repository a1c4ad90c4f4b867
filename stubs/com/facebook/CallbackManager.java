// Stand-in for the Facebook SDK's activity result router (com.facebook.CallbackManager). The Facebook
// SDK is not rebuilt; no Facebook screen is ever started, so no result is routed.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
