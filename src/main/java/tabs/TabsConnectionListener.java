package tabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Told when the Custom Tabs service connects or disconnects.
 */
public interface TabsConnectionListener {

    void onConnected(CustomTabsClient client);

    void onDisconnected();
}
