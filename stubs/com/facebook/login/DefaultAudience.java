// Stand-in for the Facebook SDK's audience setting (com.facebook.login.DefaultAudience). Facebook login
// is a sign-in service and is not rebuilt.
package com.facebook.login;

public enum DefaultAudience {
    NONE, ONLY_ME, FRIENDS, EVERYONE
}
