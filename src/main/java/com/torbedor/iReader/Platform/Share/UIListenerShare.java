package com.torbedor.iReader.Platform.Share;

/**
 * Hears which share target the user picked in a share panel.
 */
public interface UIListenerShare {
    void onUIShare(ShareEnum shareEnum);
}
