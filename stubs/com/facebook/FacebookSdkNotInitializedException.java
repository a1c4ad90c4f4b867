// Stand-in for the Facebook SDK's not-initialized error (com.facebook.FacebookSdkNotInitializedException).
// The Facebook SDK is not rebuilt.
package com.facebook;

public class FacebookSdkNotInitializedException extends FacebookException {
    public FacebookSdkNotInitializedException(String message) {
        super(message);
    }
}
