// Stand-in for the Facebook SDK's callback (com.facebook.FacebookCallback). The Facebook SDK is not
// rebuilt.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
