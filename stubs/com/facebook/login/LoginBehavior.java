// Stand-in for the Facebook SDK's login behaviour (com.facebook.login.LoginBehavior). Facebook login is
// a sign-in service and is not rebuilt.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK, NATIVE_ONLY, KATANA_ONLY, WEB_ONLY, DIALOG_ONLY
}
