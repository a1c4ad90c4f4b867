/*
 * Forwards Custom Tabs service connect and disconnect callbacks to a TabsConnectionListener. The
 * listener is held only through a WeakReference, so this connection does not keep it alive. Once
 * the listener has been collected, both callbacks do nothing. On connect, the client is handed to
 * onConnected.
 */
package com.torbedor.iReader.customTabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import tabs.TabsConnectionListener;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection {

    public WeakReference<TabsConnectionListener> storyRef;

    public ServiceConnection(TabsConnectionListener callback) {
        storyRef = new WeakReference<>(callback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // get() returns null after the listener is collected, hence the check.
        TabsConnectionListener callback = storyRef.get();
        if (callback != null)
            callback.onConnected(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        TabsConnectionListener callback = storyRef.get();
        if (callback != null)
            callback.onDisconnected();
    }
}
