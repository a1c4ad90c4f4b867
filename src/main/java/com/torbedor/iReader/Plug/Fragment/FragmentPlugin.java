package com.torbedor.iReader.Plug.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * A plugin screen run inside a host (proxy) activity: attached to the host first, then created
 * with the launching intent. Key and back presses are offered to it before the host.
 */
public interface FragmentPlugin {

    void attach(Activity proxyActivity, PluginPackage pluginPackage);

    void onCreate(Intent intent);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onBackPressed();
}
