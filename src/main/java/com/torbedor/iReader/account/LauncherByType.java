package com.torbedor.iReader.account;

/**
 * Where the login screen was opened from; passed as the "LauncherBy" extra.
 */
public enum LauncherByType {
    Unknow,
    Person,
    ExitApp,
    Cloud,
    QRCode,
    JSAuthor,
    JSSwitchUser,
    OpenAuthor,
    AppLock,
    OnlineShop,
    Welcome,
    JSChangePwd,
    JSBindPhone,
    SEARCH,
    AUTOBUY
}
