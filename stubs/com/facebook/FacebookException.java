// Stand-in for the Facebook SDK's error (com.facebook.FacebookException). Facebook login and sharing
// are sign-in/social services and are not rebuilt.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }
}
