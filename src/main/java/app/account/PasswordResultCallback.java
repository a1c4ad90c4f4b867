/*
 * Receives a password request's start and outcome; its string fields are implicitly static final,
 * named like keys for the result Bundle.
 */
package app.account;

import android.os.Bundle;

public interface PasswordResultCallback {
    void onStart();
    void onResult(boolean success, Bundle data);

    final String ERR_NO_KEY = "errno";
    final String ERR_MSG_KEY = "errmsg";

    final String PHONE_KEY = "phone";
    final String SEX_KEY = "sex";
    final String NICK_KEY = "nick";
    final String AVATAR_KEY = "avatar";
}
